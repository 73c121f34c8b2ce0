/*
 * Holds the content and user ids of one praise request. The caller sets both ids through the
 * setters, and the getters return them unchanged. Nothing is checked or given a default, so an id
 * that is never set stays null.
 */
package com.dravator.basic.dao.model.params.subscribe;

/** Praises a media content (or cancels the praise). */
public class AddPraiseParams {
    private String contentId;
    private String userId;


    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
