package com.dravator.basic.dao.model.params.news;

/** Asks for a short video's bound data. */
public class ShortVideoParams {
    private String contentId;


    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
