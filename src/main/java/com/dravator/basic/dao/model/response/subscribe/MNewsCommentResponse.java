package com.dravator.basic.dao.model.response.subscribe;

import java.util.List;

/**
 * A comment on a news item: who wrote it (id, name, portrait, region), when, its text, praise, its level (replies are
 * 2 and deeper, with the name they answer) and its first replies with their full count.
 */
public class MNewsCommentResponse {
    private String id;
    private String userId;
    private String userName;
    private String userPortrait;
    private String region;
    private String createTime;
    private String content;
    private int praiseNum;
    private int isPraise;
    private int level;
    private String beCommentName;
    private int childNum;
    private List<MNewsCommentResponse> list;
    private transient boolean hasExpand;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPortrait() {
        return userPortrait;
    }

    public String getRegion() {
        return region;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getLevel() {
        return level;
    }

    public String getBeCommentName() {
        return beCommentName;
    }

    public int getChildNum() {
        return childNum;
    }

    public List<MNewsCommentResponse> getList() {
        return list;
    }

    public boolean isHasExpand() {
        return hasExpand;
    }

    public void setHasExpand(boolean hasExpand) {
        this.hasExpand = hasExpand;
    }
}
