/*
 * Inflates or wraps the conversation_select_activity layout and exposes a title bar, a
 * ConversationView and a subtitle TextView under a LinearLayout root. Callers use one of the
 * inflate overloads or bind an existing view. bind looks up the three children in a fixed order
 * and fails on the first one that is absent, so a returned binding has all fields non-null.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.view.ConversationView;

public final class ConversationSelectActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final BackTitleBar conversationSelectorTitleBar;

  public final ConversationView conversationSelectorView;

  public final TextView conversationSubtitleTv;

  private ConversationSelectActivityBinding(
      LinearLayout rootView,
      BackTitleBar conversationSelectorTitleBar,
      ConversationView conversationSelectorView,
      TextView conversationSubtitleTv) {
    this.rootView = rootView;
    this.conversationSelectorTitleBar = conversationSelectorTitleBar;
    this.conversationSelectorView = conversationSelectorView;
    this.conversationSubtitleTv = conversationSubtitleTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ConversationSelectActivityBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and attach false, so the view comes back unattached and the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static ConversationSelectActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps root pointing at the layout's own
    // root, not at the parent.
    View root = inflater.inflate(R.layout.conversation_select_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConversationSelectActivityBinding bind(View rootView) {
    int id;
    // Lookups run title bar, selector view, then subtitle. Before each search id is overwritten,
    // so when a search returns null and breaks out, id holds that view's resource id.
    missingId: {
      id = R.id.conversation_selector_title_bar;
      BackTitleBar conversationSelectorTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (conversationSelectorTitleBar == null) {
        break missingId;
      }

      id = R.id.conversation_selector_view;
      ConversationView conversationSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (conversationSelectorView == null) {
        break missingId;
      }

      id = R.id.conversation_subtitle_tv;
      TextView conversationSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (conversationSubtitleTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException before any binding
      // is returned.
      return new ConversationSelectActivityBinding((LinearLayout) rootView,
          conversationSelectorTitleBar, conversationSelectorView, conversationSubtitleTv);
    }
    // Example: if the subtitle TextView is missing, id still equals R.id.conversation_subtitle_tv
    // here. The exception message then ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
