package com.dravator.basic.dao.model.events;

/** The media account whose own user videos a list shows changed. */
public class MediaChangeEvent {
    private final String mediaId;

    public MediaChangeEvent(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaId() {
        return mediaId;
    }
}
