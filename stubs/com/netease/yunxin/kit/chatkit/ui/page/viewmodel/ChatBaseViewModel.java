/*
 * Stand-in for the NetEase UIKit's chat model (IM service SDK, not served), over the in-process IM (ImCloud) for the
 * logged-in account: a session's history and its paging, messages received from others, and sending (text, reply,
 * image or video, audio, file, custom, forward), each stored in the IM and shown first as sending, then as sent;
 * recall, delete, pin and collect; a received attachment fetched from its address (OkHttp).
 */
package com.netease.yunxin.kit.chatkit.ui.page.viewmodel;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.GetMessageDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.model.AnchorScrollInfo;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.corekit.im.IMKitClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class ChatBaseViewModel extends ViewModel {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient();
    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected boolean loaded;
    private boolean teamGroup;
    private String chattingAccount;
    private final MutableLiveData<FetchResult<List<ChatMessageBean>>> queryMessageLiveData = new MutableLiveData<>();
    private final MutableLiveData<FetchResult<List<ChatMessageBean>>> recMessageLiveData = new MutableLiveData<>();
    private final MutableLiveData<FetchResult<ChatMessageBean>> sendMessageLiveData = new MutableLiveData<>();
    private final MutableLiveData<FetchResult<ChatMessageBean>> attachmentProgressMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<FetchResult<ChatMessageBean>> revokeMessageLiveData = new MutableLiveData<>();
    private final MutableLiveData<FetchResult<List<String>>> userInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<FetchResult<Map<String, Object>>> msgPinLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<String, Object>> addPinMessageLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> removePinMessageLiveData = new MutableLiveData<>();

    private final Observer<List<IMMessage>> receiver = messages -> {
        List<ChatMessageBean> received = new ArrayList<>();
        for (IMMessage message : messages) {
            if (inSession(message) && !me().equals(message.getFromAccount())) received.add(bean(message));
        }
        if (!received.isEmpty()) set(recMessageLiveData, new FetchResult<>(LoadStatus.Success, received, FetchResult.FetchType.Add));
    };

    protected static <T> void set(MutableLiveData<T> data, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) data.setValue(value);
        else MAIN.post(() -> data.setValue(value));
    }

    protected static String me() {
        return String.valueOf(IMKitClient.account());
    }

    private static ChatMessageBean bean(IMMessage message) {
        return new ChatMessageBean(new IMMessageInfo(message));
    }

    /** A team's messages, or those between the two accounts of a one-to-one session. */
    private boolean inSession(IMMessage message) {
        if (sessionType == SessionTypeEnum.Team) return message.getSessionId().equals(sessionId);
        return message.getSessionType() == SessionTypeEnum.P2P
                && (message.getSessionId().equals(sessionId) && me().equals(message.getFromAccount())
                || message.getSessionId().equals(me()) && sessionId.equals(message.getFromAccount()));
    }

    private List<IMMessage> history() {
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage message : ImCloud.all()) {
            if (inSession(message)) list.add(message);
        }
        return list;
    }

    public void init(String sessionId, SessionTypeEnum sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        ImCloud.observeReceive(receiver, true);
    }

    @Override
    protected void onCleared() {
        ImCloud.observeReceive(receiver, false);
    }

    /** The whole history, to the anchor's place when one is given. */
    public void initFetch(IMMessage anchor, boolean needToScrollEnd) {
        List<ChatMessageBean> list = new ArrayList<>();
        for (IMMessage message : history()) list.add(bean(message));
        FetchResult<List<ChatMessageBean>> result = new FetchResult<>(LoadStatus.Finish, list, FetchResult.FetchType.Init);
        result.setTypeIndex(1);
        if (anchor != null) result.setExtraInfo(new AnchorScrollInfo(anchor.getUuid()));
        loaded = true;
        set(queryMessageLiveData, result);
    }

    /** Older messages than the anchor (FORWARD, type index 0) or newer ones (BACKWARD). */
    public void fetchMoreMessage(IMMessage anchor, GetMessageDirectionEnum direction) {
        List<IMMessage> all = history();
        int at = all.indexOf(anchor);
        List<IMMessage> part = direction == GetMessageDirectionEnum.FORWARD
                ? all.subList(0, Math.max(at, 0)) : all.subList(at + 1, all.size());
        List<ChatMessageBean> list = new ArrayList<>();
        for (IMMessage message : part) list.add(bean(message));
        set(queryMessageLiveData, new FetchResult<>(LoadStatus.Finish, list, FetchResult.FetchType.Add)
                .setTypeIndex(direction == GetMessageDirectionEnum.FORWARD ? 0 : 1));
    }

    /** Shows the message as sending, stores it in the IM, then shows it as sent. */
    public void sendMessage(IMMessage message, boolean resend, boolean needToast) {
        message.setStatus(MsgStatusEnum.sending);
        if (message.getAttachment() instanceof FileAttachment) message.setAttachStatus(AttachStatusEnum.transferred);
        ChatMessageBean bean = bean(message);
        set(sendMessageLiveData, new FetchResult<>(LoadStatus.Loading, bean,
                resend ? FetchResult.FetchType.Update : FetchResult.FetchType.Add));
        if (!resend || !ImCloud.all().contains(message)) ImCloud.deliver(message, me());
        message.setStatus(MsgStatusEnum.success);
        set(sendMessageLiveData, new FetchResult<>(LoadStatus.Finish, bean, FetchResult.FetchType.Update));
    }

    /**
     * In this stub aitList and serverExtension are ignored, where the UIKit puts the mentions and
     * the extension on the message.
     */
    public void sendTextMessage(String content, List<String> aitList, Map<String, Object> serverExtension) {
        sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, content), false, true);
    }

    /**
     * Here too aitList and serverExtension are dropped; only the reply link to replyTo's uuid is
     * kept.
     */
    public void replyTextMessage(String content, IMMessage replyTo, List<String> aitList, Map<String, Object> serverExtension) {
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, content);
        message.setReplyUuid(replyTo.getUuid());
        sendMessage(message, false, true);
    }

    /**
     * In this stub duration is ignored, so the audio message carries no length, unlike the UIKit's
     * audio message.
     */
    public void sendAudioMessage(File audio, long duration) {
        IMMessage message = MessageBuilder.createFileMessage(sessionId, sessionType, audio, audio.getName());
        sendMessage(new IMMessage(sessionId, sessionType, MsgTypeEnum.audio, message.getContent(), message.getAttachment()), false, true);
    }

    public void sendCustomMessage(MsgAttachment attachment, String content) {
        sendMessage(MessageBuilder.createCustomMessage(sessionId, sessionType, content, attachment), false, true);
    }

    /** A picked or taken image or video: a file address as it is, other addresses copied into the cache first. */
    public void sendImageOrVideoMessage(Uri uri) {
        File file;
        String type;
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            file = new File(uri.getPath());
            String name = file.getName();
            type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    name.substring(name.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT));
        } else {
            type = IMKitClient.getApplicationContext().getContentResolver().getType(uri);
            file = new File(IMKitClient.getApplicationContext().getCacheDir(), String.valueOf(uri.getLastPathSegment()));
            try (InputStream in = IMKitClient.getApplicationContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (Exception e) {
                return;
            }
        }
        boolean video = type != null && type.startsWith("video");
        sendMessage(MessageBuilder.createMediaMessage(sessionId, sessionType, file, video), false, true);
    }

    /** A copy of the message into another session. */
    public void sendForwardMessage(IMMessage message, String toSession, SessionTypeEnum type) {
        IMMessage copy = new IMMessage(toSession, type, message.getMsgType(), message.getContent(), message.getAttachment());
        ImCloud.deliver(copy, me());
    }

    public void revokeMessage(ChatMessageBean bean) {
        IMMessage message = bean.getMessageData().getMessage();
        message.setRevoked(true);
        ImCloud.remove(message);
        set(revokeMessageLiveData, new FetchResult<>(LoadStatus.Success, bean, FetchResult.FetchType.Update));
    }

    public void deleteMessage(IMMessageInfo info) {
        ImCloud.remove(info.getMessage());
    }

    /**
     * In this stub this only announces the pin through the LiveData; the UIKit asks the IM server
     * to pin the message and reports its answer.
     */
    public void addMessagePin(IMMessageInfo info, String ext) {
        set(addPinMessageLiveData, new Pair<>(info.getMessage().getUuid(), ext));
    }

    public void removeMsgPin(IMMessageInfo info) {
        set(removePinMessageLiveData, info.getMessage().getUuid());
    }

    public void addMsgCollection(IMMessageInfo info) {
        ImCloud.collect(me(), info.getMessage());
    }

    /**
     * In this stub this only marks the message read locally; the UIKit sends a read receipt
     * through the SDK.
     */
    public void sendReceipt(IMMessage message) {
        if (message != null && !me().equals(message.getFromAccount())) message.setStatus(MsgStatusEnum.read);
    }

    /**
     * Fetches a received attachment from its address into the kit's folder (the external files' yunxin, under its md5),
     * its progress shown on the row as it arrives; the message is then transferred with that local path, or failed.
     */
    public void downloadMessageAttachment(IMMessage message) {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        File file = new File(IMKitClient.getApplicationContext().getExternalFilesDir("yunxin"), String.valueOf(attachment.getMd5()));
        ChatMessageBean bean = bean(message);
        message.setAttachStatus(AttachStatusEnum.transferring);
        set(attachmentProgressMutableLiveData, new FetchResult<>(LoadStatus.Loading, bean, FetchResult.FetchType.Update));
        HttpUrl url = attachment.getUrl() == null ? null : HttpUrl.parse(attachment.getUrl());
        if (url == null) {
            attachmentDone(message, bean, false);
            return;
        }
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                attachmentDone(message, bean, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File part = new File(file.getPath() + ".download");
                try (Response answer = response; InputStream in = answer.body().byteStream()) {
                    if (!answer.isSuccessful()) throw new IOException("HTTP " + answer.code());
                    long total = answer.body().contentLength(), done = 0;
                    try (OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            bean.setLoadProgress(total > 0 ? done * 100f / total : 0);
                            set(attachmentProgressMutableLiveData, new FetchResult<>(LoadStatus.Loading, bean, FetchResult.FetchType.Update));
                        }
                    }
                    if (!part.renameTo(file)) throw new IOException("not kept: " + file);
                    attachment.setPath(file.getPath());
                    attachmentDone(message, bean, true);
                } catch (IOException e) {
                    attachmentDone(message, bean, false);
                }
            }
        });
    }

    private void attachmentDone(IMMessage message, ChatMessageBean bean, boolean fetched) {
        message.setAttachStatus(fetched ? AttachStatusEnum.transferred : AttachStatusEnum.fail);
        set(attachmentProgressMutableLiveData, new FetchResult<>(LoadStatus.Finish, bean, FetchResult.FetchType.Update));
    }

    /**
     * In this stub the value is only stored, where the UIKit passes the account to the SDK's
     * message service.
     */
    public void setChattingAccount() {
        chattingAccount = sessionId;
    }

    public void clearChattingAccount() {
        chattingAccount = null;
    }

    public void setTeamGroup(boolean teamGroup) {
        this.teamGroup = teamGroup;
    }

    public boolean hasLoadMessage() {
        return loaded;
    }

    public LiveData<FetchResult<List<ChatMessageBean>>> getQueryMessageLiveData() {
        return queryMessageLiveData;
    }

    public LiveData<FetchResult<List<ChatMessageBean>>> getRecMessageLiveData() {
        return recMessageLiveData;
    }

    public LiveData<FetchResult<ChatMessageBean>> getSendMessageLiveData() {
        return sendMessageLiveData;
    }

    public LiveData<FetchResult<ChatMessageBean>> getAttachmentProgressMutableLiveData() {
        return attachmentProgressMutableLiveData;
    }

    public LiveData<FetchResult<ChatMessageBean>> getRevokeMessageLiveData() {
        return revokeMessageLiveData;
    }

    public LiveData<FetchResult<List<String>>> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    public LiveData<FetchResult<Map<String, Object>>> getMsgPinLiveData() {
        return msgPinLiveData;
    }

    public LiveData<Pair<String, Object>> getAddPinMessageLiveData() {
        return addPinMessageLiveData;
    }

    public LiveData<String> getRemovePinMessageLiveData() {
        return removePinMessageLiveData;
    }
}
