/* Stand-in for the NetEase UIKit's message menu actions (IM service SDK, not served). */
package com.netease.yunxin.kit.chatkit.ui.view.popmenu;

import android.view.View;

import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;

public interface IChatPopMenuClickListener {
    boolean onCopy(ChatMessageBean messageBean);

    boolean onReply(ChatMessageBean messageBean);

    boolean onForward(ChatMessageBean messageBean);

    boolean onSignal(ChatMessageBean messageBean, boolean pin);

    boolean onMultiSelected(ChatMessageBean messageBean);

    boolean onCollection(ChatMessageBean messageBean);

    boolean onDelete(ChatMessageBean messageBean);

    boolean onRecall(ChatMessageBean messageBean);

    boolean onCustom(View view, ChatMessageBean messageBean, String action);
}
