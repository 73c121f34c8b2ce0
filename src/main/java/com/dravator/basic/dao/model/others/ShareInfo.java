package com.dravator.basic.dao.model.others;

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
}
