/*
 * Binds the dialog_call_menu_land layout: its ConstraintLayout root, reachable through getRoot and
 * cslCallMenu alike, plus the RecyclerView rv_call_menu and the TextView tv_menu_title. Both
 * inflate overloads end in bind, which resolves the two children by id and builds the holder only
 * if both exist. Otherwise it throws a NullPointerException whose message carries the missing id's
 * resource name.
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

public final class DialogCallMenuLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslCallMenu;

  @NonNull
  public final RecyclerView rvCallMenu;

  @NonNull
  public final TextView tvMenuTitle;

  private DialogCallMenuLandBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogCallMenuLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallMenuLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the view is added by addView
    // instead, which assumes parent is not null.
    View root = inflater.inflate(R.layout.dialog_call_menu_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallMenuLandBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported below.
    int id;
    missingId: {
      // Taken from the root without a search, so it is never reported missing and refers to the
      // very object returned by getRoot.
      ConstraintLayout cslCallMenu = (ConstraintLayout) rootView;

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

      return new DialogCallMenuLandBinding((ConstraintLayout) rootView, cslCallMenu, rvCallMenu,
          tvMenuTitle);
    }
    // Reached only through a break, with id holding the rv_call_menu or tv_menu_title id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
