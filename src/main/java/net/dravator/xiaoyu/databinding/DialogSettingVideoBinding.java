/*
 * Holds the dialog_setting_video layout's LinearLayout root and three TextViews, video180,
 * video360 and video720, found by id. Inflation goes through inflate to bind, and bind checks all
 * three children before the private constructor stores them. Otherwise it throws a
 * NullPointerException with the first missing id's resource name.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

public final class DialogSettingVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView video180;

  @NonNull
  public final TextView video360;

  @NonNull
  public final TextView video720;

  /**
   * Private so every instance goes through bind's checks.
   */
  private DialogSettingVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView video180,
      @NonNull TextView video360, @NonNull TextView video720) {
    this.rootView = rootView;
    this.video180 = video180;
    this.video360 = video360;
    this.video720 = video720;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows parent for layout params. Attaching is
    // left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_setting_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported below.
    int id;
    // Lookups run video180, video360, video720. id tracks the current one, so a break leaves the
    // missing id for the message after the block.
    missingId: {
      id = R.id.video180;
      TextView video180 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (video180 == null) {
        break missingId;
      }

      id = R.id.video360;
      TextView video360 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (video360 == null) {
        break missingId;
      }

      id = R.id.video720;
      TextView video720 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (video720 == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new DialogSettingVideoBinding((LinearLayout) rootView, video180, video360, video720);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
