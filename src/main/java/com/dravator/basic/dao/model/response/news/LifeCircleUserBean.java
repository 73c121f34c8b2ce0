package com.dravator.basic.dao.model.response.news;

/** A user of the life circle: id, name and avatar. */
public class LifeCircleUserBean {
    private String userId;
    private String nickName;
    private String headImg;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }
}
