/*
 * Mutable request body with a getter and setter for each field: the channel and content ids name
 * what the recommendations follow, and the page number and size pick one page of them.
 */
package com.dravator.basic.dao.model.params.news;

/** One page of videos recommended after a content. */
public class RecommendVideoListParam {
    private String channelId;
    private String contentId;
    /**
     * Both page numbers start at 0 until they are set.
     */
    private int pageNum;
    private int pageSize;


    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
