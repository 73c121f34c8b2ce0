package com.dravator.basic.dao.model.response.topic;

/** A topic that a news item stands for. */
public class NewsTopicBean {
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
