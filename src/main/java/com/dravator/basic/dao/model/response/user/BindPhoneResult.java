package com.dravator.basic.dao.model.response.user;

import com.dravator.basic.common.base.CommonResponse;

/** Answer to a phone login or bind: the user and the session token. */
public class BindPhoneResult extends CommonResponse {
    private UserInfoBean userInfo;
    private String us;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public String getUs() {
        return us;
    }
}
