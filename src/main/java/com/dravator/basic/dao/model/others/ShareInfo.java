package com.dravator.basic.dao.model.others;

import com.dravator.basic.dao.model.response.news.SurveyDetailResult;
import com.dravator.basic.dao.model.response.news.VoteDetailResult;
import com.dravator.client.bridge.data.ShareData;

/** A share: title, text, link and image. */
public class ShareInfo {
    public String title;
    public String content;
    public String url;
    public String imageUrl;

    public static ShareInfo getShareInfo(ShareData data) {
        ShareInfo info = new ShareInfo();
        if (data != null) {
            info.title = data.title;
            info.content = data.desc;
            info.url = data.url;
            info.imageUrl = data.imageUrl;
        }
        return info;
    }

    public static ShareInfo getShareInfo(VoteDetailResult result) {
        return result == null ? new ShareInfo() : of(result.getTitle(), result.getUrl());
    }

    public static ShareInfo getShareInfo(SurveyDetailResult result) {
        return result == null ? new ShareInfo() : of(result.getTitle(), result.getUrl());
    }

    private static ShareInfo of(String title, String url) {
        ShareInfo info = new ShareInfo();
        info.title = title;
        info.url = url;
        return info;
    }
}
