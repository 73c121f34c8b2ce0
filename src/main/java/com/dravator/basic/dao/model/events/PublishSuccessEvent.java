package com.dravator.basic.dao.model.events;

/** A user video was published: mediaId names the list item it is. */
public class PublishSuccessEvent {
    private final String mediaId;

    public PublishSuccessEvent(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaId() {
        return mediaId;
    }
}
