/*
 * Represents one entry of a news list as parsed from the backend. Next to its own id, type and
 * counts, it holds optional nested beans for each kind of content: article, media, topic, live,
 * ad, style card and radio/TV. contentType decides which nested bean speaks for the item:
 * isArticle and isSubscribe group the types, and isPraise picks the media bean or the article bean
 * by that grouping. fromSameOriginalSite compares detailSiteId with the article bean's site, or
 * the media bean's site when there is no article bean. As CarouselData it offers its title,
 * carousel image and play URL to a header carousel. Parcelling goes through one Gson JSON string,
 * so every nested bean travels without per-field code.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravator.basic.dao.model.response.advert.AdvertBean;
import com.dravator.basic.dao.model.response.live.NewsLiveBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;
import com.google.gson.Gson;

/**
 * One item of a news list: its id and content type (1 article, 11 media content), title, and the article or media it
 * stands for; in a header carousel its carousel image, video and whether the title is hidden.
 */
public class NewsItemBean implements Parcelable, CarouselData {
    private String id;
    private int contentType;
    private String title;
    private int listpattern;
    private NewsArticleBean articleBean;
    private MediaBean mediaBean;
    private NewsTopicBean topicBean;
    private NewsLiveBean liveBean;
    private AdvertBean advertBean;
    private StyleCardBean styleCardBean;
    /**
     * This is the picture that getCarouselImg hands to the carousel, and it has a setter.
     * carouselImgUrl below is a separate field with a getter only.
     */
    private String carouselImg;
    private String carouselImgUrl;
    private int visitCount;
    private RadioTelevisionBean radioTelevisionBean;
    private String playUrl;
    private boolean notShowCarouseTitle;
    /** The points that opening the item earns. */
    private int tally;
    private String url;
    private String channelId;
    private String channelName;
    private String contentId;
    private String publishTime;
    private String sourceName;
    /** As a leader card: its leaders. */
    private java.util.List<com.dravator.basic.dao.model.response.main.LeaderBean> leaderCardBeans;
    private String mCoverImg_s;
    private int eedsBox;
    private double payAmount;
    /**
     * When this is null, fromSameOriginalSite returns true without looking at any bean.
     */
    private String detailSiteId;
    private OtherSiteResult otherSiteResult;
    /**
     * isPraise falls back to this value when neither a usable media bean nor an article bean
     * applies.
     */
    private int newsIsPraise;
    private int praiseCount;
    private int commentCount;
    private int shareCount;


    public NewsItemBean() {
    }

    /**
     * Builds a bare item with every nested bean null. On such an item, isPraise returns
     * newsIsPraise, which is 0, and fromSameOriginalSite returns true because detailSiteId is
     * null.
     */
    public NewsItemBean(String id, int contentType) {
        this.id = id;
        this.contentType = contentType;
    }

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

    public NewsArticleBean getArticleBean() {
        return articleBean;
    }

    public void setArticleBean(NewsArticleBean articleBean) {
        this.articleBean = articleBean;
    }

    public String getUrl() {
        return url;
    }

    public int getTally() {
        return tally;
    }

    public MediaBean getMediaBean() {
        return mediaBean;
    }

    public void setMediaBean(MediaBean mediaBean) {
        this.mediaBean = mediaBean;
    }

    public NewsTopicBean getTopicBean() {
        return topicBean;
    }

    public NewsLiveBean getLiveBean() {
        return liveBean;
    }

    public StyleCardBean getStyleCardBean() {
        return styleCardBean;
    }

    public AdvertBean getAdvertBean() {
        return advertBean;
    }

    /** Content types shown from the article bean (as the news-flash list reads them). */
    public boolean isArticle() {
        // Types 0 to 5, 8, 9 and 10 count as articles; 6, 7 and 11 upward do not. For example, 7
        // gives false and 10 gives true. Negative types also pass the first test.
        return contentType < 6 || contentType == 8 || contentType == 9 || contentType == 10;
    }

