/*
 * Binds the item_checked_image layout, a RelativeLayout root holding a CheckBox and a
 * SquareImageView, to typed final fields. Both inflate overloads end in bind, which looks each
 * child up once and fails fast if either is absent. Callers then reach the views through the
 * fields instead of repeated lookups.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.uisdk.share.imageselector.SquareImageView;
import net.dravator.xiaoyu.R;

public final class ItemCheckedImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox imageSelector;

  @NonNull
  public final SquareImageView imageView;

  private ItemCheckedImageBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox imageSelector, @NonNull SquareImageView imageView) {
    this.rootView = rootView;
    this.imageSelector = imageSelector;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters.
    // Attaching is done once by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_checked_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckedImageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of this block to the error below.
    int id;
    // Children are checked in declaration order and each break leaves immediately, so id holds the
    // first absent one. getResourceName turns that id into a "package:type/name" string for the
    // message.
    missingId: {
      id = R.id.image_selector;
      CheckBox imageSelector = ViewBindings.findChildViewById(rootView, id);
      if (imageSelector == null) {
        break missingId;
      }

      id = R.id.image_view;
      SquareImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a
      // RelativeLayout throws ClassCastException here, not the missing-view error.
      return new ItemCheckedImageBinding((RelativeLayout) rootView, imageSelector, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
