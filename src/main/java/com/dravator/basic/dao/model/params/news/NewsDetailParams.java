package com.dravator.basic.dao.model.params.news;

/** Asks for one news item's detail. */
public class NewsDetailParams {
    private String id;
    private int contentType;

    public void setId(String id) {
        this.id = id;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
