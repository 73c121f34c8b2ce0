/*
 * Holds one item's praise flag and its praise, read, comment and share counts; the id constructor
 * makes an entry with every count 0 and isPraise false, and setters let the flag and the praise
 * and read counts change in place.
 */
package com.dravator.basic.dao.model.response.news;

/** The user's praise of one item and its counts, as a list shows them. */
public class NewsPropertiesBean {
    private String id;
    private boolean isPraise;
    private int praiseCount;
    private int readCount;
    private int commentCount;
    private int shareCount;

    public NewsPropertiesBean() {
    }

    public NewsPropertiesBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Comment and share counts have no setter, so they change only when the object is filled
     * again.
     */
    public int getShareCount() {
        return shareCount;
    }
}
