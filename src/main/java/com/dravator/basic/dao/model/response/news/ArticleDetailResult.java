/*
 * Holds an article's detail as parsed from the backend and passes it between Android components as
 * a Parcelable. Instead of writing field by field, writeToParcel turns the whole object into one
 * JSON string with Gson, and CREATOR parses it back. As a result, every field, including the
 * related news and topic lists, travels without a matching read order to keep. The fields read at
 * the top have getters only. The counts, flags and text fields after CREATOR also have setters.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** An article's detail: the page URL (linkType 0 the app's own article page, else an outside link), its related news and topics. */
public class ArticleDetailResult implements Parcelable {
    private String id;
    private String title;
    private String url;
    private int linkType;
    private int contentType;
    private String mCoverImg_s;
    private String siteId;
    private int praiseCount;
    private int commentCount;
    private int shareCount;
    private int isPraise;
    private int isComment;
    private int isShield;
    /**
     * The price, held as a double; it stays 0 when nothing sets it.
     */
    private double payAmount;
    private String moVideoPath;
    private String userName;
    private String description;
    private String coverImg;
    private int openPraise;
    private String createtime;
    private String publishTime;
    private String longTitle;
    private String shorttitle;
    private String sharePoster;
    /**
     * Both lists start empty, so a new instance returns empty lists, not null. Gson builds the
     * object through the default constructor, so a JSON without these keys keeps them empty, but
     * an explicit null in the JSON still sets null.
     */
    private List<NewsItemBean> relateNews = new ArrayList<>();
    private List<NewsItemBean> relateTopic = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getContentType() {
        return contentType;
    }

    public String getMCoverImg_s() {
        return mCoverImg_s;
    }

    public String getSiteId() {
        return siteId;
    }

    public List<NewsItemBean> getRelateNews() {
        return relateNews;
    }

    public List<NewsItemBean> getRelateTopic() {
        return relateTopic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes every non-transient field, nested NewsItemBean lists included, as one
        // string, so the parcel holds a single entry. A field added to the class travels without
        // any change here.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ArticleDetailResult> CREATOR = new Creator<ArticleDetailResult>() {
        @Override
        public ArticleDetailResult createFromParcel(Parcel in) {
            // Reads back the single string written above. Gson builds a fresh instance from it, so
            // the rebuilt object shares no lists with the one that was parcelled.
            return new Gson().fromJson(in.readString(), ArticleDetailResult.class);
        }

        @Override
        public ArticleDetailResult[] newArray(int size) {
            return new ArticleDetailResult[size];
        }
    };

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

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public void setLongTitle(String longTitle) {
        this.longTitle = longTitle;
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
