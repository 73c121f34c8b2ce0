package com.dravator.basic.dao.model.response.subscribe;

/** A media account's content that a news item stands for. */
public class MediaBean {
    private String id;
    private String mediaId;
    private int contentType;
    private String title;
    private String coverImg_s;
    private String publishTime;
    /** A live's broadcast state; the owner of a live in state 3 or 4 may ask for its push address. */
    private int castState;
    /** A user video's review state: 1 offline, 2 not reviewed, 3 passed, 5 refused, with the reviewer's note. */
    private int state;
    private String auditMind;
    private int isPraise;
    private int praiseCount;
    private int isCollect;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAuditMind() {
        return auditMind;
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

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getCastState() {
        return castState;
    }

    public String getId() {
        return id;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getCoverImg_s() {
        return coverImg_s;
    }

    public void setCoverImg_s(String coverImg_s) {
        this.coverImg_s = coverImg_s;
    }
}
