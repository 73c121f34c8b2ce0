package com.dravator.basic.dao.model.response.topic;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

/** One channel of a topic page: its name, its content, shown as a card list or (group type 2) a two-column grid. */
public class TopicChannelBean {
    private String id;
    private String name;
    private int topicGroupType;
    private String groupJsonUrl;
    private long version;
    private List<NewsItemBean> contentList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTopicGroupType() {
        return topicGroupType;
    }

    public String getGroupJsonUrl() {
        return groupJsonUrl;
    }

    public long getVersion() {
        return version;
    }

    public List<NewsItemBean> getContentList() {
        return contentList;
    }
}
