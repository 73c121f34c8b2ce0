/*
 * Binds the layout_fecc_control layout, exposing four direction buttons, two zoom buttons, five
 * background image views, a pan image view, an inner RelativeLayout and the root LinearLayout as
 * non-null fields. The root is both rootView and feccControl; the other thirteen views are looked
 * up by id below the root in alphabetical field order. bind returns a binding only when all
 * thirteen are present; otherwise it throws for the first missing id in that order. Callers may go
 * through either inflate overload, which inflates the layout and passes the root to bind, or call
 * bind on a root they already hold.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

/**
 * View binding with a {@link LinearLayout} root.
 * <ul>
 * <li><b>{@link #getRoot}</b>
 * <li><b>{@link #feccControl}</b>: {@link LinearLayout}
 * <li><b>{@link #feccControlBg}</b>: {@link ImageView}, id: fecc_control_bg
 * <li><b>{@link #feccControlBgDown}</b>: {@link ImageView}, id: fecc_control_bg_down
 * <li><b>{@link #feccControlBgLeft}</b>: {@link ImageView}, id: fecc_control_bg_left
 * <li><b>{@link #feccControlBgRight}</b>: {@link ImageView}, id: fecc_control_bg_right
 * <li><b>{@link #feccControlBgUp}</b>: {@link ImageView}, id: fecc_control_bg_up
 * <li><b>{@link #feccDown}</b>: {@link ImageButton}, id: fecc_down
 * <li><b>{@link #feccLeft}</b>: {@link ImageButton}, id: fecc_left
 * <li><b>{@link #feccPan}</b>: {@link ImageView}, id: fecc_pan
 * <li><b>{@link #feccRight}</b>: {@link ImageButton}, id: fecc_right
 * <li><b>{@link #feccUp}</b>: {@link ImageButton}, id: fecc_up
 * <li><b>{@link #layoutFeccControl}</b>: {@link RelativeLayout}, id: layout_fecc_control
 * <li><b>{@link #zoomInAdd}</b>: {@link ImageButton}, id: zoom_in_add
 * <li><b>{@link #zoomOutPlus}</b>: {@link ImageButton}, id: zoom_out_plus
 * </ul>
 */
