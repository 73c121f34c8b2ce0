/*
 * Stand-in for the Ainemo/XYLink video SDK's entry point (a device and conference service that can't be had,
 * not served): keeps the logged-in external account, the current call and its local device state. A call to a
 * meeting number connects once an account is logged in; the connection, the roster, the content share and the end
 * of the call are reported to the registered NemoSDKListener on the main thread, the whiteboard to the
 * WhiteboardChangeListener. It keeps the mic, video, audio-only and camera choices; no device exists, so camera and
 * audio capture, DTMF tones, annotation sending and the host's speaking control reach nothing; a far end's camera
 * keeps the last command it was sent. What the meeting's other parties do reaches the listener as a conference
 * pushes it, raised by the far-end, host and network methods at the end (a test or a run calls them as that party
 * would): a far end joining or leaving (its video, the roster and the join/leave reminder), speaking, recording,
 * sending captions, sharing content, being recognised or inviting this device to its call; the host's muting and
 * camera request, sign-in, answer and published answers (with their pages), removing this device, locking the
 * meeting, moving this device to the waiting room and back, handing the management over and setting a password;
 * the network's level and video quality, and howling. signIn answers for the running sign-in, answerCall for the
 * invitation. Its licence check (isAuthorize, which gates cloud recording) always refuses.
 */
package com.ainemo.sdk.otf;

import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;

