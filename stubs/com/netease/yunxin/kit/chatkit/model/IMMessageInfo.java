/* Stand-in for the NetEase IM UIKit's message wrapper (IM service SDK, not served). */
package com.netease.yunxin.kit.chatkit.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.netease.yunxin.kit.corekit.im.model.UserInfo;

import java.io.Serializable;

public class IMMessageInfo implements Serializable {
    private final IMMessage message;

    public IMMessageInfo(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }

    /** The sender as the IM names it. */
    public UserInfo getFromUser() {
        return message.getFromAccount() == null ? null : new UserInfo(message.getFromAccount(), message.getFromNick(), null);
    }

    public boolean isRevoked() {
        return message.isRevoked();
    }

    public String getReplyUuid() {
        return message.getReplyUuid();
    }
}
