/*
 * Stand-in for the NetEase IM UIKit's conversation row (IM service SDK, not served): viewType 1 one-to-one, 2 team;
 * param is the contact id. Two rows of one contact are equal.
 */
package com.netease.yunxin.kit.conversationkit.ui.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo;

public class ConversationBean {
    private final ConversationInfo infoData;

    public ConversationBean(ConversationInfo infoData) {
        this.infoData = infoData;
    }

    public ConversationInfo getInfoData() {
        return infoData;
    }

    public int getViewType() {
        return infoData.getSessionType() == SessionTypeEnum.P2P ? 1 : 2;
    }

    public Object getParam() {
        return infoData.getContactId();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConversationBean
                && ((ConversationBean) other).infoData.getContactId().equals(infoData.getContactId());
    }

    @Override
    public int hashCode() {
        return infoData.getContactId().hashCode();
    }
}
