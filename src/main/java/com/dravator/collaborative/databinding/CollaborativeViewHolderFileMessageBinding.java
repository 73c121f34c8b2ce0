/*
 * Binds a file-message row: a ConstraintLayout root with an ImageView and two text views named
 * tvFileName and tvFileSize. bind resolves iv_image, tv_file_name and tv_file_size in order and
 * throws naming the first that is missing. The inflate overloads create the tree and call bind.
 * The class only exposes these views and sets no text or image itself.
 */
package com.dravator.collaborative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.collaborative.R;

public final class CollaborativeViewHolderFileMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is a plain ImageView, unlike the RCImageView other rows bind under the same iv_image
     * id. Each binding casts to its own declared type, so the layouts may differ.
     */
    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvFileSize;

    private CollaborativeViewHolderFileMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivImage, @NonNull TextView tvFileName, @NonNull TextView tvFileSize) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollaborativeViewHolderFileMessageBinding bind(@NonNull View rootView) {
        int id;
        // A break from any of the three checks skips the constructor and lands on the exception
        // below with id still set to the failing lookup.
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_file_size;
            TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) {
                break missingId;
            }

            return new CollaborativeViewHolderFileMessageBinding((ConstraintLayout) rootView, ivImage,
                    tvFileName, tvFileSize);
        }
        // For a missing tv_file_size, id equals R.id.tv_file_size at this point, so the message
        // names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CollaborativeViewHolderFileMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollaborativeViewHolderFileMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached. A true attachToParent adds the root to parent below,
        // and bind then runs on that same root.
        View root = inflater.inflate(R.layout.collaborative_view_holder_file_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
