/*
 * Holds the chat page's layout, whose root is a CustomChatView that both getRoot and chatView
 * return. inflate builds the tree and hands it to bind, which only casts the root, so bind also
 * accepts a CustomChatView inflated elsewhere.
 */
package com.dravator.collaborative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravator.collaborative.R;
import com.dravator.collaborative.ui.widget.CustomChatView;

/** The chat page's layout: its root is the chat view itself. */
public final class CollaborativeFragmentBaseChatBinding implements ViewBinding {
  @NonNull
  private final CustomChatView rootView;

  @NonNull
  public final CustomChatView chatView;

  private CollaborativeFragmentBaseChatBinding(@NonNull CustomChatView rootView) {
    this.rootView = rootView;
    this.chatView = rootView;
  }

  @Override
  @NonNull
  public CustomChatView getRoot() {
    return rootView;
  }

  @NonNull
  public static CollaborativeFragmentBaseChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout parameters of the
    // parent's type; addView then attaches it when asked, and the parent must then not be null.
    View root = inflater.inflate(R.layout.collaborative_fragment_base_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollaborativeFragmentBaseChatBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given root is not a CustomChatView.
    return new CollaborativeFragmentBaseChatBinding((CustomChatView) rootView);
  }
}
