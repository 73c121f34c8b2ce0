/*
 * Binds the scan nameplate face view layout: a RelativeLayout root with two TextViews and a nested
 * RelativeLayout, each found by id. Both inflate overloads feed bind, which checks the three
 * children in a fixed order. It builds the immutable holder only when all are present and
 * otherwise throws a NullPointerException naming the first absent id. It uses the same two
 * TextView ids as LayoutNameplateFaceViewBinding, and the extra header_layout lookup makes it
 * reject trees that lack that view.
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

public final class LayoutScanNameplateFaceViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView faceViewNameTv;

  public final TextView faceViewPositionTv;

  /**
   * A descendant found by id, unlike the root held in rootView.
   */
  public final RelativeLayout headerLayout;

  private LayoutScanNameplateFaceViewBinding(RelativeLayout rootView,
      TextView faceViewNameTv, TextView faceViewPositionTv,
      RelativeLayout headerLayout) {
    this.rootView = rootView;
    this.faceViewNameTv = faceViewNameTv;
    this.faceViewPositionTv = faceViewPositionTv;
    this.headerLayout = headerLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutScanNameplateFaceViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; the root is added only after inflation,
   * so the returned view is the root.
   */
  public static LayoutScanNameplateFaceViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_scan_nameplate_face_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order name, position, header; for example, a root holding only the two
   * TextViews fails at header_layout.
   */
  public static LayoutScanNameplateFaceViewBinding bind(View rootView) {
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

      id = R.id.header_layout;
      // A view with this id that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      return new LayoutScanNameplateFaceViewBinding((RelativeLayout) rootView, faceViewNameTv,
          faceViewPositionTv, headerLayout);
    }
    // Resolves the id left by the failing lookup into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
