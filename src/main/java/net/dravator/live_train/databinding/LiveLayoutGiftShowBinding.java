/*
 * Binds the live_layout_gift_show layout, whose root is a ConstraintLayout. It exposes an
 * RCImageView, a RelativeLayout container, an ImageView, a StrokeTextView and three TextViews as
 * final fields. inflate creates the layout and hands its root to bind. bind looks up the seven
 * children in field order and either constructs the binding or throws a NullPointerException
 * carrying the resource name of the first missing ID. Unlike the other bindings, getRoot returns a
 * ConstraintLayout, and bind casts the root to that type.
 */
package net.dravator.live_train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import net.dravator.live_train.R;
import net.dravator.live_train.ui.widget.gift.anim.StrokeTextView;

public final class LiveLayoutGiftShowBinding implements ViewBinding {
  /**
   * Root of this layout, typed ConstraintLayout; bind's cast makes that type a precondition for
   * any view passed to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCImageView liveIdAvatar;

  /**
   * A RelativeLayout nested inside the ConstraintLayout root, exposed so callers can reach the
   * container as well as its children.
   */
  @NonNull
  public final RelativeLayout liveIdGiftContainer;

  @NonNull
  public final ImageView liveIdGiftImage;

  @NonNull
  public final TextView liveIdGiftName;

  @NonNull
  public final TextView liveIdGiftNameTip;

  @NonNull
  public final StrokeTextView liveIdGiftNum;

  @NonNull
  public final TextView liveIdName;

  private LiveLayoutGiftShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCImageView liveIdAvatar, @NonNull RelativeLayout liveIdGiftContainer,
      @NonNull ImageView liveIdGiftImage, @NonNull TextView liveIdGiftName,
      @NonNull TextView liveIdGiftNameTip, @NonNull StrokeTextView liveIdGiftNum,
      @NonNull TextView liveIdName) {
    this.rootView = rootView;
    this.liveIdAvatar = liveIdAvatar;
    this.liveIdGiftContainer = liveIdGiftContainer;
    this.liveIdGiftImage = liveIdGiftImage;
    this.liveIdGiftName = liveIdGiftName;
    this.liveIdGiftNameTip = liveIdGiftNameTip;
    this.liveIdGiftNum = liveIdGiftNum;
    this.liveIdName = liveIdName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the result is detached and has no parent-derived
   * layout params.
   */
  @NonNull
  public static LiveLayoutGiftShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveLayoutGiftShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets parent shape the layout params. The later
    // addView runs only for attachToParent true, and then parent must not be null.
    View root = inflater.inflate(R.layout.live_layout_gift_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveLayoutGiftShowBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Seven lookups, from live_id_avatar through live_id_name. Each null result exits the block
    // with id naming the view that failed.
    missingId: {
      id = R.id.live_id_avatar;
      RCImageView liveIdAvatar = ViewBindings.findChildViewById(rootView, id);
      if (liveIdAvatar == null) {
        break missingId;
      }

      id = R.id.live_id_gift_container;
      RelativeLayout liveIdGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveIdGiftContainer == null) {
        break missingId;
      }

      id = R.id.live_id_gift_image;
      ImageView liveIdGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (liveIdGiftImage == null) {
        break missingId;
      }

      id = R.id.live_id_gift_name;
      TextView liveIdGiftName = ViewBindings.findChildViewById(rootView, id);
      if (liveIdGiftName == null) {
        break missingId;
      }

      id = R.id.live_id_gift_name_tip;
      TextView liveIdGiftNameTip = ViewBindings.findChildViewById(rootView, id);
      if (liveIdGiftNameTip == null) {
        break missingId;
      }

      id = R.id.live_id_gift_num;
      // findChildViewById is generic, so the element type comes from this assignment. If the view
      // under live_id_gift_num is not a StrokeTextView, the assignment throws ClassCastException
      // instead of taking the missing-ID path.
      StrokeTextView liveIdGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (liveIdGiftNum == null) {
        break missingId;
      }

      id = R.id.live_id_name;
      TextView liveIdName = ViewBindings.findChildViewById(rootView, id);
      if (liveIdName == null) {
        break missingId;
      }

      // Only reached when all seven children were found; the root must also be a ConstraintLayout
      // or this cast throws.
      return new LiveLayoutGiftShowBinding((ConstraintLayout) rootView, liveIdAvatar,
          liveIdGiftContainer, liveIdGiftImage, liveIdGiftName, liveIdGiftNameTip, liveIdGiftNum,
          liveIdName);
    }
    // If live_id_gift_image is absent while live_id_avatar and live_id_gift_container exist, id
    // equals R.id.live_id_gift_image and the message ends with id/live_id_gift_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
