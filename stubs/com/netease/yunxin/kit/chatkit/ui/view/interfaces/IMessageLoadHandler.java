/* Stand-in for the NetEase UIKit's list paging callbacks (IM service SDK, not served). */
package com.netease.yunxin.kit.chatkit.ui.view.interfaces;

import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;

import java.util.List;

public interface IMessageLoadHandler {
    /** Older messages before this one. */
    void loadMoreForward(ChatMessageBean message);

    /** Newer messages after this one. */
    void loadMoreBackground(ChatMessageBean message);

    void onVisibleItemChange(List<ChatMessageBean> visibleMsgList);
}
