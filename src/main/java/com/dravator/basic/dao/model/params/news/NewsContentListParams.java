/*
 * Request body for one page of a channel's news; its public fields can be set directly or through
 * the setters, and unset numbers stay 0.
 */
package com.dravator.basic.dao.model.params.news;

/** Asks for a page of a channel's news. */
public class NewsContentListParams {
    public String channelId;
    public int pageNum;
    public int pageSize;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
