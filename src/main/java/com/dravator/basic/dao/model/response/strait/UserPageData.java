package com.dravator.basic.dao.model.response.strait;

/** A user's home page: name, avatar, fans and follows, whether the user's lists are public (1) or not (0). */
public class UserPageData {
    private String url;
    private String userName;
    private String userImg;
    private int followCount;
    private int attentionCount;
    private int isShowList;

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public int isShowList() {
        return isShowList;
    }

    public void setShowList(int isShowList) {
        this.isShowList = isShowList;
    }
}
