package com.dravator.basic.dao.model.response.news;

/** A city topic of the life circle: id and title. */
public class CityTopicDetailResponse {
    private String topicId;
    private String title;

    public String getTopicId() {
        return topicId;
    }

    public String getTitle() {
        return title;
    }
}
