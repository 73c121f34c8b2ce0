package com.dravator.basic.dao.model.response.news;

import java.util.List;

/** The data of the ninth top-news style: its news list. */
public class ChannelHeaderTop9Data {
    private List<NewsItemBean> newsList;

    public List<NewsItemBean> getNewsList() {
        return newsList;
    }
}
