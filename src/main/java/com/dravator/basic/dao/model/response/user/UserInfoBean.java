package com.dravator.basic.dao.model.response.user;

/** The logged-in user; us is the session token that the backend gives. */
public class UserInfoBean {
    private String userId;
    private String username;
    private String phone;
    private int sex;
    private String headimg;
    private String us;
    private String openId;
    /** The user's own media account, once certified. */
    private String mediaId;
    /** The points account: the user's token there, its tenant and account. */
    private String utoken;
    private String lesseeCode;
    private String accountId;

    public String getUtoken() {
        return utoken;
    }

    public String getLesseeCode() {
        return lesseeCode;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public String getSexStr() {
        return sex == 1 ? "男" : sex == 2 ? "女" : "";
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUs() {
        return us;
    }

    public void setUs(String us) {
        this.us = us;
    }
}
