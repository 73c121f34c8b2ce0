/*
 * Binds the meeting password layout: a ConstraintLayout root with an ImageView, a PasswordEditText
 * and a TextView, each found by id below the root. inflate builds the tree and calls bind. bind
 * looks the three views up in order and throws a NullPointerException with the resource name of
 * the first one not found.
 */
package net.dravator.xiaoyu.databinding;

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

import net.dravator.xiaoyu.R;
import net.dravator.xiaoyu.ui.widgets.PasswordEditText;

public final class ViewMeetingPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as the app's PasswordEditText widget; the lookup in bind casts to this class.
   */
  @NonNull
  public final PasswordEditText meetingPassword;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after all three lookups returned non-null views.
   */
  private ViewMeetingPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull PasswordEditText meetingPassword, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.meetingPassword = meetingPassword;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeetingPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no parent-derived layout params, and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeetingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root, ready for bind; attaching happens
    // only through the addView below.
    View root = inflater.inflate(R.layout.view_meeting_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeetingPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the missing view.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.meeting_password;
      // If meeting_password exists but is not a PasswordEditText, the assignment throws
      // ClassCastException rather than reporting a missing view.
      PasswordEditText meetingPassword = ViewBindings.findChildViewById(rootView, id);
      if (meetingPassword == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewMeetingPasswordBinding((ConstraintLayout) rootView, ivClose, meetingPassword,
          tvTitle);
    }
    // Only reachable through a break; getResourceName supplies a readable name for the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
