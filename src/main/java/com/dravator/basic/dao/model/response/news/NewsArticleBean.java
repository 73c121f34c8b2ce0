/*
 * Holds the article that a news item points to, as parsed from the backend: its identity and
 * channel, titles and texts, covers, counts, the user's praise, comment and collect flags, the
 * price and the video path. It has no logic of its own. NewsItemBean reads getIsPraise and
 * getSiteId from it to work out its own isPraise and fromSameOriginalSite. Most fields share their
 * names with ArticleDetailResult; sourceName, coverImg_s, channelId, channelName and isCollect
 * appear only here.
 */
package com.dravator.basic.dao.model.response.news;

/** The article that a news item stands for. */
public class NewsArticleBean {
    /**
     * This field is separate from coverImg_s below; the two hold different values. Like
     * sourceName, it has a getter but no setter in this class.
     */
    private String mCoverImg_s;
    private String sourceName;
    private String id;
    private int contentType;
    private String title;
    private String coverImg_s;
    private String publishTime;
    private String url;
    private String channelId;
    private String channelName;
    /**
     * NewsItemBean.fromSameOriginalSite compares this value with its own detailSiteId whenever it
     * has an article bean. A siteId that differs from that id makes the check return false.
     */
    private String siteId;
    /**
     * NewsItemBean.isPraise returns this value for any item that has this article bean. The
     * exception is a media-type item that has its own media bean.
     */
    private int isPraise;
    /**
     * These counts are plain ints with setters. Changing one alters only this instance; nothing
     * here copies it to NewsItemBean's own praiseCount, commentCount or shareCount.
     */
    private int praiseCount;
    private int commentCount;
    private int shareCount;
    private int isComment;
    private int isShield;
    private int isCollect;
    private String description;
    private String longTitle;
    private double payAmount;
    private String moVideoPath;
    private int linkType;
    private String userName;
    private String coverImg;
    private int openPraise;
    private String createtime;
    private String shorttitle;
    private String sharePoster;

    public String getId() {
        return id;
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

    /**
     * The matching setter sits further down, after getLongTitle.
     */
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

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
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

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getMoVideoPath() {
        return moVideoPath;
    }

    public void setMoVideoPath(String moVideoPath) {
        this.moVideoPath = moVideoPath;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getOpenPraise() {
        return openPraise;
    }

    public void setOpenPraise(int openPraise) {
        this.openPraise = openPraise;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * This getter and getSourceName are the only getters in the class without a matching setter.
     */
    public String getMCoverImg_s() {
        return mCoverImg_s;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public String getSharePoster() {
        return sharePoster;
    }

    public void setSharePoster(String sharePoster) {
        this.sharePoster = sharePoster;
    }

}