    /** Content types shown from the media bean. */
    public boolean isSubscribe() {
        // Lists the same five types as the static isSubscribe instead of calling it, so a type
        // added to one must be added to the other. Types 12 and 16 are left out.
        return contentType == 11 || contentType == 13 || contentType == 14 || contentType == 15 || contentType == 17;
    }

    /** The list style of the item's card. */
    public void setListpattern(int listpattern) {
        this.listpattern = listpattern;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The carousel's own picture of the item. */
    public String getCarouselImgUrl() {
        return carouselImgUrl;
    }

    /** A radio or TV channel's item (content types 22 and 23): the programme on air. */
    public RadioTelevisionBean getRadioTelevisionBean() {
        return radioTelevisionBean;
    }

    public static class RadioTelevisionBean {
        public String liveProgramName;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setCarouselImg(String carouselImg) {
        this.carouselImg = carouselImg;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    @Override
    public String getCarouselTitle() {
        return title;
    }

    @Override
    public String getCarouselImg() {
        return carouselImg;
    }

    @Override
    public String getCarouselVideo() {
        return playUrl;
    }

    @Override
    public boolean isNotShowCarouseTitle() {
        return notShowCarouseTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes the whole item, every nested bean included, by reflection. Each nested bean
        // type therefore has to be one that Gson can write and read back.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<NewsItemBean> CREATOR = new Creator<NewsItemBean>() {
        @Override
        public NewsItemBean createFromParcel(Parcel in) {
            // Builds a new item from that string. The nested beans come back as new objects, so
            // changes to the copy do not reach the original.
            return new Gson().fromJson(in.readString(), NewsItemBean.class);
        }

        @Override
        public NewsItemBean[] newArray(int size) {
            return new NewsItemBean[size];
        }
    };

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

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public java.util.List<com.dravator.basic.dao.model.response.main.LeaderBean> getLeaderCardBeans() {
        return leaderCardBeans;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getMCoverImg_s() {
        return mCoverImg_s;
    }

    public void setMCoverImg_s(String mCoverImg_s) {
        this.mCoverImg_s = mCoverImg_s;
    }

    public int getEedsBox() {
        return eedsBox;
    }

    public void setEedsBox(int eedsBox) {
        this.eedsBox = eedsBox;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getDetailSiteId() {
        return detailSiteId;
    }

    public void setDetailSiteId(String detailSiteId) {
        this.detailSiteId = detailSiteId;
    }

    public OtherSiteResult getOtherSiteResult() {
        return otherSiteResult;
    }

    public void setOtherSiteResult(OtherSiteResult otherSiteResult) {
        this.otherSiteResult = otherSiteResult;
    }

    public int getNewsIsPraise() {
        return newsIsPraise;
    }

    public void setNewsIsPraise(int newsIsPraise) {
        this.newsIsPraise = newsIsPraise;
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

    /** Whether a content type is shown from the media bean. */
    public static boolean isSubscribe(int contentType) {
        // This static form serves callers that hold only a type number; for example, 13 gives true
        // and 12 gives false.
        return contentType == 11 || contentType == 13 || contentType == 14 || contentType == 15 || contentType == 17;
    }

    /** 1 when the user praised the item: as its media content or article holds it, else as its detail told. */
    public int isPraise() {
        // Trace: type 11 with a media bean returns the media bean's flag. Type 11 without one
        // falls through to the article bean if there is one, and otherwise to newsIsPraise. Type 1
        // with an article bean returns the article bean's flag, even when a media bean is also
        // present.
        if (isSubscribe(contentType) && mediaBean != null) return mediaBean.getIsPraise();
        return articleBean != null ? articleBean.getIsPraise() : newsIsPraise;
    }

    /** Whether the item's detail comes from the site that it was published on. */
    public boolean fromSameOriginalSite() {
        // The site comes from the article bean first, then from the media bean, whatever the
        // contentType. Trace: detailSiteId "s1" with an article site of "s1" gives true; with "s2"
        // it gives false. With no beans the site is null, so a non-null detailSiteId gives false.
        String site = articleBean != null ? articleBean.getSiteId() : mediaBean != null ? mediaBean.getSiteId() : null;
        return detailSiteId == null || detailSiteId.equals(site);
    }
}
