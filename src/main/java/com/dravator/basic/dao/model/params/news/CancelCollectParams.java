package com.dravator.basic.dao.model.params.news;

/** Body of the cancel-collect call: the collected contents' ids (comma-separated) and their type. */
public class CancelCollectParams {
    private String contentIds;
    private int contentType;

    public String getContentIds() {
        return contentIds;
    }

    public void setContentIds(String contentIds) {
        this.contentIds = contentIds;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
