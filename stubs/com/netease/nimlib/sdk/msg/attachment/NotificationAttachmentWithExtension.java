/* Stand-in for the NetEase IM SDK's team notification (IM service SDK, not served): its kind and text. */
package com.netease.nimlib.sdk.msg.attachment;

public class NotificationAttachmentWithExtension implements MsgAttachment {
    private final String text;

    public NotificationAttachmentWithExtension(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toJson(boolean send) {
        return text;
    }
}
