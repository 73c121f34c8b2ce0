/*
 * Carries one follow change of a media account as an immutable pair, the account id and its new
 * subscribe state, both fixed in the constructor.
 */
package com.dravator.basic.dao.model.events;

/** A media account was followed (isSubscribe 1) or unfollowed (0). */
public class MediaFollowEvent {
    private final String mediaId;
    private final int isSubscribe;

    public MediaFollowEvent(String mediaId, int isSubscribe) {
        this.mediaId = mediaId;
        this.isSubscribe = isSubscribe;
    }

    public String getMediaId() {
        return mediaId;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }
}
