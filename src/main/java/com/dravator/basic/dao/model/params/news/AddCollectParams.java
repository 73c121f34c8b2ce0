/*
 * Mutable request body that holds only the id of the content to collect, set through its setter.
 */
package com.dravator.basic.dao.model.params.news;

/** Collects a news item. */
public class AddCollectParams {
    private String contentId;


    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
