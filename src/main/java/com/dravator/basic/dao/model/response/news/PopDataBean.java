package com.dravator.basic.dao.model.response.news;

/** A channel's floating ad: its picture and the link it opens. */
public class PopDataBean {
    private String floatUrl;
    private String linkUrl;

    public String getFloatUrl() {
        return floatUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
