/*
 * Stand-in for the Ali RTC SDK's engine (a device and media service, not served): keeps the channel joined with its
 * auth, with the camera on or off; a join needs a channel, user and token.
 */
package com.alivc.rtc;

import android.content.Context;

public class AliRtcEngine {
    private static AliRtcEngine instance;
    private AliRtcAuthInfo channel;
    private boolean cameraOff;

    public static synchronized AliRtcEngine getInstance(Context context) {
        if (instance == null) instance = new AliRtcEngine();
        return instance;
    }

    /** 0 when joined, else an error code. */
    public int joinChannel(AliRtcAuthInfo info, String userName) {
        if (info.channelId == null || info.channelId.isEmpty() || info.userId == null || info.token == null) return -1;
        channel = info;
        return 0;
    }

    public void muteLocalCamera(boolean mute) {
        cameraOff = mute;
    }

    public boolean isLocalCameraMuted() {
        return cameraOff;
    }

    public boolean isInCall() {
        return channel != null;
    }

    public String getChannelId() {
        return channel == null ? null : channel.channelId;
    }

    public int leaveChannel() {
        channel = null;
        return 0;
    }

    public static class AliRtcAuthInfo {
        public String appId;
        public String channelId;
        public String userId;
        public String nonce;
        public long timestamp;
        public String token;
        public String[] gslb;
    }
}
