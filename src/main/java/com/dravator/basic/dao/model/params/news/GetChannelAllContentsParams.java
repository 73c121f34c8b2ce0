/*
 * Write-only request body in which each of the eight fields has a setter and none has a getter.
 * Unset strings stay null and unset numbers stay 0, so the page number and size must be set
 * explicitly.
 */
package com.dravator.basic.dao.model.params.news;

/** Searches a channel's contents: a page of those that match the keyword (in titles only for search type 1) and dates. */
public class GetChannelAllContentsParams {
    private String channelId;
    private int pageNum;
    private int pageSize;
    private String keyword;
    private String color;
    private int searchType;
    /**
     * The dates are plain strings with no parsing or format check here; they are passed on exactly
     * as given.
     */
    private String startDate;
    private String endDate;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
