package com.dravator.basic.dao.model.response.topic;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

/** A topic that a news item stands for (its cover); as a card, its content items and whether its channel row is hidden. */
public class NewsTopicBean {
    private String id;
    private String title;
    private String publishTime;
    private boolean hideChannel;
    private List<NewsItemBean> contentList;
    private String mCoverImg_s;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getMCoverImg_s() {
        return mCoverImg_s;
    }

    public boolean isHideChannel() {
        return hideChannel;
    }

    public List<NewsItemBean> getContentList() {
        return contentList;
    }
}
