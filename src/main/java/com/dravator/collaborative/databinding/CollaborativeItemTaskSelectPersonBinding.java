/*
 * Binds the three child views of an item layout (an RCImageView, an ImageView and a TextView) to
 * final fields on a ConstraintLayout root. Either inflate method builds the tree and passes it to
 * bind. bind looks each child up by ID in order and builds the instance only when all three exist;
 * otherwise it throws, naming the first absent ID.
 */
package com.dravator.collaborative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.collaborative.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public final class CollaborativeItemTaskSelectPersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCImageView headIcon;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvName;

  /**
   * Private constructor: instances come only from bind, so every field has already passed a null
   * check.
   */
  private CollaborativeItemTaskSelectPersonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCImageView headIcon, @NonNull ImageView ivDelete, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.headIcon = headIcon;
    this.ivDelete = ivDelete;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollaborativeItemTaskSelectPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollaborativeItemTaskSelectPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root. Attaching separately keeps root,
    // not the parent, as the view that bind searches and getRoot returns.
    View root = inflater.inflate(R.layout.collaborative_item_task_select_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollaborativeItemTaskSelectPersonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.head_icon;
      RCImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      // iv_delete and tv_name are the same IDs the member item binding looks up. Each lookup
      // searches only this root, so sharing the names across layouts does not mix their views.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new CollaborativeItemTaskSelectPersonBinding((ConstraintLayout) rootView, headIcon,
          ivDelete, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
