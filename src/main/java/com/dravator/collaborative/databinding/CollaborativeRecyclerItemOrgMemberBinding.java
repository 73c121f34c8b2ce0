/*
 * Binds an organization-member row whose root is a SwipeMenuLayout, giving typed access to the
 * avatar image, name text, a delete text view and a MaterialButton named tvPrincipal. bind
 * resolves the four child ids in order and throws a NullPointerException naming the first one
 * missing. inflate builds the tree from the layout resource and then calls bind. swipe is not
 * looked up by id: it is the root itself, so the swipe field and getRoot return the same object.
 */
package com.dravator.collaborative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.dravator.collaborative.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public final class CollaborativeRecyclerItemOrgMemberBinding implements ViewBinding {
    @NonNull
    private final SwipeMenuLayout rootView;

    @NonNull
    public final RCImageView ivImage;

    /**
     * This is the same instance as rootView, exposed as a public field so the swipe layout can be
     * reached without calling getRoot.
     */
    @NonNull
    public final SwipeMenuLayout swipe;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final MaterialButton tvPrincipal;

    private CollaborativeRecyclerItemOrgMemberBinding(@NonNull SwipeMenuLayout rootView,
            @NonNull RCImageView ivImage, @NonNull SwipeMenuLayout swipe, @NonNull TextView tvDelete,
            @NonNull TextView tvName, @NonNull MaterialButton tvPrincipal) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.swipe = swipe;
        this.tvDelete = tvDelete;
        this.tvName = tvName;
        this.tvPrincipal = tvPrincipal;
    }

    @Override
    @NonNull
    public SwipeMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollaborativeRecyclerItemOrgMemberBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // iv_image is checked before the root is cast to SwipeMenuLayout, so a missing avatar
            // is reported even when the root has the wrong type.
            id = R.id.iv_image;
            RCImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            // The root view itself is the swipe layout
            SwipeMenuLayout swipe = (SwipeMenuLayout) rootView;

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_principal;
            // The assignment casts the found view to MaterialButton, so a plain TextView or other
            // widget under tv_principal throws ClassCastException at this line.
            MaterialButton tvPrincipal = ViewBindings.findChildViewById(rootView, id);
            if (tvPrincipal == null) {
                break missingId;
            }

            return new CollaborativeRecyclerItemOrgMemberBinding((SwipeMenuLayout) rootView, ivImage,
                    swipe, tvDelete, tvName, tvPrincipal);
        }
        // The id holds whichever of iv_image, tv_delete, tv_name or tv_principal was tried last,
        // so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CollaborativeRecyclerItemOrgMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollaborativeRecyclerItemOrgMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached; when attachToParent is true, parent receives the row
        // only through the addView call below, before bind runs.
        View root = inflater.inflate(R.layout.collaborative_recycler_item_org_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
