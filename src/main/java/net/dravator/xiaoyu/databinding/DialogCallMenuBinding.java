/*
 * Binds the dialog_call_menu layout to a RecyclerView and a title TextView found by id. Its
 * ConstraintLayout root is exposed both by getRoot and as cslCallMenu. inflate creates the views
 * and calls bind, which checks both children before the private constructor stores them, and
 * otherwise throws with the missing id's resource name.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

public final class DialogCallMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslCallMenu;

  @NonNull
  public final RecyclerView rvCallMenu;

  @NonNull
  public final TextView tvMenuTitle;

  /**
   * Private so instances come only from bind, after every child has been checked.
   */
  private DialogCallMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslCallMenu, @NonNull RecyclerView rvCallMenu,
      @NonNull TextView tvMenuTitle) {
    this.rootView = rootView;
    this.cslCallMenu = cslCallMenu;
    this.rvCallMenu = rvCallMenu;
    this.tvMenuTitle = tvMenuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_call_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported below.
    int id;
    missingId: {
      // The root itself is cslCallMenu, so this needs no lookup and cannot be missing. cslCallMenu
      // and rootView end up as the same object, and a non-ConstraintLayout root fails this cast
      // with ClassCastException.
      ConstraintLayout cslCallMenu = (ConstraintLayout) rootView;

      // Only rv_call_menu and tv_menu_title can break out, in that order, so the error always
      // names one of these two.
      id = R.id.rv_call_menu;
      RecyclerView rvCallMenu = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCallMenu == null) {
        break missingId;
      }

      id = R.id.tv_menu_title;
      TextView tvMenuTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      return new DialogCallMenuBinding((ConstraintLayout) rootView, cslCallMenu, rvCallMenu,
          tvMenuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
