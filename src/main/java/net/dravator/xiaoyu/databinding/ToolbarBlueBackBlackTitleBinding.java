/*
 * Wraps a layout whose root is an appcompat Toolbar. The one exposed view, toolbarBlueBack, is
 * that root itself, so bind needs no id lookups, only a null check and a cast.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import net.dravator.xiaoyu.R;

public final class ToolbarBlueBackBlackTitleBinding implements ViewBinding {
  @NonNull
  private final androidx.appcompat.widget.Toolbar rootView;

  /**
   * Refers to the same Toolbar object that getRoot() returns.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbarBlueBack;

  private ToolbarBlueBackBlackTitleBinding(
      @NonNull androidx.appcompat.widget.Toolbar rootView,
      @NonNull androidx.appcompat.widget.Toolbar toolbarBlueBack) {
    this.rootView = rootView;
    this.toolbarBlueBack = toolbarBlueBack;
  }

  @Override
  @NonNull
  public androidx.appcompat.widget.Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBlueBackBlackTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBlueBackBlackTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the addView below so that the
    // returned view is the Toolbar, not the parent.
    View root = inflater.inflate(R.layout.toolbar_blue_back_black_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBlueBackBlackTitleBinding bind(@NonNull View rootView) {
    // Needed because a null rootView would otherwise pass the cast and yield a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an appcompat Toolbar.
    androidx.appcompat.widget.Toolbar toolbarBlueBack = (androidx.appcompat.widget.Toolbar) rootView;

    return new ToolbarBlueBackBlackTitleBinding((androidx.appcompat.widget.Toolbar) rootView, toolbarBlueBack);
  }
}