public final class LayoutFeccControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  
  /**
   * Alias of the root view, filled in bind by a cast rather than a lookup, so it is the same
   * object getRoot() returns.
   */
  @NonNull
  public final LinearLayout feccControl;
  
  @NonNull
  public final ImageView feccControlBg;
  
  @NonNull
  public final ImageView feccControlBgDown;
  
  @NonNull
  public final ImageView feccControlBgLeft;
  
  @NonNull
  public final ImageView feccControlBgRight;
  
  @NonNull
  public final ImageView feccControlBgUp;
  
  @NonNull
  public final ImageButton feccDown;
  
  @NonNull
  public final ImageButton feccLeft;
  
  @NonNull
  public final ImageView feccPan;
  
  @NonNull
  public final ImageButton feccRight;
  
  @NonNull
  public final ImageButton feccUp;
  
  @NonNull
  public final RelativeLayout layoutFeccControl;
  
  @NonNull
  public final ImageButton zoomInAdd;
  
  @NonNull
  public final ImageButton zoomOutPlus;
  
  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has found.
   */
  private LayoutFeccControlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout feccControl, @NonNull ImageView feccControlBg,
      @NonNull ImageView feccControlBgDown, @NonNull ImageView feccControlBgLeft,
      @NonNull ImageView feccControlBgRight, @NonNull ImageView feccControlBgUp,
      @NonNull ImageButton feccDown, @NonNull ImageButton feccLeft, @NonNull ImageView feccPan,
      @NonNull ImageButton feccRight, @NonNull ImageButton feccUp,
      @NonNull RelativeLayout layoutFeccControl, @NonNull ImageButton zoomInAdd,
      @NonNull ImageButton zoomOutPlus) {
    this.rootView = rootView;
    this.feccControl = feccControl;
    this.feccControlBg = feccControlBg;
    this.feccControlBgDown = feccControlBgDown;
    this.feccControlBgLeft = feccControlBgLeft;
    this.feccControlBgRight = feccControlBgRight;
    this.feccControlBgUp = feccControlBgUp;
    this.feccDown = feccDown;
    this.feccLeft = feccLeft;
    this.feccPan = feccPan;
    this.feccRight = feccRight;
    this.feccUp = feccUp;
    this.layoutFeccControl = layoutFeccControl;
    this.zoomInAdd = zoomInAdd;
    this.zoomOutPlus = zoomOutPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeccControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching; the caller then places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeccControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets inflate build layout parameters for that parent.
    // Attaching here as well would make the addView below fail, since the view would already have
    // a parent.
    View root = inflater.inflate(R.layout.layout_fecc_control, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeccControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken first and without a check; a root that is not a LinearLayout throws
      // ClassCastException before any lookup runs.
      LinearLayout feccControl = (LinearLayout) rootView;

      id = R.id.fecc_control_bg;
      // findChildViewById returns the first match among the root's children and their descendants,
      // so if an id appears twice the earlier child's subtree wins.
      ImageView feccControlBg = ViewBindings.findChildViewById(rootView, id);
      if (feccControlBg == null) {
        break missingId;
      }

      id = R.id.fecc_control_bg_down;
      ImageView feccControlBgDown = ViewBindings.findChildViewById(rootView, id);
      if (feccControlBgDown == null) {
        break missingId;
      }

      id = R.id.fecc_control_bg_left;
      ImageView feccControlBgLeft = ViewBindings.findChildViewById(rootView, id);
      if (feccControlBgLeft == null) {
        break missingId;
      }

      id = R.id.fecc_control_bg_right;
      ImageView feccControlBgRight = ViewBindings.findChildViewById(rootView, id);
      if (feccControlBgRight == null) {
        break missingId;
      }

      id = R.id.fecc_control_bg_up;
      ImageView feccControlBgUp = ViewBindings.findChildViewById(rootView, id);
      if (feccControlBgUp == null) {
        break missingId;
      }

      id = R.id.fecc_down;
      // The result is cast to ImageButton on assignment, so a view with this id of another type
      // fails with a ClassCastException rather than a missing-id error.
      ImageButton feccDown = ViewBindings.findChildViewById(rootView, id);
      if (feccDown == null) {
        break missingId;
      }

      id = R.id.fecc_left;
      ImageButton feccLeft = ViewBindings.findChildViewById(rootView, id);
      if (feccLeft == null) {
        break missingId;
      }

      id = R.id.fecc_pan;
      ImageView feccPan = ViewBindings.findChildViewById(rootView, id);
      if (feccPan == null) {
        break missingId;
      }

      id = R.id.fecc_right;
      ImageButton feccRight = ViewBindings.findChildViewById(rootView, id);
      if (feccRight == null) {
        break missingId;
      }

      id = R.id.fecc_up;
      ImageButton feccUp = ViewBindings.findChildViewById(rootView, id);
      if (feccUp == null) {
        break missingId;
      }

      id = R.id.layout_fecc_control;
      // layoutFeccControl is a separate RelativeLayout inside the root, not the root itself; only
      // feccControl refers to the root.
      RelativeLayout layoutFeccControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeccControl == null) {
        break missingId;
      }

      id = R.id.zoom_in_add;
      ImageButton zoomInAdd = ViewBindings.findChildViewById(rootView, id);
      if (zoomInAdd == null) {
        break missingId;
      }

      id = R.id.zoom_out_plus;
      ImageButton zoomOutPlus = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutPlus == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null; the root is cast again for
      // rootView, giving the same object as feccControl.
      return new LayoutFeccControlBinding((LinearLayout) rootView, feccControl, feccControlBg,
          feccControlBgDown, feccControlBgLeft, feccControlBgRight, feccControlBgUp, feccDown,
          feccLeft, feccPan, feccRight, feccUp, layoutFeccControl, zoomInAdd, zoomOutPlus);
    }
    // id still holds the failed lookup; for example, if fecc_up and zoom_in_add are both missing,
    // fecc_up is tried first and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
