/* Stand-in for the NetEase UIKit's input bar actions (IM service SDK, not served): what the page does for them. */
package com.netease.yunxin.kit.chatkit.ui.view.interfaces;

import android.view.View;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;

import java.io.File;

public interface IMessageProxy {
    boolean sendTextMessage(String content, ChatMessageBean replyBean);

    void pickMedia();

    void takePicture();

    void captureVideo();

    boolean sendFile();

    boolean sendAudio(File audioPath, long audioDuration, ChatMessageBean replyMessage);

    boolean sendCustomMessage(MsgAttachment attachment, String content);

    void sendLocationLaunch();

    void audioCall();

    void videoCall();

    boolean hasPermission(String permission);

    void onTypeStateChange(boolean isTyping);

    void onCustomAction(View view, String action);

    String getSessionId();

    SessionTypeEnum getSessionType();
}
