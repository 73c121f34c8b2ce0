package com.dravator.basic.dao.model.response.live;

/** A live broadcast that a news item stands for. */
public class NewsLiveBean {
    private String id;
    private String title;
    private String publishTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishTime() {
        return publishTime;
    }
}
