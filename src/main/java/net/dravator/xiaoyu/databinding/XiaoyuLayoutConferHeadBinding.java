/*
 * Binds the views of the xiaoyu_layout_confer_head layout: a header image and three text views
 * under a ConstraintLayout root. Both inflate overloads inflate the layout, may add it to a
 * parent, and then pass the root to bind. bind looks up each child by ID and returns a binding
 * only when all four are found; otherwise it throws with the resource name of the first missing
 * one.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import net.dravator.xiaoyu.R;

/**
 * Holds the root and its four child views. Instances come only from bind, because the constructor
 * is private.
 */
public final class XiaoyuLayoutConferHeadBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RCImageView ivHeader;
    public final TextView tvDepartment;
    public final TextView tvHost;
    public final TextView tvName;

    private XiaoyuLayoutConferHeadBinding(ConstraintLayout rootView, RCImageView ivHeader, TextView tvDepartment, TextView tvHost, TextView tvName) {
        this.rootView = rootView;
        this.ivHeader = ivHeader;
        this.tvDepartment = tvDepartment;
        this.tvHost = tvHost;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the layout params declared on the root in XML are not applied, and the
     * view is attached nowhere.
     */
    public static XiaoyuLayoutConferHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static XiaoyuLayoutConferHeadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false, and the view is added to the parent afterwards, so a true
        // flag needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.xiaoyu_layout_confer_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static XiaoyuLayoutConferHeadBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup break out with id still holding the ID that
        // failed. The checks run in order, so only the first missing view is reported.
        missingId: {
            id = R.id.iv_header;
            RCImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.tv_department;
            TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
            if (tvDepartment == null) {
                break missingId;
            }

            id = R.id.tv_host;
            TextView tvHost = ViewBindings.findChildViewById(rootView, id);
            if (tvHost == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast needs the layout root to be a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new XiaoyuLayoutConferHeadBinding((ConstraintLayout) rootView, ivHeader,
                    tvDepartment, tvHost, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
