/* Stand-in for the NetEase IM SDK's message builder (IM service SDK, not served): messages for the in-process IM. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum type, String text) {
        return new IMMessage(sessionId, type, MsgTypeEnum.text, text, null);
    }

    public static IMMessage createFileMessage(String sessionId, SessionTypeEnum type, File file, String displayName) {
        return new IMMessage(sessionId, type, MsgTypeEnum.file, displayName, fill(new FileAttachment(), file, displayName));
    }

    /** An image or a video file as its own message type. */
    public static IMMessage createMediaMessage(String sessionId, SessionTypeEnum type, File file, boolean video) {
        // The SDK has separate image and video builders, and the video one also takes duration,
        // width and height; here one method makes both, with none of that metadata.
        FileAttachment attachment = fill(video ? new VideoAttachment() : new FileAttachment(), file, file.getName());
        return new IMMessage(sessionId, type, video ? MsgTypeEnum.video : MsgTypeEnum.image, file.getName(), attachment);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum type, String content, MsgAttachment attachment) {
        return new IMMessage(sessionId, type, MsgTypeEnum.custom, content, attachment);
    }

    private static FileAttachment fill(FileAttachment attachment, File file, String displayName) {
        attachment.setPath(file.getPath());
        attachment.setDisplayName(displayName);
        attachment.setSize(file.length());
        int dot = displayName == null ? -1 : displayName.lastIndexOf('.');
        attachment.setExtension(dot < 0 ? "" : displayName.substring(dot + 1));
        return attachment;
    }
}
