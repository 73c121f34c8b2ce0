/*
 * Carries the content, media and user ids of one collect request as plain get/set pairs. Nothing
 * is checked, and the fields have no initial values, so any id the caller does not set is sent as
 * null.
 */
package com.dravator.basic.dao.model.params.subscribe;

/** Collects a media content (or cancels it). */
public class MediaAddCollectParams {
    private String contentId;
    private String mediaId;
    private String userId;


    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
