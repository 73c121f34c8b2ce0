package com.dravator.basic.dao.model.response.user;

/** A media account that the user follows (a row of the local follow table). */
public class MediaFollowData {
    private final String mediaId;

    public MediaFollowData(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaId() {
        return mediaId;
    }
}
