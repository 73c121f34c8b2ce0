/*
 * Stand-in for the Ainemo/XYLink video SDK's entry point (a device and conference service that can't be had,
 * not served): keeps the logged-in external account, the current call and its local device state. A call to a
 * meeting number connects once an account is logged in; the connection, the roster (this device alone), the
 * content share and the end of the call are reported to the registered NemoSDKListener on the main thread, the
 * whiteboard to the WhiteboardChangeListener. It keeps the mic, video, audio-only and camera choices; no device
 * and no far end exist, so camera and audio capture, far-end camera control, DTMF tones, annotation sending and
 * the host's speaking control reach nothing, and nothing arrives from other participants.
 * Its licence check (isAuthorize, which gates cloud recording) always refuses.
 */
package com.ainemo.sdk.otf;

import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;

import com.ainemo.module.call.data.FECCCommand;
import com.ainemo.module.call.data.NewStatisticsInfo;
import com.ainemo.module.call.data.RemoteUri;
import com.ainemo.sdk.model.PublishStartResponse;
import com.ainemo.sdk.model.VoteStartResponse;

import java.util.ArrayList;

public class NemoSDK {
    public interface MicAudioDataListener {
        void onMicAudioData(byte[] buffer, int offset, int size, int sampleRate, int channels, int format);
    }

    public interface MediaEventCallback {
        void onMediaEvent(String event);
    }

    public interface InteractiveEventCallback {
        void onInteractiveEvent(String event);
    }

    private static final NemoSDK INSTANCE = new NemoSDK();
    private String displayName;
    private String externalUserId;
    private long userId;
    private String callNumber;
    private long connectedAt;
    private boolean connected;
    private NemoSDKListener listener;
    private WhiteboardChangeListener whiteboardListener;
    private boolean micMuted;
    private boolean videoMuted;
    private boolean audioOnly;
    private int cameraId = defaultCameraId();
    private int contentType = -1;
    private boolean whiteboard;

    public static NemoSDK getInstance() {
        return INSTANCE;
    }

    /** The local camera preview's data source. */
    public static String getLocalVideoStreamID() {
        return "LocalPreviewID";
    }

    /** The front camera. */
    public static int defaultCameraId() {
        return 1;
    }

    private Settings settings;

    /** Starts the SDK with the app's settings; it starts once an extension id is given. */
    public void init(android.content.Context context, Settings settings, NemoSDKInitCallBack callBack) {
        if (settings.getExtId() == null || settings.getExtId().isEmpty()) {
            callBack.nemoSdkInitFail(NemoSDKErrorCode.UNAUTHORIZED.getCode(), "no extension id");
            return;
        }
        this.settings = settings;
        callBack.nemoSdkInitSuccess();
    }

    /** Stops the SDK: the account and the call end. */
    public void shutdown() {
        settings = null;
        displayName = null;
        externalUserId = null;
        callNumber = null;
    }

    public boolean inCalling() {
        return callNumber != null;
    }

    public void loginExternalAccount(String displayName, String externalUserId, ConnectNemoCallback callback) {
        if (externalUserId == null || externalUserId.isEmpty()) {
            callback.onFailed(NemoSDKErrorCode.INVALID_USER_ID.getCode());
            return;
        }
        this.displayName = displayName;
        this.externalUserId = externalUserId;
        this.userId = externalUserId.hashCode() & 0x7fffffffL;
        LoginResponseData data = new LoginResponseData(displayName, externalUserId);
        callback.onSuccess(data, false);
    }

    public void makeCall(NemoCallConfig config, MakeCallResponse response) {
        if (externalUserId == null) {
            response.onCallFail(NemoSDKErrorCode.UNAUTHORIZED.getCode(), "not logged in");
        } else if (config.meetingNumber == null || config.meetingNumber.isEmpty()) {
            response.onCallFail(NemoSDKErrorCode.INVALID_CONFERENCE_NO.getCode(), "no meeting number");
        } else {
            callNumber = config.meetingNumber;
            connected = false;
            micMuted = config.micMute;
            videoMuted = config.videoMute;
            response.onCallSuccess();
            connectIfListening();
        }
    }

    /** The call screen's listener; a call that is dialling connects once one is registered. */
    public void setNemoSDKListener(NemoSDKListener listener) {
        this.listener = listener;
        connectIfListening();
    }

    private void connectIfListening() {
        if (listener == null || callNumber == null || connected) {
            return;
        }
        connected = true;
        connectedAt = System.currentTimeMillis();
        String number = callNumber;
        onMain(() -> {
            NemoSDKListener l = listener;
            if (l == null || !number.equals(callNumber)) {
                return;
            }
            l.onCallStateChange(NemoSDKListener.CallState.CONNECTED, "");
            ArrayList<Roster> rosters = new ArrayList<>();
            rosters.add(new Roster(RemoteUri.generateUri(String.valueOf(userId), "SOFT"), displayName));
            l.onRosterChange(rosters.size(), new RosterWrapper(rosters));
        });
    }

