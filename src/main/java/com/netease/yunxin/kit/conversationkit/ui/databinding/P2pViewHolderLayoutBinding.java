/*
 * Binds one row of the p2p_view_holder_layout layout: avatar, name, last message, time, mute icon
 * and unread count, all inside a FrameLayout root. inflate creates the row from the layout and
 * optionally attaches it to a parent. bind resolves eight children by id in declaration order and
 * throws on the first missing one, so callers can read every public field without null checks. The
 * root is held twice: privately for getRoot and publicly as rootView.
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

public final class P2pViewHolderLayoutBinding implements ViewBinding {
  /**
   * Backs getRoot(). It is the same FrameLayout object as the public rootView field.
   */
  private final FrameLayout root;

  public final ContactAvatarView avatarView;

  public final FrameLayout conversationAvatarFl;

  public final TextView conversationMessageTv;

  public final ImageView conversationMuteIv;

  public final TextView conversationNameTv;

  public final TextView conversationTime;

  public final FrameLayout conversationTimeFl;

  public final TextView conversationUnreadTv;

  /**
   * Public alias of the root FrameLayout, filled by bind with the same cast object that goes into
   * root.
   */
  public final FrameLayout rootView;

  private P2pViewHolderLayoutBinding(
      FrameLayout root,
      ContactAvatarView avatarView,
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

  public static P2pViewHolderLayoutBinding inflate(LayoutInflater inflater) {
    // A null parent with attach false yields an unattached row. No layout params from a parent are
    // applied.
    return inflate(inflater, null, false);
  }

  public static P2pViewHolderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is always false here, so the inflater returns the layout root itself and bind
    // receives the FrameLayout it expects.
    View root = inflater.inflate(R.layout.p2p_view_holder_layout, parent, false);
    if (attachToParent) {
      // The caller's parent must be non-null when attachToParent is true, since it is used
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  public static P2pViewHolderLayoutBinding bind(View rootView) {
    int id;
    // The id variable records the last id searched. A break out of this block therefore leaves the
    // failing view's id for the message below.
    missingId: {
      id = R.id.avatar_view;
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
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

      // Example: if the layout lacks conversation_mute_iv, the first four lookups succeed, this
      // one returns null, and the method throws naming conversation_mute_iv. Later views are never
      // searched.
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

      id = R.id.conversation_unread_tv;
      TextView conversationUnreadTv = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnreadTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound view is not a FrameLayout. The same
      // reference fills both root and rootView.
      FrameLayout rootView_ = (FrameLayout) rootView;

      return new P2pViewHolderLayoutBinding((FrameLayout) rootView, avatarView,
          conversationAvatarFl, conversationMessageTv, conversationMuteIv, conversationNameTv,
          conversationTime, conversationTimeFl, conversationUnreadTv, rootView_);
    }
    // This is reached only through a break, so id always holds a real id that was just searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
