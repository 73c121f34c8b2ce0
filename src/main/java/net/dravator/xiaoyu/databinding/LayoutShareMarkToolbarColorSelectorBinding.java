/*
 * Binds the share mark toolbar color selector layout into a holder with a LinearLayout root and
 * four ImageView children found by id. It uses the same four child ids as
 * LayoutMarkToolbarColorSelectorBinding but inflates a different layout resource. Either bind
 * method accepts any tree with those ids and a LinearLayout root. Both inflate overloads end in
 * bind, which throws a NullPointerException naming the first missing child.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

public final class LayoutShareMarkToolbarColorSelectorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView markColorSelectBlackIv;

  public final ImageView markColorSelectBlueIv;

  /**
   * Not looked up; bind assigns the root itself, so this field and getRoot return one object.
   */
  public final LinearLayout markColorSelectLl;

  public final ImageView markColorSelectRedIv;

  public final ImageView markColorSelectYellowIv;

  private LayoutShareMarkToolbarColorSelectorBinding(LinearLayout rootView,
      ImageView markColorSelectBlackIv, ImageView markColorSelectBlueIv,
      LinearLayout markColorSelectLl, ImageView markColorSelectRedIv,
      ImageView markColorSelectYellowIv) {
    this.rootView = rootView;
    this.markColorSelectBlackIv = markColorSelectBlackIv;
    this.markColorSelectBlueIv = markColorSelectBlueIv;
    this.markColorSelectLl = markColorSelectLl;
    this.markColorSelectRedIv = markColorSelectRedIv;
    this.markColorSelectYellowIv = markColorSelectYellowIv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutShareMarkToolbarColorSelectorBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; when it is false, parent may be null and
   * only the detached root is returned.
   */
  public static LayoutShareMarkToolbarColorSelectorBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root itself, which bind needs; the
    // parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.layout_share_mark_toolbar_color_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order black, blue, red, yellow; for example, with blue and yellow
   * missing, the message names mark_color_select_blue_iv.
   */
  public static LayoutShareMarkToolbarColorSelectorBinding bind(View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.mark_color_select_black_iv;
      ImageView markColorSelectBlackIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (markColorSelectBlackIv == null) {
        break missingId;
      }

      id = R.id.mark_color_select_blue_iv;
      ImageView markColorSelectBlueIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (markColorSelectBlueIv == null) {
        break missingId;
      }

      // The root's cast sits between the blue and red lookups, so a non-LinearLayout root throws
      // ClassCastException before red and yellow are checked.
      LinearLayout markColorSelectLl = (LinearLayout) rootView;

      id = R.id.mark_color_select_red_iv;
      ImageView markColorSelectRedIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (markColorSelectRedIv == null) {
        break missingId;
      }

      id = R.id.mark_color_select_yellow_iv;
      ImageView markColorSelectYellowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (markColorSelectYellowIv == null) {
        break missingId;
      }

      return new LayoutShareMarkToolbarColorSelectorBinding((LinearLayout) rootView,
          markColorSelectBlackIv, markColorSelectBlueIv, markColorSelectLl, markColorSelectRedIv,
          markColorSelectYellowIv);
    }
    // getResourceName turns the failing numeric id into a package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
