package com.dravator.basic.dao.model.others;

/** What a share sends: a title and a link. */
public class ShareInfo {
    public String shareTitle;
    public String shareUrl;
}