    private static void onMain(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    public void hangup() {
        hangup(false);
    }

    /** Leaves the call; the flag asks the meeting to keep a running cloud recording. */
    public void hangup(boolean keepRecording) {
        if (callNumber == null) {
            return;
        }
        callNumber = null;
        connected = false;
        contentType = -1;
        whiteboard = false;
        NemoSDKListener l = listener;
        if (l != null) {
            onMain(() -> l.onCallStateChange(NemoSDKListener.CallState.DISCONNECTED, "STATE:200"));
        }
    }

    /** No incoming call or invite ever rings here, so there is none to answer. */
    public void answerCall(int callIndex, boolean accept) {
    }

    /** The cloud-recording licence: this stand-in holds none. */
    public boolean isAuthorize() {
        return false;
    }

    public void startRecord(String number, RecordCallback callback) {
        callback.onFailed("{\"reason\":\"UNAUTHORIZED\"}");
    }

    public void stopRecord() {
    }

    public String getUserName() {
        return displayName;
    }

    public long getUserId() {
        return userId;
    }

    public void registerWhiteboardChangeListener(WhiteboardChangeListener listener) {
        whiteboardListener = listener;
    }

    public void startWhiteboard() {
        if (connected && !whiteboard) {
            whiteboard = true;
            WhiteboardChangeListener l = whiteboardListener;
            if (l != null) {
                l.onWhiteboardStart();
            }
        }
    }

    public void stopWhiteboard() {
        if (whiteboard) {
            whiteboard = false;
            WhiteboardChangeListener l = whiteboardListener;
            if (l != null) {
                l.onWhiteboardStop();
            }
        }
    }

    /** Starts sending content: 3 = pictures, 0 = the screen. */
    public void dualStreamStart(int type, boolean withAudio) {
        if (!connected) {
            return;
        }
        contentType = type;
        reportDual(NemoSDKListener.NemoDualState.NEMO_DUAL_STATE_RECEIVING, type);
    }

    public void dualStreamStop(int type) {
        if (contentType != type) {
            return;
        }
        contentType = -1;
        reportDual(NemoSDKListener.NemoDualState.NEMO_DUAL_STAT_IDLE, type);
    }

    private void reportDual(NemoSDKListener.NemoDualState state, int type) {
        NemoSDKListener l = listener;
        if (l != null) {
            onMain(() -> l.onDualStreamStateChange(state, type));
        }
    }

    /** The content stream's data source while pictures are sent. */
    public String getDataSourceId() {
        return contentType == 3 ? "ContentSource-" + callNumber : null;
    }

    public void startAnnotation() {
    }

    public void stopAnnotation() {
    }

    public void sendAnnotationMessage(String json) {
    }

    public void sendDtmf(String remoteUri, String key) {
    }

    public void farEndHardwareControl(int participantId, FECCCommand command, int speed) {
    }

    public void requestCamera() {
    }

    public void releaseCamera() {
    }

    public void switchCamera(int cameraId) {
        this.cameraId = cameraId;
    }

    public int getCameraId() {
        return cameraId;
    }

    public void requestAudioMic() {
    }

    public void releaseAudioMic() {
    }

    public void releaseLayout() {
    }

    public void enableMic(boolean mute, boolean notify) {
        micMuted = mute;
    }

    public void enableMic(boolean mute, boolean notify, String reason) {
        micMuted = mute;
    }

    public boolean isMicMuted() {
        return micMuted;
    }

    public void setVideoMute(boolean mute) {
        videoMuted = mute;
    }

    public boolean isVideoMuted() {
        return videoMuted;
    }

    public void setSpeakerMute(boolean mute) {
    }

    public void switchCallMode(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    public void handUp() {
    }

    public void handDown() {
    }

    public void endSpeech() {
    }

    /** The call's duration and number while connected. */
    public NewStatisticsInfo getStatisticsInfo() {
        if (!connected) {
            return null;
        }
        NewStatisticsInfo info = new NewStatisticsInfo();
        info.callNumber = callNumber;
        info.callDuration = (System.currentTimeMillis() - connectedAt) / 1000L;
        return info;
    }

    /** The meeting-management page comes from the conference service, which no stand-in can give. */
    public String getMeetingHost() {
        return null;
    }

    public String getVoteAnswer(VoteStartResponse response) {
        return null;
    }

    public String getVotePublish(PublishStartResponse response) {
        return null;
    }

    public void signIn(VoteStartResponse response) {
    }

    public String getRecordingUri(String remoteUri) {
        return null;
    }

    public void setOrientation(int orientation) {
    }

    public void setLocalVideoFlip(boolean flip) {
    }

    public void enableElectronicBadge(boolean enable) {
    }

    public void enabledFaceDetectType(int type, boolean enable) {
    }

    public void setMicAudioDataListener(MicAudioDataListener listener) {
    }

    public void setMediaEventCallback(MediaEventCallback callback) {
    }

    public void setInteractiveEventCallback(InteractiveEventCallback callback) {
    }

    public void startCaptureContentAudio(MediaProjection projection) {
    }

    public void stopCaptureContentAudio() {
    }
}
