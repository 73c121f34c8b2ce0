/*
 * Stand-in for the Ainemo/XYLink video SDK's entry point (a device and conference service that can't be had,
 * not served): keeps the logged-in external account, the current call and its local device state. A call to a
 * meeting number connects once an account is logged in; the connection, the roster, the content share and the end
 * of the call are reported to the registered NemoSDKListener on the main thread, the whiteboard to the
 * WhiteboardChangeListener. It keeps the mic, video, audio-only and camera choices; no device exists, so camera and
 * audio capture, far-end camera control, DTMF tones, annotation sending and the host's speaking control reach
 * nothing. What the meeting's other parties do reaches the listener as a conference pushes it, raised by the
 * far-end and host methods at the end (a test or a run calls them as that party would): a far end joining or
 * leaving (its video, the roster and the join/leave reminder), the host's muting and camera request, and the
 * host's sign-in, answer and published answers; signIn answers for the running sign-in.
 * Its licence check (isAuthorize, which gates cloud recording) always refuses.
 */
package com.ainemo.sdk.otf;

import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;

import com.ainemo.module.call.data.FECCCommand;
import com.ainemo.module.call.data.NewStatisticsInfo;
import com.ainemo.module.call.data.RemoteUri;
import com.ainemo.sdk.model.ConfMgmtState;
import com.ainemo.sdk.model.InOutMeetingInfo;
import com.ainemo.sdk.model.PublishStartResponse;
import com.ainemo.sdk.model.PublishStopResponse;
import com.ainemo.sdk.model.VoteStartResponse;
import com.ainemo.sdk.model.VoteStopResponse;
import com.ainemo.sdk.module.rest.model.SignResultResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Consumer;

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
    private final ArrayList<VideoInfo> farEnds = new ArrayList<>();
    private int nextParticipantId = 1001;
    private VoteStartResponse vote;
    private boolean signed;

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
        RosterWrapper roster = roster();
        onMain(() -> {
            NemoSDKListener l = listener;
            if (l == null || !number.equals(callNumber)) {
                return;
            }
            l.onCallStateChange(NemoSDKListener.CallState.CONNECTED, "");
            l.onRosterChange(roster.getRosters().size(), roster);
        });
    }

    /** This device, then the far ends. */
    private RosterWrapper roster() {
        ArrayList<Roster> rosters = new ArrayList<>();
        rosters.add(new Roster(RemoteUri.generateUri(String.valueOf(userId), "SOFT"), displayName));
        for (VideoInfo farEnd : farEnds) {
            rosters.add(new Roster(farEnd.getRemoteID(), farEnd.getRemoteName()));
        }
        return new RosterWrapper(rosters);
    }

    /** An event of the call, told to the listener on the main thread. */
    private void report(Consumer<NemoSDKListener> event) {
        NemoSDKListener l = listener;
        if (l != null) {
            onMain(() -> event.accept(l));
        }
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
        farEnds.clear();
        vote = null;
        report(l -> l.onCallStateChange(NemoSDKListener.CallState.DISCONNECTED, "STATE:200"));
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
        report(l -> l.onDualStreamStateChange(state, type));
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

    /** Signs in to the running sign-in; the result comes to the listener. */
    public void signIn(VoteStartResponse response) {
        String status = response != vote ? "VOTE_NOT_FOUND" : signed ? "VOTE_REPEAT" : "SUCCESS";
        if (response == vote) {
            signed = true;
        }
        report(l -> l.onSignatureResult(new SignResultResponse(status)));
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

    // What the meeting's other parties do, as the conference pushes it.

    /** A far end joins the call: its video, the roster and a join reminder are reported. */
    public void farEndJoins(String name) {
        if (!connected) {
            return;
        }
        int pid = nextParticipantId++;
        VideoInfo video = new VideoInfo();
        video.setParticipantId(pid);
        video.setRemoteName(name);
        video.setRemoteID(RemoteUri.generateUri(String.valueOf(pid), "SOFT"));
        video.setDataSourceID("RemoteSource-" + pid);
        video.setLayoutVideoState("kLayoutStateReceived");
        farEnds.add(video);
        reportParticipants(name, "in");
    }

    /** The far end of that name leaves the call. */
    public void farEndLeaves(String name) {
        if (farEnds.removeIf(video -> video.getRemoteName().equals(name))) {
            reportParticipants(name, "out");
        }
    }

    private void reportParticipants(String name, String inOut) {
        RosterWrapper roster = roster();
        ArrayList<VideoInfo> videos = new ArrayList<>(farEnds);
        report(l -> {
            l.onRosterChange(roster.getRosters().size(), roster);
            l.onVideoDataSourceChange(videos, false);
            l.onInOutReminder(Collections.singletonList(new InOutMeetingInfo(name, inOut)));
        });
    }

    /** The host mutes or unmutes this device; muteDisabled: it may not unmute itself, only raise its hand. */
    public void hostMutes(boolean mute, boolean muteDisabled) {
        ConfMgmtState state = new ConfMgmtState();
        state.operation = mute ? "mute" : "unmute";
        state.muteIsDisabled = muteDisabled;
        report(l -> l.onConfMgmtStateChanged(state));
    }

    /** The host asks this device to turn its camera off. */
    public void hostAsksVideoOff() {
        report(l -> l.onMeetingMuteQuery("muteVideoQuery"));
    }

    /** The host starts a sign-in (vote type 2) or an answer (3), with its time in seconds (0: until stopped). */
    public void hostStartsVote(int voteType, long seconds) {
        VoteStartResponse started = new VoteStartResponse(voteType, seconds > 0, seconds);
        vote = started;
        signed = false;
        report(l -> {
            if (voteType == 2) {
                l.onSignatureStart(started);
            } else {
                l.onAnswerStart(started);
            }
        });
    }

    /** The host ends the running sign-in or answer. */
    public void hostStopsVote() {
        if (vote == null) {
            return;
        }
        int voteType = vote.getVoteType();
        vote = null;
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        VoteStopResponse stop = new VoteStopResponse(utc.format(new Date()));
        report(l -> {
            if (voteType == 2) {
                l.onSignatureStop(stop);
            } else {
                l.onAnswerStop(stop);
            }
        });
    }

    /** The host shows the answers' results to the meeting, or stops showing them. */
    public void hostPublishesAnswers(boolean publish) {
        report(l -> {
            if (publish) {
                l.onPublishAnswerStart(new PublishStartResponse(3));
            } else {
                l.onPublishAnswerStop(new PublishStopResponse());
            }
        });
    }
}
