/*
 * Holds a content id and a second id, cId, for a detail request. Both are plain get/set pairs with
 * no checks, so either one stays null until its setter is called.
 */
package com.dravator.basic.dao.model.params.subscribe;

/** Asks for one media content's detail. */
public class MediaContentDetailParams {
    private String contentId;
    private String cId;


    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getCId() {
        return cId;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }
}
