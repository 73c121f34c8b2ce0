/*
 * Wraps the mark view layout, a RelativeLayout root with an ImageView and a TextView child. bind
 * builds the holder only after both children are found by id. markViewRoot is the root itself
 * rather than a looked-up child, so it and getRoot return the same object.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

public final class LayoutMarkViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView markViewIconIv;

  public final RelativeLayout markViewRoot;

  public final TextView markViewTitleIv;

  private LayoutMarkViewBinding(RelativeLayout rootView, ImageView markViewIconIv,
      RelativeLayout markViewRoot, TextView markViewTitleIv) {
    this.rootView = rootView;
    this.markViewIconIv = markViewIconIv;
    this.markViewRoot = markViewRoot;
    this.markViewTitleIv = markViewTitleIv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutMarkViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, since addView is called on it
   * directly; the root is inflated detached so that bind receives the root, not parent.
   */
  public static LayoutMarkViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mark_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The icon is checked before the title, so with both absent the exception names
   * mark_view_icon_iv. A root that is not a RelativeLayout fails with ClassCastException at the
   * cast below.
   */
  public static LayoutMarkViewBinding bind(View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.mark_view_icon_iv;
      ImageView markViewIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (markViewIconIv == null) {
        break missingId;
      }

      // Cast instead of looked up, because findChildViewById searches only below the root and
      // would never return the root itself.
      RelativeLayout markViewRoot = (RelativeLayout) rootView;

      id = R.id.mark_view_title_iv;
      TextView markViewTitleIv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (markViewTitleIv == null) {
        break missingId;
      }

      return new LayoutMarkViewBinding((RelativeLayout) rootView, markViewIconIv, markViewRoot,
          markViewTitleIv);
    }
    // Converts the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
