/*
 * Mutable request body with a getter and setter for each of its five fields: channelId and
 * styleCardId name the card, styleCardType gives its kind, and pageNum with pageSize picks the
 * page wanted.
 */
package com.dravator.basic.dao.model.params.news;

/** One page of a style card's contents. */
public class StyleCardContentsParams {
    private String channelId;
    private String styleCardId;
    /**
     * Left at 0 unless set; this class defines no type values, so callers supply the number.
     */
    private int styleCardType;
    private int pageNum;
    private int pageSize;


    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getStyleCardId() {
        return styleCardId;
    }

    public void setStyleCardId(String styleCardId) {
        this.styleCardId = styleCardId;
    }

    public int getStyleCardType() {
        return styleCardType;
    }

    public void setStyleCardType(int styleCardType) {
        this.styleCardType = styleCardType;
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
