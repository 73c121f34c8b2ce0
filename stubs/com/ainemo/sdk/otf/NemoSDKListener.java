/*
 * Stand-in for the Ainemo video SDK's call listener (vendor SDK, not served): the call and conference events this
 * stand-in reports to the listener an app registers with NemoSDK.setNemoSDKListener.
 */
package com.ainemo.sdk.otf;

import com.ainemo.sdk.model.ConfMgmtState;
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
}
