/*
 * Stand-in for the Ainemo video SDK's call listener (vendor SDK, not served): the call and conference events this
 * stand-in reports to the listener an app registers with NemoSDK.setNemoSDKListener.
 */
package com.ainemo.sdk.otf;

import com.ainemo.sdk.model.AIParam;
import com.ainemo.sdk.model.ConfMgmtState;
import com.ainemo.sdk.model.ConfRecordState;
import com.ainemo.sdk.model.InOutMeetingInfo;
import com.ainemo.sdk.model.PublishStartResponse;
import com.ainemo.sdk.model.PublishStopResponse;
import com.ainemo.sdk.model.VoteStartResponse;
import com.ainemo.sdk.model.VoteStopResponse;
import com.ainemo.sdk.module.rest.model.SignResultResponse;

import java.util.List;

public interface NemoSDKListener {
    enum CallState { CONNECTING, CONNECTED, DISCONNECTED }

    enum NemoDualState { NEMO_DUAL_STAT_IDLE, NEMO_DUAL_STATE_RECEIVING, NEMO_DUAL_STATE_NOBANDWIDTH, NEMO_DUAL_STATE_FAILED }

    /** reason is "STATE:200" for a normal end. */
    void onCallStateChange(CallState state, String reason);

    void onRosterChange(int count, RosterWrapper roster);

    void onVideoDataSourceChange(List<VideoInfo> videoInfos, boolean hasVideoContent);

    /** contentType 3 = pictures, 0 = screen. */
    void onDualStreamStateChange(NemoDualState state, int contentType);

    /** The host's management of the meeting: muting, what may be shared, the chairman. */
    void onConfMgmtStateChanged(ConfMgmtState state);

    /** The host asks this device to mute: "muteVideoQuery" asks for its camera. */
    void onMeetingMuteQuery(String type);

    /** Participants who joined ("in") or left ("out"). */
    void onInOutReminder(List<InOutMeetingInfo> infos);

    void onAnswerStart(VoteStartResponse response);

    void onAnswerStop(VoteStopResponse response);

    void onPublishAnswerStart(PublishStartResponse response);

    void onPublishAnswerStop(PublishStopResponse response);

    void onSignatureStart(VoteStartResponse response);

    void onSignatureStop(VoteStopResponse response);

    /** The answer to NemoSDK.signIn. */
    void onSignatureResult(SignResultResponse response);

    /** The host removed this device from the meeting; the call ends after it. */
    void onKickOut(int code, String reason);

    /** The local network's quality, 1 (bad) to 4 (good). */
    void onNetworkIndicatorLevel(int level);

    /** The video's quality: 0 normal, 1 low local bandwidth, 2 busy device, 3 far end's network, 4 network error, 5 weak WiFi. */
    void onVideoStatusChange(int status);

    void onRecordStatusNotification(ConfRecordState state);

    /** A caption line: action "push" shows it, "cancel" clears the captions. */
    void onCaptionNotification(String role, String from, String key, String content, String language,
            String action, String ts, String lastTs, String version);

    /** The meeting's management was handed over: values is the JSON list of the former managers, "[]" when it left this device. */
    void onIMNotification(int callIndex, String type, String values);

    /** Another call's invitation during this one; answerCall(callIndex, ...) answers it. */
    void onCallInvite(int callIndex, String remoteUri, String remoteName);

    /** The invitation was withdrawn. */
    void onCallInviteCancel(int callIndex);

    /** Faces found in a video: local, in this device's own. */
    void onAiFace(AIParam aiParam, boolean local);

    /** Who is speaking now. */
    void onSpeakerChanged(List<Speaker> speakers);

    /** The size of a received stream. */
    void onVideoStreamInfo(VideoStreamInfo info);

    /** This device became the meeting's host, or stopped being it. */
    void onMeetingHostChanged(boolean isHost);

    void onMeetingLocked(boolean locked);

    /** The host moved this device to the waiting room, with the reason. */
    void onMeetingWaitStateChange(String reason);

    void onHowlingDetected(boolean isHowling);
}
