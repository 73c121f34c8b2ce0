/*
 * Binds the four child views of an item layout (an RCImageView, an ImageView, a ContactAvatarView
 * and a TextView) to final fields. Either inflate overload builds the tree and passes it to bind.
 * bind searches the tree by ID in field order and returns an instance only when all four are
 * found; otherwise it throws a NullPointerException naming the first absent ID.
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

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.dravator.collaborative.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public final class CollaborativeItemMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCImageView ivAdd;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ContactAvatarView ivHeader;

  @NonNull
  public final TextView tvName;

  private CollaborativeItemMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCImageView ivAdd, @NonNull ImageView ivDelete, @NonNull ContactAvatarView ivHeader,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivDelete = ivDelete;
    this.ivHeader = ivHeader;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollaborativeItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollaborativeItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Because attachToRoot is false, root is the
    // inflated layout itself, which is the view bind expects to cast.
    View root = inflater.inflate(R.layout.collaborative_item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollaborativeItemMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    // Example: a layout that lacks iv_header but has the other three passes the iv_add and
    // iv_delete checks, then breaks with id set to the iv_header ID, so tv_name is never looked
    // up.
    missingId: {
      id = R.id.iv_add;
      RCImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ContactAvatarView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new CollaborativeItemMemberBinding((ConstraintLayout) rootView, ivAdd, ivDelete,
          ivHeader, tvName);
    }
    // The message uses the resource name rather than the number, so the log shows which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
