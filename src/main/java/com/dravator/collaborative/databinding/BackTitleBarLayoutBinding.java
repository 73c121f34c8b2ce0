/*
 * Holds typed references to the views of the back title bar layout. inflate builds the view tree
 * and hands it to bind, which looks up each required child by id and throws with the resource name
 * of the first one it cannot find. The root FrameLayout is reachable both through getRoot() and
 * through the rootView field.
 */
package com.dravator.collaborative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.collaborative.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BackTitleBarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivBack;

  /**
   * The same object as root, because bind casts the single root view for both fields.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvTitle;

  private BackTitleBarLayoutBinding(@NonNull FrameLayout root, @NonNull ImageView ivAction,
      @NonNull ImageView ivBack, @NonNull FrameLayout rootView, @NonNull TextView tvAction,
      @NonNull TextView tvLeft, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivAction = ivAction;
    this.ivBack = ivBack;
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.tvLeft = tvLeft;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BackTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view, so it is added to parent only here, and attachToParent
   * true needs a non-null parent; a given parent still supplies the layout params during
   * inflation.
   */
  @NonNull
  public static BackTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.back_title_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackTitleBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first null, and the labeled block jumps to
    // the throw with id still holding the id that failed.
    missingId: {
      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, before the three
      // remaining lookups.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BackTitleBarLayoutBinding((FrameLayout) rootView, ivAction, ivBack, rootView_,
          tvAction, tvLeft, tvTitle);
    }
    // The message carries the resource name, e.g. "com.dravator.collaborative:id/iv_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
