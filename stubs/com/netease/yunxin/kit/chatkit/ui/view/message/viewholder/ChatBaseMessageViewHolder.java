/*
 * Stand-in for the NetEase IM UIKit's message row (IM service SDK, not served): the sender and time above a
 * container that the subclass fills in addContainer(); bindData shows the message's common parts: an attachment's
 * progress while it arrives, the failed mark when it could not.
 */
package com.netease.yunxin.kit.chatkit.ui.view.message.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.common.ui.utils.TimeFormatUtils;

import java.util.List;

public class ChatBaseMessageViewHolder extends RecyclerView.ViewHolder {
    protected final ChatBaseMessageViewHolderBinding baseViewBinding;
    protected final ViewGroup parent;
    protected final FrameLayout container;
    protected final int type;

    public ChatBaseMessageViewHolder(ChatBaseMessageViewHolderBinding binding, int viewType) {
        super(binding.getRoot());
        baseViewBinding = binding;
        parent = binding.getRoot();
        container = binding.messageContainer;
        type = viewType;
        addContainer();
    }

    public void addContainer() {
    }

    public void bindData(ChatMessageBean data, ChatMessageBean lastMessage) {
        IMMessage message = data == null ? null : data.getMessageData().getMessage();
        if (message == null) return;
        baseViewBinding.otherUsername.setText(message.getFromNick());
        setTime(data, lastMessage);
        setStatus(data);
    }

    public void setStatus(ChatMessageBean data) {
        AttachStatusEnum attach = data.getMessageData().getMessage().getAttachStatus();
        baseViewBinding.messageProgress.setVisibility(attach == AttachStatusEnum.transferring ? View.VISIBLE : View.GONE);
        baseViewBinding.messageProgress.setProgress((int) data.getLoadProgress());
        baseViewBinding.tvStatus.setVisibility(attach == AttachStatusEnum.fail ? View.VISIBLE : View.GONE);
    }

    public void bindData(ChatMessageBean data, int position, List<?> payload) {
    }

    /** Shows the time above the first message and above one that comes five minutes after the last. */
    public void setTime(ChatMessageBean data, ChatMessageBean lastMessage) {
        long time = data.getMessageData().getMessage().getTime();
        boolean show = lastMessage == null || time - lastMessage.getMessageData().getMessage().getTime() > 5 * 60 * 1000;
        baseViewBinding.tvTime.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
        baseViewBinding.tvTime.setText(TimeFormatUtils.formatMillisecond(parent.getContext(), time));
    }
}
