/*
 * Mutable holder that a screen fills through setters before posting, so receivers can update the
 * praise, comment, share and collect state of the content whose id matches.
 */
package com.dravator.basic.dao.model.events;

/** A content's praise, comment, share or collect state changed; activityFlag names the screen that posted it. A count below zero is not part of the change. */
public class PaiPraiseStateEvent {
    private String id;
    /**
     * isPraise and isCollect default to 0 when the poster leaves them unset.
     */
    private int isPraise;
    /**
     * Starts at -1, as does commentCount, so an unset count can be told from a real zero;
     * shareCount has no such default, so an unset share count reads 0.
     */
    private int praiseCount = -1;
    private int commentCount = -1;
    private int shareCount;
    private int isCollect;
    private int activityFlag;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getActivityFlag() {
        return activityFlag;
    }

    public void setActivityFlag(int activityFlag) {
        this.activityFlag = activityFlag;
    }
}
