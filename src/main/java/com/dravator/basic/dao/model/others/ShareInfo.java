/*
 * Builds share data from several content types through static getShareInfo overloads, each of
 * which returns a new instance and never null. A null source yields an empty instance with every
 * string null and isCollect -1. Otherwise most overloads copy only the title and link through of.
 * The bridge overload copies all four strings, the article and media overloads also copy the
 * collect state, and getTrainShareInfo fills in the summary and image on top of the live overload.
 */
package com.dravator.basic.dao.model.others;

import android.content.Context;

import com.dravator.basic.dao.model.response.live.NewsLiveBean;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.SurveyDetailResult;
import com.dravator.basic.dao.model.response.news.VoteDetailResult;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.client.bridge.data.ShareData;

/** A share: title, summary, link and image. */
public class ShareInfo {
    private String shareTitle;
    private String shareSummary;
    private String shareUrl;
    private String shareImage;
    /**
     * channelId, channelName and mListPattern have setters but no getters here, and no factory
     * sets them, so they stay null or 0 unless a caller sets them.
     */
    private String channelId;
    private String channelName;
    private int mListPattern;
    /** The shared content's collect state (1 collected, 0 not), -1 for a share without one. */
    private int isCollect = -1;

    public int getIsCollect() {
        return isCollect;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /** The list style of the shared item's card. */
    public void setmListPattern(int mListPattern) {
        this.mListPattern = mListPattern;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImage() {
        return shareImage;
    }

    /**
     * Null data leaves the instance empty instead of failing, so a missing bridge payload still
     * gives a usable object.
     */
    public static ShareInfo getShareInfo(ShareData data) {
        ShareInfo info = new ShareInfo();
        if (data != null) {
            info.shareTitle = data.title;
            info.shareSummary = data.desc;
            info.shareUrl = data.url;
            info.shareImage = data.imageUrl;
        }
        return info;
    }

    public static ShareInfo getShareInfo(VoteDetailResult result) {
        return result == null ? new ShareInfo() : of(result.getTitle(), result.getUrl());
    }

    public static ShareInfo getShareInfo(SurveyDetailResult result) {
        return result == null ? new ShareInfo() : of(result.getTitle(), result.getUrl());
    }

    /**
     * isCollect is copied after of, because of only sets the title and link; with a null article
     * it keeps its -1 default.
     */
    public static ShareInfo getShareInfo(NewsArticleBean article) {
        ShareInfo info = article == null ? new ShareInfo() : of(article.getTitle(), article.getUrl());
        if (article != null) info.isCollect = article.getIsCollect();
        return info;
    }

    public static ShareInfo getShareInfo(MediaBean media) {
        ShareInfo info = media == null ? new ShareInfo() : of(media.getTitle(), media.getUrl());
        if (media != null) info.isCollect = media.getIsCollect();
        return info;
    }

    public static ShareInfo getShareInfo(NewsLiveBean live) {
        return live == null ? new ShareInfo() : of(live.title, live.url);
    }

    /** A training live: its full title, description and cover with its link. */
    public static ShareInfo getTrainShareInfo(Context context, NewsLiveBean live) {
        // Starts from the plain live overload, so the link comes from live.url and a null live
        // returns an empty instance.
        ShareInfo info = getShareInfo(live);
        if (live != null) {
            // Prefers the full title: with allTitle null and title "Class" the share title is
            // "Class", while any non-null allTitle replaces it.
            info.shareTitle = live.allTitle == null ? live.title : live.allTitle;
            info.shareSummary = live.description;
            info.shareImage = live.videoCover;
        }
        return info;
    }

    private static ShareInfo of(String title, String url) {
        ShareInfo info = new ShareInfo();
        info.shareTitle = title;
        info.shareUrl = url;
        return info;
    }
}
