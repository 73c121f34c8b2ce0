/*
 * Wraps an inflated member-row layout so callers reach its image and two text views as typed
 * fields instead of repeated id lookups. Either inflate overload builds the view tree from the
 * layout resource and passes it to bind. bind resolves each required child and throws as soon as
 * one is absent, and it can also be called directly on a tree inflated elsewhere. The root must be
 * a ConstraintLayout, because bind casts it to that type.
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
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public final class CollaborativeRecyclerItemAllMemberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RCImageView ivImage;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOrg;

    private CollaborativeRecyclerItemAllMemberBinding(@NonNull ConstraintLayout rootView,
            @NonNull RCImageView ivImage,
            @NonNull TextView tvName,
            @NonNull TextView tvOrg) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvName = tvName;
        this.tvOrg = tvOrg;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollaborativeRecyclerItemAllMemberBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. Because id
        // always holds the last id tried, the exception names the first missing view; if tv_name
        // is absent, the message ends with its resource name in package:id/tv_name form.
        missingId: {
            id = R.id.iv_image;
            RCImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_org;
            TextView tvOrg = ViewBindings.findChildViewById(rootView, id);
            if (tvOrg == null) {
                break missingId;
            }

            // If rootView is not a ConstraintLayout, this cast throws ClassCastException, and it
            // does so only after all three lookups have succeeded.
            return new CollaborativeRecyclerItemAllMemberBinding((ConstraintLayout) rootView, ivImage,
                    tvName, tvOrg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CollaborativeRecyclerItemAllMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollaborativeRecyclerItemAllMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the root's layout parameters be built for
        // that parent while the actual add is left to the step below.
        View root = inflater.inflate(R.layout.collaborative_recycler_item_all_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
