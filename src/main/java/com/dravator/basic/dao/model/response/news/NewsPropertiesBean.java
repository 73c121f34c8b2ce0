package com.dravator.basic.dao.model.response.news;

/** A news item's counts as its row shows them: praise (and whether the user praised it), comments, shares. */
public class NewsPropertiesBean {
    private final int praiseCount;
    private final int isPraise;
    private final int commentCount;
    private final int shareCount;

    public NewsPropertiesBean(int praiseCount, int isPraise, int commentCount, int shareCount) {
        this.praiseCount = praiseCount;
        this.isPraise = isPraise;
        this.commentCount = commentCount;
        this.shareCount = shareCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }
}
