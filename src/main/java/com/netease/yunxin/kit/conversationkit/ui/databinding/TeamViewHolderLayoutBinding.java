/*
 * Binds one row of the team_view_holder_layout layout, with the same views as a one-to-one row
 * plus conversationAitTv, all inside a FrameLayout root. inflate builds the row and can attach it
 * to a parent, then defers to bind. bind resolves nine children in declaration order, stops at the
 * first absent one and throws with its resource name, so every public field of a returned binding
 * is non-null. The root FrameLayout is kept both in the private root field and the public rootView
 * field.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.conversationkit.ui.R;

public final class TeamViewHolderLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It refers to the same FrameLayout as rootView.
   */
  private final FrameLayout root;

  public final ContactAvatarView avatarView;

  /**
   * Only this row type has this TextView. Code that shares handling with the one-to-one row must
   * treat it separately.
   */
  public final TextView conversationAitTv;

  public final FrameLayout conversationAvatarFl;

  public final TextView conversationMessageTv;

  public final ImageView conversationMuteIv;

  public final TextView conversationNameTv;

  public final TextView conversationTime;

  public final FrameLayout conversationTimeFl;

  public final TextView conversationUnreadTv;

  /**
   * Public alias of the row root, set from the same cast as root.
   */
  public final FrameLayout rootView;

  private TeamViewHolderLayoutBinding(
      FrameLayout root,
      ContactAvatarView avatarView,
      TextView conversationAitTv,
      FrameLayout conversationAvatarFl,
      TextView conversationMessageTv,
      ImageView conversationMuteIv,
      TextView conversationNameTv,
      TextView conversationTime,
      FrameLayout conversationTimeFl,
      TextView conversationUnreadTv,
      FrameLayout rootView) {
    this.root = root;
    this.avatarView = avatarView;
    this.conversationAitTv = conversationAitTv;
    this.conversationAvatarFl = conversationAvatarFl;
    this.conversationMessageTv = conversationMessageTv;
    this.conversationMuteIv = conversationMuteIv;
    this.conversationNameTv = conversationNameTv;
    this.conversationTime = conversationTime;
    this.conversationTimeFl = conversationTimeFl;
    this.conversationUnreadTv = conversationUnreadTv;
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static TeamViewHolderLayoutBinding inflate(LayoutInflater inflater) {
    // With no parent and no attaching, the row is returned detached, and the caller adds getRoot()
    // where needed.
    return inflate(inflater, null, false);
  }

  public static TeamViewHolderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and attaching afterwards keeps bind working on the row root
    // rather than the parent.
    View root = inflater.inflate(R.layout.team_view_holder_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, as parent is dereferenced
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  public static TeamViewHolderLayoutBinding bind(View rootView) {
    int id;
    // The block is left by return on success or by break on the first null lookup. After a break,
    // id holds the id that was just searched.
    missingId: {
      id = R.id.avatar_view;
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // This lookup comes second. A layout missing both this view and a later one reports only
      // this one.
      id = R.id.conversation_ait_tv;
      TextView conversationAitTv = ViewBindings.findChildViewById(rootView, id);
      if (conversationAitTv == null) {
        break missingId;
      }

      id = R.id.conversation_avatar_fl;
      FrameLayout conversationAvatarFl = ViewBindings.findChildViewById(rootView, id);
      if (conversationAvatarFl == null) {
        break missingId;
      }

      id = R.id.conversation_message_tv;
      TextView conversationMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (conversationMessageTv == null) {
        break missingId;
      }

      id = R.id.conversation_mute_iv;
      ImageView conversationMuteIv = ViewBindings.findChildViewById(rootView, id);
      if (conversationMuteIv == null) {
        break missingId;
      }

      id = R.id.conversation_name_tv;
      TextView conversationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (conversationNameTv == null) {
        break missingId;
      }

      id = R.id.conversation_time;
      TextView conversationTime = ViewBindings.findChildViewById(rootView, id);
      if (conversationTime == null) {
        break missingId;
      }

      id = R.id.conversation_time_fl;
      FrameLayout conversationTimeFl = ViewBindings.findChildViewById(rootView, id);
      if (conversationTimeFl == null) {
        break missingId;
      }

      // Last lookup. If it succeeds, all nine children exist and construction can proceed.
      id = R.id.conversation_unread_tv;
      TextView conversationUnreadTv = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnreadTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a FrameLayout. The result is used for
      // both root fields.
      FrameLayout rootView_ = (FrameLayout) rootView;

      return new TeamViewHolderLayoutBinding((FrameLayout) rootView, avatarView, conversationAitTv,
          conversationAvatarFl, conversationMessageTv, conversationMuteIv, conversationNameTv,
          conversationTime, conversationTimeFl, conversationUnreadTv, rootView_);
    }
    // Example: if conversation_time_fl is absent, seven lookups pass, the eighth breaks, and the
    // exception names conversation_time_fl. conversation_unread_tv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
