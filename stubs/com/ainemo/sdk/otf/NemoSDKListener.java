/*
 * Stand-in for the Ainemo video SDK's call listener (vendor SDK, not served): the call events this stand-in
 * reports to the listener an app registers with NemoSDK.setNemoSDKListener.
 */
package com.ainemo.sdk.otf;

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
}
