package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.CommonResponse;

/** A vote: its page URL, title, publish time and whether it may be shared (isShare 1). */
public class VoteDetailResult extends CommonResponse {
    private String id;
    private String title;
    private String url;
    private String publishTime;
    private int isShare;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getIsShare() {
        return isShare;
    }
}
