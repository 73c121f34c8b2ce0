/*
 * Holds one media content's identity, titles, cover, publish time, broadcast and review state,
 * praise, collect, comment and share data, and its channel, site and account. Every field has a
 * getter and most have setters, so holders change an object in place. Six fields have only getters
 * and keep what was mapped: shorttitle, sourceName, mediaId, publishTime, castState and auditMind.
 */
package com.dravator.basic.dao.model.response.subscribe;

/** A media account's content that a news item stands for. */
public class MediaBean {
    private String shorttitle;
    private String sourceName;
    private String id;
    private String mediaId;
    private int contentType;
    private String title;
    /**
     * title, shorttitle and longTitle each keep their own value; nothing here falls back from one
     * to another when one is empty.
     */
    private String coverImg_s;
    private String publishTime;
    /** A live's broadcast state; the owner of a live in state 3 or 4 may ask for its push address. */
    private int castState;
    /** A user video's review state: 1 offline, 2 not reviewed, 3 passed, 5 refused, with the reviewer's note. */
    private int state;
    /**
     * auditMind has no setter, so changing state through setState leaves the earlier note in
     * place.
     */
    private String auditMind;
    /**
     * setIsPraise and setPraiseCount are independent; a caller changing one must change the other
     * itself, since nothing here keeps them in step.
     */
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
    /**
     * These fields follow the accessors above; declaration order has no effect, and they are used
     * like the fields at the top.
     */
    private String url;
    private String channelId;
    private String channelName;
    private String siteId;
    /**
     * commentCount and shareCount are plain ints with setters; nothing here keeps them at or above
     * 0.
     */
    private int commentCount;
    private int shareCount;
    private int isComment;
    private int isShield;
    private String description;
    private String longTitle;
    private String mediaName;
    private int isSubScribe;

    public String getShorttitle() {
        return shorttitle;
    }

    public String getSourceName() {
        return sourceName;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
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

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getIsShield() {
        return isShield;
    }

    public void setIsShield(int isShield) {
        this.isShield = isShield;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public void setLongTitle(String longTitle) {
        this.longTitle = longTitle;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public int getIsSubScribe() {
        return isSubScribe;
    }

    public void setIsSubScribe(int isSubScribe) {
        this.isSubScribe = isSubScribe;
    }

}
