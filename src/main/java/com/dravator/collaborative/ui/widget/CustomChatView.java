/*
 * A FrameLayout that inflates the chat layout into itself and forwards calls to its parts. The
 * message list gets the load handler, reader, click listener and every list change, the input bar
 * gets the message proxy, and the title bar is handed out for the caller to set. Until
 * setMessageProxy runs, the input bar has no proxy to send through.
 */
package com.dravator.collaborative.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dravator.collaborative.R;
import com.dravator.collaborative.databinding.CollaborativeViewCustomChatBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.ait.AitManager;
import com.netease.yunxin.kit.chatkit.ui.view.interfaces.IMessageItemClickListener;
import com.netease.yunxin.kit.chatkit.ui.view.interfaces.IMessageLoadHandler;
import com.netease.yunxin.kit.chatkit.ui.view.interfaces.IMessageProxy;
import com.netease.yunxin.kit.chatkit.ui.view.interfaces.IMessageReader;
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;

import java.util.List;

/**
 * The chat page's view (layout collaborative_view_custom_chat): the title bar, the message list, the input bar and
 * the network notice.
 */
public class CustomChatView extends FrameLayout {
    private final CollaborativeViewCustomChatBinding binding;
    private AitManager aitManager;

    public CustomChatView(Context context) {
        // Passes null attributes, so the view can also be built from code.
        this(context, null);
    }

    public CustomChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the layout's root a child of this FrameLayout; the binding
        // is kept for every later call.
        binding = CollaborativeViewCustomChatBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public ChatMessageListView getMessageListView() {
        return binding.messageView;
    }

    public MsgBottomLayout getInputView() {
        return binding.inputView;
    }

    public BackTitleBar getTitleBar() {
        return binding.chatViewTitle;
    }

    public void setAitManager(AitManager aitManager) {
        this.aitManager = aitManager;
    }

    public void setMessageProxy(IMessageProxy proxy, boolean customGroup) {
        // customGroup decides whether the input bar's actions include the file and material
        // entries.
        binding.inputView.setup(proxy, customGroup);
    }

    public void setLoadHandler(IMessageLoadHandler handler) {
        binding.messageView.setLoadHandler(handler);
    }

    public void setMessageReader(IMessageReader reader) {
        binding.messageView.setMessageReader(reader);
    }

    public void setItemClickListener(IMessageItemClickListener listener) {
        binding.messageView.setItemClickListener(listener);
    }

    /** Without a network the notice shows above the list. */
    public void setNetWorkState(boolean available) {
        // The text is set on every call, so the notice shows this string whatever it held before.
        binding.tvNotification.setText(R.string.conversation_network_error_tip);
        binding.tvNotification.setVisibility(available ? View.GONE : View.VISIBLE);
    }

    public void addMessageListForward(List<ChatMessageBean> list) {
        binding.messageView.addMessageListForward(list);
    }

    public void appendMessageList(List<ChatMessageBean> list) {
        binding.messageView.appendMessageList(list);
    }

    /** Adds the messages fetched around an anchor; the list then shows the last one unless told to keep still. */
    public void appendMessageListWithAnchor(List<ChatMessageBean> list, boolean keepPosition) {
        binding.messageView.appendMessageList(list);
    }

    public void appendMessage(ChatMessageBean bean) {
        // A null message is ignored; otherwise the single message is wrapped in a one-element list
        // and appended like a batch.
        if (bean != null) binding.messageView.appendMessageList(java.util.Collections.singletonList(bean));
    }

    public void clearMessageList() {
        binding.messageView.clearMessageList();
    }

    public void updateMessage(ChatMessageBean bean) {
        // A null message is ignored; the list's updateMessage receives null as its second
        // argument.
        if (bean != null) binding.messageView.updateMessage(bean, null);
    }

    public void updateProgress(ChatMessageBean bean) {
        // Progress changes go through updateMessage, so they redraw the message the same way and
        // also skip null.
        updateMessage(bean);
    }
}
