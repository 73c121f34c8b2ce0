/* Stand-in for the NetEase IM UIKit's chat row (IM service SDK, not served): one message. */
package com.netease.yunxin.kit.chatkit.ui.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import java.io.Serializable;

public class ChatMessageBean implements Serializable {
    private final IMMessageInfo messageData;
    private float loadProgress;

    public ChatMessageBean(IMMessageInfo messageData) {
        this.messageData = messageData;
    }

    public IMMessageInfo getMessageData() {
        return messageData;
    }

    /** The row type: a custom attachment's own type, else the message type's value. */
    public int getViewType() {
        IMMessage message = messageData.getMessage();
        if (message.getAttachment() instanceof CustomAttachment) {
            return ((CustomAttachment) message.getAttachment()).getType();
        }
        return message.getMsgType().getValue();
    }

    /** How much of the attachment has arrived, in percent. */
    public float getLoadProgress() {
        return loadProgress;
    }

    public void setLoadProgress(float loadProgress) {
        this.loadProgress = loadProgress;
    }

    public boolean isRevoked() {
        return messageData.isRevoked();
    }

    public boolean hasReply() {
        return messageData.getReplyUuid() != null;
    }

    public String getReplyUUid() {
        return messageData.getReplyUuid();
    }
}
