/* Stand-in for the Ainemo video SDK's layout entry of one video (vendor SDK, not served). */
package com.ainemo.sdk.otf;

public class VideoInfo {
    private String layoutVideoState;
    private String dataSourceID;
    private String videoMuteReason;
    private String remoteName;
    private String remoteID;
    private int participantId;
    private int feccOri;
    private boolean videoMute;
    private boolean content;

    public String getLayoutVideoState() {
        return layoutVideoState;
    }

    public void setLayoutVideoState(String layoutVideoState) {
        this.layoutVideoState = layoutVideoState;
    }

    public String getDataSourceID() {
        return dataSourceID;
    }

    public void setDataSourceID(String dataSourceID) {
        this.dataSourceID = dataSourceID;
    }

    public String getVideoMuteReason() {
        return videoMuteReason;
    }

    public void setVideoMuteReason(String videoMuteReason) {
        this.videoMuteReason = videoMuteReason;
    }

    public String getRemoteName() {
        return remoteName;
    }

    public void setRemoteName(String remoteName) {
        this.remoteName = remoteName;
    }

    public String getRemoteID() {
        return remoteID;
    }

    public void setRemoteID(String remoteID) {
        this.remoteID = remoteID;
    }

    public int getParticipantId() {
        return participantId;
    }

    public void setParticipantId(int participantId) {
        this.participantId = participantId;
    }

    public int getFeccOri() {
        return feccOri;
    }

    /** The far end's camera control: bit 0 pan, bit 1 tilt, bit 2 zoom. */
    public void setFeccOri(int feccOri) {
        this.feccOri = feccOri;
    }

    public boolean isVideoMute() {
        return videoMute;
    }

    public void setVideoMute(boolean videoMute) {
        this.videoMute = videoMute;
    }

    public boolean isContent() {
        return content;
    }

    public void setContent(boolean content) {
        this.content = content;
    }

    /** The far end sends audio only. */
    public boolean isAudioOnly() {
        return "kLayoutStateReceivedAudioOnly".equals(layoutVideoState);
    }
}
