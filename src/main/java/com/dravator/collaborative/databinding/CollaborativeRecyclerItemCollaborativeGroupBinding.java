/*
 * Binds a conversation-list row whose root is a SwipeMenuLayout. Its container, avatar, and the
 * message, name, remove, stick-top, time and unread text views are exposed as typed fields. The
 * inflate overloads create the tree from the layout resource and hand it to bind. bind looks up
 * all eight children in a fixed order and throws on the first one it cannot find. getRoot returns
 * the SwipeMenuLayout itself rather than a plain View.
 */
package com.dravator.collaborative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.dravator.collaborative.R;

public final class CollaborativeRecyclerItemCollaborativeGroupBinding implements ViewBinding {
    /**
     * Kept private and reachable only through getRoot, so the root is never reassigned after
     * construction.
     */
    @NonNull
    private final SwipeMenuLayout rootView;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ContactAvatarView ivImage;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRemove;

    @NonNull
    public final TextView tvStickTop;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvUnread;

    private CollaborativeRecyclerItemCollaborativeGroupBinding(@NonNull SwipeMenuLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull ContactAvatarView ivImage,
            @NonNull TextView tvMessage, @NonNull TextView tvName, @NonNull TextView tvRemove,
            @NonNull TextView tvStickTop, @NonNull TextView tvTime, @NonNull TextView tvUnread) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.ivImage = ivImage;
        this.tvMessage = tvMessage;
        this.tvName = tvName;
        this.tvRemove = tvRemove;
        this.tvStickTop = tvStickTop;
        this.tvTime = tvTime;
        this.tvUnread = tvUnread;
    }

    @Override
    @NonNull
    public SwipeMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollaborativeRecyclerItemCollaborativeGroupBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its id before searching, so a break leaves id naming the view that
        // failed. The order below decides which view is reported when several are absent: with
        // both tv_time and tv_unread missing, only tv_time is named.
        missingId: {
            id = R.id.cl_container;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.iv_image;
            // The assignment to ContactAvatarView casts the found view, so a different widget
            // under iv_image throws ClassCastException here rather than returning null.
            ContactAvatarView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_remove;
            TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
            if (tvRemove == null) {
                break missingId;
            }

            id = R.id.tv_stick_top;
            TextView tvStickTop = ViewBindings.findChildViewById(rootView, id);
            if (tvStickTop == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_unread;
            TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
            if (tvUnread == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a SwipeMenuLayout. Any other root type
            // raises ClassCastException here, after all eight lookups have passed.
            return new CollaborativeRecyclerItemCollaborativeGroupBinding((SwipeMenuLayout) rootView,
                    clContainer, ivImage, tvMessage, tvName, tvRemove, tvStickTop, tvTime, tvUnread);
        }
        // getResourceName turns the numeric id back into its package:type/entry name so the
        // message is readable. It needs the view's Resources, which is why rootView supplies them.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CollaborativeRecyclerItemCollaborativeGroupBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not turned into layout parameters
        // for any container, and the caller must add the row to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollaborativeRecyclerItemCollaborativeGroupBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false even when attachToParent is true, so the
        // addView below is the only place the row joins parent.
        View root = inflater.inflate(R.layout.collaborative_recycler_item_collaborative_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
