/*
 * Binds the floating screen share layout: a RelativeLayout root, also exposed as
 * layoutFloatingWindowRl, holding a FrameLayout, a ShareScreenMarkToolbar and a PaletteView found
 * by id. inflate creates the tree and passes it to bind. bind returns a holder only after all
 * three children are found; the first absent one triggers a NullPointerException naming its id.
 * References are fixed at construction and never refreshed.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.uisdk.annotation.PaletteView;
import net.dravator.uisdk.annotation.ShareScreenMarkToolbar;
import net.dravator.xiaoyu.R;

public final class LayoutScreenShareFloatBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout dialogFl;

  /**
   * Same object as rootView, assigned by cast in bind rather than by lookup.
   */
  public final RelativeLayout layoutFloatingWindowRl;

  public final ShareScreenMarkToolbar shareScreenSsmt;

  public final PaletteView toolbarFloatPv;

  private LayoutScreenShareFloatBinding(RelativeLayout rootView,
      FrameLayout dialogFl, RelativeLayout layoutFloatingWindowRl,
      ShareScreenMarkToolbar shareScreenSsmt, PaletteView toolbarFloatPv) {
    this.rootView = rootView;
    this.dialogFl = dialogFl;
    this.layoutFloatingWindowRl = layoutFloatingWindowRl;
    this.shareScreenSsmt = shareScreenSsmt;
    this.toolbarFloatPv = toolbarFloatPv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutScreenShareFloatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is invoked on it directly.
   */
  public static LayoutScreenShareFloatBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_screen_share_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run dialog_fl, share_screen_ssmt, toolbar_float_pv in that order; with the toolbar and
   * palette both missing, the message names share_screen_ssmt.
   */
  public static LayoutScreenShareFloatBinding bind(View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.dialog_fl;
      FrameLayout dialogFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogFl == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast instead. A
      // non-RelativeLayout root fails here, after dialog_fl was found but before the other
      // lookups.
      RelativeLayout layoutFloatingWindowRl = (RelativeLayout) rootView;

      id = R.id.share_screen_ssmt;
      // The cast to the toolbar type throws ClassCastException if a view of another type carries
      // this id.
      ShareScreenMarkToolbar shareScreenSsmt = (ShareScreenMarkToolbar) ViewBindings.findChildViewById(rootView, id);
      if (shareScreenSsmt == null) {
        break missingId;
      }

      id = R.id.toolbar_float_pv;
      PaletteView toolbarFloatPv = (PaletteView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarFloatPv == null) {
        break missingId;
      }

      return new LayoutScreenShareFloatBinding((RelativeLayout) rootView, dialogFl,
          layoutFloatingWindowRl, shareScreenSsmt, toolbarFloatPv);
    }
    // id is left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
