/*
 * Binds the color selector layout: a LinearLayout root holding four ImageView children that bind
 * looks up by id and stores in an immutable holder. Both inflate overloads end in bind.
 * markColorSelectLl is not looked up; bind assigns it the root itself, so it and getRoot refer to
 * one object.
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

public final class LayoutMarkToolbarColorSelectorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView markColorSelectBlackIv;

  public final ImageView markColorSelectBlueIv;

  /**
   * Same object as rootView; see the cast in bind.
   */
  public final LinearLayout markColorSelectLl;

  public final ImageView markColorSelectRedIv;

  public final ImageView markColorSelectYellowIv;

  private LayoutMarkToolbarColorSelectorBinding(LinearLayout rootView,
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

  public static LayoutMarkToolbarColorSelectorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it without a
   * check.
   */
  public static LayoutMarkToolbarColorSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root rather than
    // parent; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_mark_toolbar_color_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs four lookups in the order black, blue, red, yellow, and the first null stops the block
   * with its id kept for the message. A root that is not a LinearLayout fails with
   * ClassCastException at the cast below.
   */
  public static LayoutMarkToolbarColorSelectorBinding bind(View rootView) {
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

      // No lookup here, because findChildViewById searches only descendants and would not match
      // the root's own id. A failing cast here happens before the red and yellow lookups run.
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

      return new LayoutMarkToolbarColorSelectorBinding((LinearLayout) rootView,
          markColorSelectBlackIv, markColorSelectBlueIv, markColorSelectLl, markColorSelectRedIv,
          markColorSelectYellowIv);
    }
    // id is the one whose lookup just failed; for example, a missing red view leaves id equal to
    // R.id.mark_color_select_red_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
