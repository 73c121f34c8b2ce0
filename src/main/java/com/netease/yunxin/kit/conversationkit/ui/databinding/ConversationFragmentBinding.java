/*
 * Inflates or wraps the conversation_fragment layout and exposes its ConstraintLayout root plus
 * the ConversationLayout with id conversation_view_layout. Each inflate call routes through bind,
 * which does the single lookup, so a built instance never has a null conversationViewLayout.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.view.ConversationLayout;

public final class ConversationFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConversationLayout conversationViewLayout;

  private ConversationFragmentBinding(
      ConstraintLayout rootView,
      ConversationLayout conversationViewLayout) {
    this.rootView = rootView;
    this.conversationViewLayout = conversationViewLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConversationFragmentBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the layout is inflated standalone and the addView
    // branch below is skipped.
    return inflate(inflater, null, false);
  }

  public static ConversationFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation_fragment, parent, false);
    if (attachToParent) {
      // Attaching here instead of through the inflater keeps the returned root the inflated layout
      // itself, which bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConversationFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before the search so that, on failure, the error below reports this exact view.
      id = R.id.conversation_view_layout;
      ConversationLayout conversationViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (conversationViewLayout == null) {
        break missingId;
      }

      return new ConversationFragmentBinding((ConstraintLayout) rootView, conversationViewLayout);
    }
    // getResourceName gives the full "package:id/name" form, so the message names the layout child
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
