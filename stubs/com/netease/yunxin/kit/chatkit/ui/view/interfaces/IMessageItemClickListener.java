/* Stand-in for the NetEase UIKit's message row taps (IM service SDK, not served). */
package com.netease.yunxin.kit.chatkit.ui.view.interfaces;

import android.view.View;

import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;

public interface IMessageItemClickListener {
    default boolean onMessageClick(View view, int position, ChatMessageBean messageBean) {
        return false;
    }

    default boolean onMessageLongClick(View view, int position, ChatMessageBean messageBean) {
        return false;
    }

    default boolean onUserIconClick(View view, int position, ChatMessageBean messageBean) {
        return false;
    }

    default boolean onUserIconLongClick(View view, int position, ChatMessageBean messageBean) {
        return false;
    }

    default boolean onSelfIconClick(View view, int position, ChatMessageBean messageBean) {
        return false;
    }

    default boolean onReplyMessageClick(View view, int position, IMMessageInfo replyBean) {
        return false;
    }

    default boolean onSendFailBtnClick(View view, int position, ChatMessageBean messageBean) {
        return false;
    }

    default boolean onReEditRevokeMessage(View view, int position, ChatMessageBean messageBean) {
        return false;
    }

    default boolean onTextSelected(View view, int position, ChatMessageBean messageBean) {
        return false;
    }
}
