/*
 * Gives typed, non-null references to five child views of the activity_launcher_live layout. Both
 * inflate overloads end in bind, which looks each child up by ID in a fixed order and builds the
 * binding only if every one is found. Otherwise it throws a NullPointerException naming the first
 * missing ID. The layout's root must be a RelativeLayout, since bind casts to it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.core.widget.text.SpannableTextView;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import net.dravator.live_train.R;

public final class ActivityLauncherLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RCImageView ivImg;

  @NonNull
  public final TextView tvLauncherLive;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final SpannableTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already rejected null views; every field
   * is set once here and never reassigned.
   */
  private ActivityLauncherLiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RCImageView ivImg, @NonNull TextView tvLauncherLive,
      @NonNull TextView tvStartTime, @NonNull SpannableTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivImg = ivImg;
    this.tvLauncherLive = tvLauncherLive;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false, so the parent only supplies layout parameters and the
    // returned view is the layout's own root. Attaching is done by the addView below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_launcher_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherLiveBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the first
    // missing view and the later lookups never run. For example, if iv_back is found but iv_img is
    // not, the message ends with the resource name of iv_img.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_img;
      RCImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_launcher_live;
      TextView tvLauncherLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLauncherLive == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      SpannableTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityLauncherLiveBinding((RelativeLayout) rootView, ivBack, ivImg,
          tvLauncherLive, tvStartTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
