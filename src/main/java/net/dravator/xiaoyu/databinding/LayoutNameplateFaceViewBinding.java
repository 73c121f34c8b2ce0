/*
 * Binds the nameplate face view layout, a RelativeLayout holding two TextViews found by id.
 * inflate creates the tree and passes it to bind, which fails with a NullPointerException naming
 * the first absent child. On success the holder keeps the references and never looks them up
 * again.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

public final class LayoutNameplateFaceViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView faceViewNameTv;

  public final TextView faceViewPositionTv;

  private LayoutNameplateFaceViewBinding(RelativeLayout rootView,
      TextView faceViewNameTv, TextView faceViewPositionTv) {
    this.rootView = rootView;
    this.faceViewNameTv = faceViewNameTv;
    this.faceViewPositionTv = faceViewPositionTv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutNameplateFaceViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null. The root is inflated detached and added
   * afterwards, so the returned view is the root, not parent.
   */
  public static LayoutNameplateFaceViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_nameplate_face_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks face_view_name_tv, then face_view_position_tv. The root is cast to RelativeLayout only
   * on success, so a wrong root type is reported only after both child checks pass.
   */
  public static LayoutNameplateFaceViewBinding bind(View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.face_view_name_tv;
      TextView faceViewNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (faceViewNameTv == null) {
        break missingId;
      }

      id = R.id.face_view_position_tv;
      TextView faceViewPositionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (faceViewPositionTv == null) {
        break missingId;
      }

      return new LayoutNameplateFaceViewBinding((RelativeLayout) rootView, faceViewNameTv,
          faceViewPositionTv);
    }
    // id holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
