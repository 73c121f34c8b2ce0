/*
 * Binds the layout_call_share_content layout to typed final fields: a RelativeLayout root with a
 * ShareImageView, a LinearLayout, a MarkToolbar, a nested RelativeLayout, a GridView and a
 * PaletteView. inflate builds the tree and passes its root to bind. bind checks all six children
 * in a fixed order and constructs the binding only when each is present. A missing child aborts
 * with a NullPointerException naming the first one not found, so no binding ever exists with a
 * null field.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.uisdk.annotation.MarkToolbar;
import net.dravator.uisdk.annotation.PaletteView;
import net.dravator.uisdk.annotation.ShareImageView;
import net.dravator.xiaoyu.R;

public final class LayoutCallShareContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShareImageView shareContentCiv;

  @NonNull
  public final LinearLayout shareContentLayoutIndicate;

  @NonNull
  public final MarkToolbar shareContentMt;

  /**
   * A descendant RelativeLayout distinct from the root; findChildViewById never returns the root,
   * so this is always a different view.
   */
  @NonNull
  public final RelativeLayout shareImageMarkRl;

  @NonNull
  public final GridView shareListIndicate;

  @NonNull
  public final PaletteView sharePaletteView;

  private LayoutCallShareContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ShareImageView shareContentCiv,
      @NonNull LinearLayout shareContentLayoutIndicate, @NonNull MarkToolbar shareContentMt,
      @NonNull RelativeLayout shareImageMarkRl, @NonNull GridView shareListIndicate,
      @NonNull PaletteView sharePaletteView) {
    this.rootView = rootView;
    this.shareContentCiv = shareContentCiv;
    this.shareContentLayoutIndicate = shareContentLayoutIndicate;
    this.shareContentMt = shareContentMt;
    this.shareImageMarkRl = shareImageMarkRl;
    this.shareListIndicate = shareListIndicate;
    this.sharePaletteView = sharePaletteView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallShareContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so its layout_
    // attributes apply only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, so the inflater adds nothing itself. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_call_share_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallShareContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of this block to the error below.
    int id;
    // Order is share_content_civ, share_content_layout_indicate, share_content_mt,
    // share_image_mark_rl, share_list_indicate, share_palette_view. A tree lacking only the last
    // still runs five successful searches before exiting with id set to R.id.share_palette_view.
    missingId: {
      id = R.id.share_content_civ;
      ShareImageView shareContentCiv = ViewBindings.findChildViewById(rootView, id);
      if (shareContentCiv == null) {
        break missingId;
      }

      id = R.id.share_content_layout_indicate;
      LinearLayout shareContentLayoutIndicate = ViewBindings.findChildViewById(rootView, id);
      if (shareContentLayoutIndicate == null) {
        break missingId;
      }

      id = R.id.share_content_mt;
      MarkToolbar shareContentMt = ViewBindings.findChildViewById(rootView, id);
      if (shareContentMt == null) {
        break missingId;
      }

      id = R.id.share_image_mark_rl;
      RelativeLayout shareImageMarkRl = ViewBindings.findChildViewById(rootView, id);
      if (shareImageMarkRl == null) {
        break missingId;
      }

      id = R.id.share_list_indicate;
      GridView shareListIndicate = ViewBindings.findChildViewById(rootView, id);
      if (shareListIndicate == null) {
        break missingId;
      }

      id = R.id.share_palette_view;
      PaletteView sharePaletteView = ViewBindings.findChildViewById(rootView, id);
      if (sharePaletteView == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all six lookups, so a wrongly typed root shows up as
      // ClassCastException rather than the missing-view error.
      return new LayoutCallShareContentBinding((RelativeLayout) rootView, shareContentCiv,
          shareContentLayoutIndicate, shareContentMt, shareImageMarkRl, shareListIndicate,
          sharePaletteView);
    }
    // The message carries the "package:type/name" form of whichever id stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
