package com.dravator.basic.dao.model.params.news;

/** Asks for a page of a channel's news. */
public class NewsContentListParams {
    public String channelId;
    public int pageNum;
    public int pageSize;
}