import com.ainemo.module.call.data.FECCCommand;
import com.ainemo.module.call.data.NewStatisticsInfo;
import com.ainemo.module.call.data.RemoteUri;
import com.ainemo.sdk.model.AIParam;
import com.ainemo.sdk.model.ConfMgmtState;
import com.ainemo.sdk.model.ConfRecordState;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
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
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<Integer, FECCCommand> cameras = new HashMap<>();
    private VideoInfo inviter;
    private String inviteNumber;
    private int inviteIndex;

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
        } else if (passwords.containsKey(config.meetingNumber)
                && !passwords.get(config.meetingNumber).equals(config.meetingPassword)) {
            response.onCallFail(NemoSDKErrorCode.WRONG_PASSWORD.getCode(), "wrong password");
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

    /** This device, then the far ends (people: shared content is none). */
    private RosterWrapper roster() {
        ArrayList<Roster> rosters = new ArrayList<>();
        rosters.add(new Roster(RemoteUri.generateUri(String.valueOf(userId), "SOFT"), displayName));
        for (VideoInfo farEnd : farEnds) {
            if (!farEnd.isContent()) {
                rosters.add(new Roster(farEnd.getRemoteID(), farEnd.getRemoteName()));
            }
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
        inviter = null;
        report(l -> l.onCallStateChange(NemoSDKListener.CallState.DISCONNECTED, "STATE:200"));
    }

    /** Answers the invitation of that index: accepted, this device leaves its call for the inviter's. */
    public void answerCall(int callIndex, boolean accept) {
        if (inviter == null || callIndex != inviteIndex) {
            return;
        }
        VideoInfo from = inviter;
        inviter = null;
        if (accept) {
            callNumber = inviteNumber;
            farEnds.clear();
            farEnds.add(from);
            reportParticipants(from.getRemoteName(), "in");
        }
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

    /** Steers the far end's camera, if it offers control. */
    public void farEndHardwareControl(int participantId, FECCCommand command, int speed) {
        if (cameras.containsKey(participantId)) {
            cameras.put(participantId, command);
        }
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

    /** The page where the vote is answered. */
    public String getVoteAnswer(VoteStartResponse response) {
        return response.getPage();
    }

    /** The page of the published results. */
    public String getVotePublish(PublishStartResponse response) {
        return response.getPage();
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
        if (connected) {
            farEnds.add(farEnd(name, 0));
            reportParticipants(name, "in");
        }
    }

    /** A far end's video; feccOri tells what of its camera can be steered (bit 0 pan, bit 1 tilt, bit 2 zoom). */
    private VideoInfo farEnd(String name, int feccOri) {
        int pid = nextParticipantId++;
        VideoInfo video = new VideoInfo();
        video.setParticipantId(pid);
        video.setRemoteName(name);
        video.setRemoteID(RemoteUri.generateUri(String.valueOf(pid), "SOFT"));
        video.setDataSourceID("RemoteSource-" + pid);
        video.setLayoutVideoState("kLayoutStateReceived");
        video.setFeccOri(feccOri);
        if (feccOri != 0) {
            cameras.put(pid, FECCCommand.FECC_TURN_STOP);
        }
        return video;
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

    /**
     * The host starts a sign-in (vote type 2) or an answer (3), with its time in seconds (0: until stopped) and the
     * page where it is answered.
     */
    public void hostStartsVote(int voteType, long seconds, String page) {
        VoteStartResponse started = new VoteStartResponse(voteType, seconds > 0, seconds, page);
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

    /** The host shows the answers' results on that page to the meeting, or (null) stops showing them. */
    public void hostPublishesAnswers(String page) {
        report(l -> {
            if (page != null) {
                l.onPublishAnswerStart(new PublishStartResponse(3, page));
            } else {
                l.onPublishAnswerStop(new PublishStopResponse());
            }
        });
    }

    /** The far end of that name, or null. */
    private VideoInfo farEnd(String name) {
        for (VideoInfo video : farEnds) {
            if (!video.isContent() && video.getRemoteName().equals(name)) {
                return video;
            }
        }
        return null;
    }

    /** A far end joins whose camera this device can steer: pan, tilt and zoom. */
    public void farEndJoinsWithCamera(String name) {
        if (connected) {
            farEnds.add(farEnd(name, 7));
            reportParticipants(name, "in");
        }
    }

    /** The last command the camera of the far end of that name was sent (FECC_TURN_STOP before any). */
    public FECCCommand farEndCamera(String name) {
        VideoInfo video = farEnd(name);
        return video == null ? null : cameras.get(video.getParticipantId());
    }

    /** The far end of that name speaks; null: nobody speaks. */
    public void farEndSpeaks(String name) {
        VideoInfo video = name == null ? null : farEnd(name);
        List<Speaker> speakers = video == null ? Collections.emptyList()
                : Collections.singletonList(new Speaker(video.getRemoteID()));
        report(l -> l.onSpeakerChanged(speakers));
    }

    /** The far end of that name starts or stops a cloud recording of the meeting. */
    public void farEndRecords(String name, boolean recording) {
        ConfRecordState state = new ConfRecordState(recording ? RecordingState.RECORDING_STATE_ACTING
                : RecordingState.RECORDING_STATE_IDLE, name, false);
        report(l -> l.onRecordStatusNotification(state));
    }

    /** A caption line of what the far end of that name says (one line a speaker); null clears the captions. */
    public void farEndCaptions(String name, String text) {
        String ts = String.valueOf(System.currentTimeMillis());
        String action = text != null ? "push" : "cancel";
        report(l -> l.onCaptionNotification(null, name, name, text, null, action, ts, ts, null));
    }

    /** The far end of that name shares its screen of that size as content; a width of 0 stops it. */
    public void farEndSharesContent(String name, int width, int height) {
        VideoInfo sharer = farEnd(name);
        if (sharer == null) {
            return;
        }
        farEnds.removeIf(video -> video.isContent());
        if (width > 0) {
            VideoInfo content = new VideoInfo();
            content.setContent(true);
            content.setParticipantId(sharer.getParticipantId());
            content.setRemoteName(name);
            content.setRemoteID(sharer.getRemoteID());
            content.setDataSourceID("ContentSource-" + sharer.getParticipantId());
            content.setLayoutVideoState("kLayoutStateReceived");
            farEnds.add(0, content);
        }
        ArrayList<VideoInfo> videos = new ArrayList<>(farEnds);
        VideoStreamInfo size = new VideoStreamInfo(sharer.getParticipantId(), width, height, width, height);
        report(l -> {
            l.onVideoDataSourceChange(videos, width > 0);
            if (width > 0) {
                l.onVideoStreamInfo(size);
            }
        });
    }

    /** The conference reads the nameplate in the video of the far end of that name. */
    public void farEndRecognised(String name, String nameplate) {
        VideoInfo video = farEnd(name);
        if (video != null) {
            AIParam face = new AIParam(video.getParticipantId(), 2, video.getRemoteID(), nameplate);
            report(l -> l.onAiFace(face, false));
        }
    }

    /** The far end of that name invites this device to its call of that number; answerCall answers. */
    public void farEndInvites(String name, String number) {
        if (connected) {
            inviter = farEnd(name, 0);
            inviteNumber = number;
            int index = ++inviteIndex;
            report(l -> l.onCallInvite(index, number, name));
        }
    }

    /** The inviter withdraws the invitation. */
    public void farEndCancelsInvite() {
        if (inviter != null) {
            inviter = null;
            int index = inviteIndex;
            report(l -> l.onCallInviteCancel(index));
        }
    }

    /** The host removes this device from the meeting with that reason: the call ends. */
    public void hostRemoves(String reason) {
        if (connected) {
            report(l -> l.onKickOut(0, reason));
            hangup();
        }
    }

    public void hostLocks(boolean locked) {
        report(l -> l.onMeetingLocked(locked));
    }

    /** The host moves this device to the waiting room with that reason. */
    public void hostMovesToWaiting(String reason) {
        if (connected) {
            report(l -> l.onMeetingWaitStateChange(reason));
        }
    }

    /** The host lets this device back from the waiting room into the meeting. */
    public void hostAdmits() {
        if (connected) {
            report(l -> l.onCallStateChange(NemoSDKListener.CallState.CONNECTED, ""));
        }
    }

    /**
     * The host of that name hands the meeting's management to this device, or (toThisDevice false) this device
     * hands it to them.
     */
    public void hostHandsOver(String host, boolean toThisDevice) {
        String partners = toThisDevice ? "[\"" + host + "\"]" : "[]";
        report(l -> {
            l.onMeetingHostChanged(toThisDevice);
            l.onIMNotification(0, "ccsPartner", partners);
        });
    }

    /** The host gives the meeting of that number a password (null: none), which makeCall then asks for. */
    public void hostSetsPassword(String number, String password) {
        if (password == null) {
            passwords.remove(number);
        } else {
            passwords.put(number, password);
        }
    }

    /** The network's quality: 1 (bad) to 4 (good). */
    public void networkLevelChanges(int level) {
        report(l -> l.onNetworkIndicatorLevel(level));
    }

    /** The video's quality changes (0 normal, 1-5 why it is low). */
    public void videoStatusChanges(int status) {
        report(l -> l.onVideoStatusChange(status));
    }

    /** Howling is heard in the room's sound, or it stopped. */
    public void howlingDetected(boolean howling) {
        report(l -> l.onHowlingDetected(howling));
    }
}
