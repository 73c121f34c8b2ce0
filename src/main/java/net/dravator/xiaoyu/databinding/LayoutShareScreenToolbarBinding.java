/*
 * Inflates or wraps the share-screen toolbar layout: a LinearLayout root whose descendants include
 * eight MarkView items and two LinearLayout groups, all exposed as public final fields. Callers
 * either call inflate, which builds the view tree from the layout and passes it to bind, or call
 * bind on a tree they already hold. bind looks up the ten children in a fixed order. If any is
 * absent, it throws a NullPointerException carrying the resource name of the first one missing, so
 * no binding is ever built with a null field.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.uisdk.annotation.MarkView;
import net.dravator.xiaoyu.R;

public final class LayoutShareScreenToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarkView markBrushPenOmv;

  @NonNull
  public final MarkView markClearOmv;

  @NonNull
  public final MarkView markColorOmv;

  @NonNull
  public final MarkView markEraserOmv;

  @NonNull
  public final MarkView markFluorescentPenOmv;

  /**
   * Found by id like the MarkView fields; findChildViewById searches below the root and never
   * returns the root itself.
   */
  @NonNull
  public final LinearLayout markToolbarFunLl;

  @NonNull
  public final LinearLayout shareFunLl;

  @NonNull
  public final MarkView shareToolbarBackAppOmv;

  @NonNull
  public final MarkView shareToolbarMarkOmv;

  @NonNull
  public final MarkView shareToolbarStopShareOmv;

  /**
   * Private; every argument has already passed the null checks in bind, which is the only caller.
   */
  private LayoutShareScreenToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull MarkView markBrushPenOmv, @NonNull MarkView markClearOmv,
      @NonNull MarkView markColorOmv, @NonNull MarkView markEraserOmv,
      @NonNull MarkView markFluorescentPenOmv, @NonNull LinearLayout markToolbarFunLl,
      @NonNull LinearLayout shareFunLl, @NonNull MarkView shareToolbarBackAppOmv,
      @NonNull MarkView shareToolbarMarkOmv, @NonNull MarkView shareToolbarStopShareOmv) {
    this.rootView = rootView;
    this.markBrushPenOmv = markBrushPenOmv;
    this.markClearOmv = markClearOmv;
    this.markColorOmv = markColorOmv;
    this.markEraserOmv = markEraserOmv;
    this.markFluorescentPenOmv = markFluorescentPenOmv;
    this.markToolbarFunLl = markToolbarFunLl;
    this.shareFunLl = shareFunLl;
    this.shareToolbarBackAppOmv = shareToolbarBackAppOmv;
    this.shareToolbarMarkOmv = shareToolbarMarkOmv;
    this.shareToolbarStopShareOmv = shareToolbarStopShareOmv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareScreenToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the new root gets no layout params from a parent and is added to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareScreenToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the inflater returns the toolbar root
    // itself rather than the parent, which bind needs to cast to LinearLayout.
    View root = inflater.inflate(R.layout.layout_share_screen_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareScreenToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when a lookup returns null and the block is left,
      // id names that view. With several views missing, only the first in this order, starting
      // with mark_brush_pen_omv, is reported.
      id = R.id.mark_brush_pen_omv;
      MarkView markBrushPenOmv = ViewBindings.findChildViewById(rootView, id);
      if (markBrushPenOmv == null) {
        break missingId;
      }

      id = R.id.mark_clear_omv;
      MarkView markClearOmv = ViewBindings.findChildViewById(rootView, id);
      if (markClearOmv == null) {
        break missingId;
      }

      id = R.id.mark_color_omv;
      MarkView markColorOmv = ViewBindings.findChildViewById(rootView, id);
      if (markColorOmv == null) {
        break missingId;
      }

      id = R.id.mark_eraser_omv;
      MarkView markEraserOmv = ViewBindings.findChildViewById(rootView, id);
      if (markEraserOmv == null) {
        break missingId;
      }

      id = R.id.mark_fluorescent_pen_omv;
      MarkView markFluorescentPenOmv = ViewBindings.findChildViewById(rootView, id);
      if (markFluorescentPenOmv == null) {
        break missingId;
      }

      id = R.id.mark_toolbar_fun_ll;
      // Each local's declared type fixes the generic result of findChildViewById. A view with this
      // id but of another class fails with ClassCastException here, not with the missing-view
      // message.
      LinearLayout markToolbarFunLl = ViewBindings.findChildViewById(rootView, id);
      if (markToolbarFunLl == null) {
        break missingId;
      }

      id = R.id.share_fun_ll;
      LinearLayout shareFunLl = ViewBindings.findChildViewById(rootView, id);
      if (shareFunLl == null) {
        break missingId;
      }

      id = R.id.share_toolbar_back_app_omv;
      MarkView shareToolbarBackAppOmv = ViewBindings.findChildViewById(rootView, id);
      if (shareToolbarBackAppOmv == null) {
        break missingId;
      }

      id = R.id.share_toolbar_mark_omv;
      MarkView shareToolbarMarkOmv = ViewBindings.findChildViewById(rootView, id);
      if (shareToolbarMarkOmv == null) {
        break missingId;
      }

      id = R.id.share_toolbar_stop_share_omv;
      MarkView shareToolbarStopShareOmv = ViewBindings.findChildViewById(rootView, id);
      if (shareToolbarStopShareOmv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast throws ClassCastException if
      // the view handed to bind is not a LinearLayout.
      return new LayoutShareScreenToolbarBinding((LinearLayout) rootView, markBrushPenOmv,
          markClearOmv, markColorOmv, markEraserOmv, markFluorescentPenOmv, markToolbarFunLl,
          shareFunLl, shareToolbarBackAppOmv, shareToolbarMarkOmv, shareToolbarStopShareOmv);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
