/*
 * Binds thirteen child views of a layout rooted in a ConstraintLayout to final public fields; the
 * children include an EditText, a RecyclerView, a ViewPager2, an EmojiPickerView and a
 * CustomRecordView. Callers inflate the layout through one of the inflate methods, or pass an
 * existing root to bind, then reach each child through its field. bind checks all thirteen in a
 * fixed order before the private constructor runs, so no field is null on a returned instance. The
 * first absent child stops the check and is named in the thrown exception.
 */
package com.dravator.collaborative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.yunxin.kit.chatkit.ui.view.emoji.EmojiPickerView;
import com.netease.yunxin.kit.common.ui.widgets.RoundFrameLayout;
import com.dravator.collaborative.R;
import com.dravator.collaborative.ui.widget.CustomRecordView;

public final class CollaborativeLayoutMsgBottomBinding implements ViewBinding {
  /**
   * Private root; every other field is a descendant found under it by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chatMessageActionContainer;

  @NonNull
  public final ViewPager2 chatMessageActionsPanel;

  @NonNull
  public final EmojiPickerView chatMessageEmojiView;

  @NonNull
  public final LinearLayout chatMessageInputContainer;

  @NonNull
  public final EditText chatMessageInputEt;

  @NonNull
  public final RoundFrameLayout chatMessageInputLayout;

  @NonNull
  public final ImageView chatMessageMore;

  @NonNull
  public final CustomRecordView chatMessageRecordView;

  @NonNull
  public final RoundFrameLayout chatMessageTipsLayout;

  @NonNull
  public final TextView chatMessageVoiceInTip;

  @NonNull
  public final ImageView ivReplyClose;

  @NonNull
  public final LinearLayout llyReply;

  @NonNull
  public final TextView tvReplyContent;

  /**
   * Several parameters come in pairs of one type (two RoundFrameLayouts, two LinearLayouts, two
   * ImageViews, two TextViews), so the argument order in bind's return call must match this list
   * exactly. A swapped pair would compile and bind the wrong views.
   */
  private CollaborativeLayoutMsgBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatMessageActionContainer,
      @NonNull ViewPager2 chatMessageActionsPanel, @NonNull EmojiPickerView chatMessageEmojiView,
      @NonNull LinearLayout chatMessageInputContainer, @NonNull EditText chatMessageInputEt,
      @NonNull RoundFrameLayout chatMessageInputLayout, @NonNull ImageView chatMessageMore,
      @NonNull CustomRecordView chatMessageRecordView,
      @NonNull RoundFrameLayout chatMessageTipsLayout, @NonNull TextView chatMessageVoiceInTip,
      @NonNull ImageView ivReplyClose, @NonNull LinearLayout llyReply,
      @NonNull TextView tvReplyContent) {
    this.rootView = rootView;
    this.chatMessageActionContainer = chatMessageActionContainer;
    this.chatMessageActionsPanel = chatMessageActionsPanel;
    this.chatMessageEmojiView = chatMessageEmojiView;
    this.chatMessageInputContainer = chatMessageInputContainer;
    this.chatMessageInputEt = chatMessageInputEt;
    this.chatMessageInputLayout = chatMessageInputLayout;
    this.chatMessageMore = chatMessageMore;
    this.chatMessageRecordView = chatMessageRecordView;
    this.chatMessageTipsLayout = chatMessageTipsLayout;
    this.chatMessageVoiceInTip = chatMessageVoiceInTip;
    this.ivReplyClose = ivReplyClose;
    this.llyReply = llyReply;
    this.tvReplyContent = tvReplyContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollaborativeLayoutMsgBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollaborativeLayoutMsgBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collaborative_layout_msg_bottom, parent, false);
    // addView is called without an index, so the root is placed after the parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollaborativeLayoutMsgBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    // Lookups follow field order, not position in the tree, so the reported ID is the first
    // missing one in this order. Example: if llyReply and tvReplyContent are both absent, the
    // eleven earlier lookups pass, the break comes at llyReply, and only its name reaches the
    // message.
    missingId: {
      id = R.id.chat_message_action_container;
      // findChildViewById searches rootView's children for the ID and returns null when none
      // matches. Its generic return is cast to the declared type on assignment, so an element of
      // another class with this ID fails with ClassCastException rather than null.
      RecyclerView chatMessageActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageActionContainer == null) {
        break missingId;
      }

      id = R.id.chat_message_actions_panel;
      ViewPager2 chatMessageActionsPanel = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageActionsPanel == null) {
        break missingId;
      }

      id = R.id.chat_message_emoji_view;
      EmojiPickerView chatMessageEmojiView = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageEmojiView == null) {
        break missingId;
      }

      id = R.id.chat_message_input_container;
      LinearLayout chatMessageInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInputContainer == null) {
        break missingId;
      }

      id = R.id.chat_message_input_et;
      EditText chatMessageInputEt = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInputEt == null) {
        break missingId;
      }

      id = R.id.chat_message_input_layout;
      RoundFrameLayout chatMessageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInputLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_more;
      ImageView chatMessageMore = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageMore == null) {
        break missingId;
      }

      id = R.id.chat_message_record_view;
      CustomRecordView chatMessageRecordView = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageRecordView == null) {
        break missingId;
      }

      id = R.id.chat_message_tips_layout;
      RoundFrameLayout chatMessageTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageTipsLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_voice_in_tip;
      TextView chatMessageVoiceInTip = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageVoiceInTip == null) {
        break missingId;
      }

      id = R.id.iv_reply_close;
      ImageView ivReplyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyClose == null) {
        break missingId;
      }

      id = R.id.llyReply;
      LinearLayout llyReply = ViewBindings.findChildViewById(rootView, id);
      if (llyReply == null) {
        break missingId;
      }

      id = R.id.tvReplyContent;
      TextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top element is not a ConstraintLayout
      // fails here even after all thirteen children were found.
      return new CollaborativeLayoutMsgBottomBinding((ConstraintLayout) rootView,
          chatMessageActionContainer, chatMessageActionsPanel, chatMessageEmojiView,
          chatMessageInputContainer, chatMessageInputEt, chatMessageInputLayout, chatMessageMore,
          chatMessageRecordView, chatMessageTipsLayout, chatMessageVoiceInTip, ivReplyClose,
          llyReply, tvReplyContent);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup just returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
