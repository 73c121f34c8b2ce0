/*
 * Binds the item_feedback_img layout, a ConstraintLayout root holding two ImageViews and a
 * RoundedImageView, to typed final fields. Both inflate overloads create the tree and then defer
 * to bind. bind resolves each child once and either builds the binding or throws a
 * NullPointerException naming the missing id.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.uisdk.view.RoundedImageView;
import net.dravator.xiaoyu.R;

public final class ItemFeedbackImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFeedbackDelete;

  @NonNull
  public final RoundedImageView ivFeedbackImg;

  @NonNull
  public final ImageView ivFeedbackPlus;

  private ItemFeedbackImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFeedbackDelete, @NonNull RoundedImageView ivFeedbackImg,
      @NonNull ImageView ivFeedbackPlus) {
    this.rootView = rootView;
    this.ivFeedbackDelete = ivFeedbackDelete;
    this.ivFeedbackImg = ivFeedbackImg;
    this.ivFeedbackPlus = ivFeedbackPlus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build LayoutParams for the root, so its layout_width
    // and layout_height take effect only once a container supplies parameters on adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout parameters here. addView attaches the root once, and a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_feedback_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackImgBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of this block to the error below.
    int id;
    // Lookups run iv_feedback_delete, iv_feedback_img, iv_feedback_plus. A tree missing only
    // iv_feedback_plus passes the first two checks, then exits with id set to
    // R.id.iv_feedback_plus.
    missingId: {
      id = R.id.iv_feedback_delete;
      ImageView ivFeedbackDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackDelete == null) {
        break missingId;
      }

      id = R.id.iv_feedback_img;
      RoundedImageView ivFeedbackImg = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackImg == null) {
        break missingId;
      }

      id = R.id.iv_feedback_plus;
      ImageView ivFeedbackPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackPlus == null) {
        break missingId;
      }

      // The ConstraintLayout cast follows all three lookups, so a root of another type surfaces as
      // ClassCastException.
      return new ItemFeedbackImgBinding((ConstraintLayout) rootView, ivFeedbackDelete,
          ivFeedbackImg, ivFeedbackPlus);
    }
    // getResourceName yields "package:type/name" for the id left by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
