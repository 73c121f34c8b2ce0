/*
 * Binds a row made of a CheckBox, an avatar image and a name text inside a LinearLayout root. bind
 * looks up check_box, then iv_image, then tv_name, and throws naming the first one missing. The
 * inflate overloads feed a freshly inflated tree into bind, and getRoot returns the LinearLayout.
 */
package com.dravator.collaborative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.collaborative.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public final class CollaborativeRecyclerItemOrgUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The CheckBox is exposed as-is; this class sets no listener or checked state, so that is left
     * to whoever holds the binding.
     */
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final RCImageView ivImage;

    @NonNull
    public final TextView tvName;

    private CollaborativeRecyclerItemOrgUserBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox checkBox, @NonNull RCImageView ivImage, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.ivImage = ivImage;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollaborativeRecyclerItemOrgUserBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // check_box is tried first, so a layout that lacks every child reports check_box in
            // the exception.
            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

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

            // The cast requires a LinearLayout root. A layout whose root changes to another
            // ViewGroup fails here with ClassCastException even though every child was found.
            return new CollaborativeRecyclerItemOrgUserBinding((LinearLayout) rootView, checkBox,
                    ivImage, tvName);
        }
        // getResourceName converts the failed id into its readable package:id/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CollaborativeRecyclerItemOrgUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollaborativeRecyclerItemOrgUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build layout parameters; attaching is decided by
        // attachToParent below.
        View root = inflater.inflate(R.layout.collaborative_recycler_item_org_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
