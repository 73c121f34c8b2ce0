/*
 * Binds a message-row layout with a ConstraintLayout root and three text views, tvEntry, tvJoin
 * and tvTitle. bind checks tv_entry, tv_join and tv_title in that order and throws a
 * NullPointerException naming the first missing one. The inflate overloads inflate the layout and
 * return whatever bind produces.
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

import com.dravator.collaborative.R;

public final class CollaborativeViewHolderCustomMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvEntry;

    @NonNull
    public final TextView tvJoin;

    @NonNull
    public final TextView tvTitle;

    private CollaborativeViewHolderCustomMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvEntry, @NonNull TextView tvJoin, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvEntry = tvEntry;
        this.tvJoin = tvJoin;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollaborativeViewHolderCustomMessageBinding bind(@NonNull View rootView) {
        // The id is declared outside the labeled block so it survives the break and can be passed
        // to getResourceName below.
        int id;
        missingId: {
            // tv_entry is looked up first, so a layout missing all three text views reports
            // tv_entry.
            id = R.id.tv_entry;
            TextView tvEntry = ViewBindings.findChildViewById(rootView, id);
            if (tvEntry == null) {
                break missingId;
            }

            id = R.id.tv_join;
            TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
            if (tvJoin == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All three text views were found, so the only remaining failure is a root that is not
            // a ConstraintLayout, which throws ClassCastException here.
            return new CollaborativeViewHolderCustomMessageBinding((ConstraintLayout) rootView,
                    tvEntry, tvJoin, tvTitle);
        }
        // The message joins the fixed prefix with the resource name, for example ending in
        // package:id/tv_join when that view is the one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CollaborativeViewHolderCustomMessageBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollaborativeViewHolderCustomMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent set to false, the returned root has layout parameters shaped by
        // parent but still has no parent, so it can be added later.
        View root = inflater.inflate(R.layout.collaborative_view_holder_custom_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
