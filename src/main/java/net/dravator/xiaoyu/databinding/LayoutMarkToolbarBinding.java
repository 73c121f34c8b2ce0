/*
 * Inflates or wraps the mark toolbar layout and hands out typed references to ten child views
 * under a LinearLayout root. Both inflate overloads lead into bind, which looks up each child by
 * resource id in a fixed order. It builds the immutable holder only when every lookup succeeds.
 * The first missing child aborts binding with a NullPointerException naming that id. Fields are
 * set once in the private constructor and are never looked up again.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.uisdk.annotation.MarkView;
import net.dravator.xiaoyu.R;

public final class LayoutMarkToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object passed to bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final ImageView ivMarkStart;

  public final MarkView markBrushPenOmv;

  public final MarkView markClearOmv;

  public final MarkView markColorOmv;

  public final MarkView markEraserOmv;

  public final MarkView markFluorescentPenOmv;

  public final LinearLayout markToolbarFunLl;

  public final LinearLayout markToolbarLl;

  public final ConstraintLayout markToolbarStartMarkTv;

  public final ImageView markToolbarStopMarkIv;

  /**
   * Private so that instances come only from bind, after every child lookup has returned a
   * non-null view.
   */
  private LayoutMarkToolbarBinding(LinearLayout rootView, ImageView ivMarkStart,
      MarkView markBrushPenOmv, MarkView markClearOmv,
      MarkView markColorOmv, MarkView markEraserOmv,
      MarkView markFluorescentPenOmv, LinearLayout markToolbarFunLl,
      LinearLayout markToolbarLl, ConstraintLayout markToolbarStartMarkTv,
      ImageView markToolbarStopMarkIv) {
    this.rootView = rootView;
    this.ivMarkStart = ivMarkStart;
    this.markBrushPenOmv = markBrushPenOmv;
    this.markClearOmv = markClearOmv;
    this.markColorOmv = markColorOmv;
    this.markEraserOmv = markEraserOmv;
    this.markFluorescentPenOmv = markFluorescentPenOmv;
    this.markToolbarFunLl = markToolbarFunLl;
    this.markToolbarLl = markToolbarLl;
    this.markToolbarStartMarkTv = markToolbarStartMarkTv;
    this.markToolbarStopMarkIv = markToolbarStopMarkIv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root element are not turned into layout
   * params and the root stays detached; the caller must add it somewhere itself.
   */
  public static LayoutMarkToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since addView is called
   * on it directly.
   */
  public static LayoutMarkToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params suited to
    // that parent. It still returns the inflated root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.layout_mark_toolbar, parent, false);
    if (attachToParent) {
      // Attaching only after inflation keeps root pointing at the layout's own top view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view of type LinearLayout that contains all ten ids below. A root of another type
   * ends in a ClassCastException at construction, and a missing child ends in the
   * NullPointerException below. Lookups run in the listed order, so when several children are
   * missing the message names the first one, e.g. iv_mark_start before mark_clear_omv.
   */
  public static LayoutMarkToolbarBinding bind(View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.iv_mark_start;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches rather than throwing; a match of the wrong type fails at this cast
      // with ClassCastException.
      ImageView ivMarkStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMarkStart == null) {
        break missingId;
      }

      id = R.id.mark_brush_pen_omv;
      MarkView markBrushPenOmv = (MarkView) ViewBindings.findChildViewById(rootView, id);
      if (markBrushPenOmv == null) {
        break missingId;
      }

      id = R.id.mark_clear_omv;
      MarkView markClearOmv = (MarkView) ViewBindings.findChildViewById(rootView, id);
      if (markClearOmv == null) {
        break missingId;
      }

      id = R.id.mark_color_omv;
      MarkView markColorOmv = (MarkView) ViewBindings.findChildViewById(rootView, id);
      if (markColorOmv == null) {
        break missingId;
      }

      id = R.id.mark_eraser_omv;
      MarkView markEraserOmv = (MarkView) ViewBindings.findChildViewById(rootView, id);
      if (markEraserOmv == null) {
        break missingId;
      }

      id = R.id.mark_fluorescent_pen_omv;
      MarkView markFluorescentPenOmv = (MarkView) ViewBindings.findChildViewById(rootView, id);
      if (markFluorescentPenOmv == null) {
        break missingId;
      }

      id = R.id.mark_toolbar_fun_ll;
      LinearLayout markToolbarFunLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (markToolbarFunLl == null) {
        break missingId;
      }

      id = R.id.mark_toolbar_ll;
      LinearLayout markToolbarLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (markToolbarLl == null) {
        break missingId;
      }

      id = R.id.mark_toolbar_start_mark_tv;
      ConstraintLayout markToolbarStartMarkTv = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (markToolbarStartMarkTv == null) {
        break missingId;
      }

      id = R.id.mark_toolbar_stop_mark_iv;
      ImageView markToolbarStopMarkIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (markToolbarStopMarkIv == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views; the root cast here is where a
      // non-LinearLayout root fails.
      return new LayoutMarkToolbarBinding((LinearLayout) rootView, ivMarkStart, markBrushPenOmv,
          markClearOmv, markColorOmv, markEraserOmv, markFluorescentPenOmv, markToolbarFunLl,
          markToolbarLl, markToolbarStartMarkTv, markToolbarStopMarkIv);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null; getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers that catch by type must catch
    // that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
