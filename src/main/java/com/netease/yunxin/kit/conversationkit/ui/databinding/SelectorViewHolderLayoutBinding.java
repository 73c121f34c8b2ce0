/*
 * Binds one row of the selector_view_holder_layout layout: avatar, name, unread count and an
 * AppCompatRadioButton, all under a LinearLayout root. Both inflate overloads hand the new view to
 * bind. bind checks five children in order and throws NullPointerException naming the first absent
 * one, so a returned binding has every field set. The root view is stored in two fields holding
 * one object.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.conversationkit.ui.R;

public final class SelectorViewHolderLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the same LinearLayout as the public rootView field.
   */
  private final LinearLayout root;

  public final ContactAvatarView avatarView;

  public final FrameLayout conversationAvatarFl;

  public final TextView conversationNameTv;

  /**
   * A radio button, not a checkbox, despite the cb suffix. Callers toggling selection use
   * RadioButton checked state.
   */
  public final AppCompatRadioButton conversationSelectorCb;

  public final TextView conversationUnreadTv;

  /**
   * Public alias of the row root, assigned the same cast reference as root.
   */
  public final LinearLayout rootView;

  private SelectorViewHolderLayoutBinding(
      LinearLayout root,
      ContactAvatarView avatarView,
      FrameLayout conversationAvatarFl,
      TextView conversationNameTv,
      AppCompatRadioButton conversationSelectorCb,
      TextView conversationUnreadTv,
      LinearLayout rootView) {
    this.root = root;
    this.avatarView = avatarView;
    this.conversationAvatarFl = conversationAvatarFl;
    this.conversationNameTv = conversationNameTv;
    this.conversationSelectorCb = conversationSelectorCb;
    this.conversationUnreadTv = conversationUnreadTv;
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static SelectorViewHolderLayoutBinding inflate(LayoutInflater inflater) {
    // Produces an unattached row with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  public static SelectorViewHolderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach false keeps the returned view the row root even when a parent is given, so bind can
    // cast it.
    View root = inflater.inflate(R.layout.selector_view_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectorViewHolderLayoutBinding bind(View rootView) {
    int id;
    // Each id assignment precedes its lookup. The break path therefore always carries the id of
    // the view not found.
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

      id = R.id.conversation_name_tv;
      TextView conversationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (conversationNameTv == null) {
        break missingId;
      }

      // The declared type AppCompatRadioButton is assumed by this lookup. A view with this id but
      // another class would fail at the assignment.
      id = R.id.conversation_selector_cb;
      AppCompatRadioButton conversationSelectorCb = ViewBindings.findChildViewById(rootView, id);
      if (conversationSelectorCb == null) {
        break missingId;
      }

      id = R.id.conversation_unread_tv;
      TextView conversationUnreadTv = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnreadTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a LinearLayout. It is cast twice, and
      // both casts yield the same object.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new SelectorViewHolderLayoutBinding((LinearLayout) rootView, avatarView,
          conversationAvatarFl, conversationNameTv, conversationSelectorCb, conversationUnreadTv,
          rootView_);
    }
    // Example: a layout without conversation_unread_tv passes four lookups and ends here with that
    // id. The message then carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
