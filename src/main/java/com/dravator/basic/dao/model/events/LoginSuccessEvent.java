package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.user.UserInfoBean;

/** Posted on EventBus when the user logs in, or with null when the login is cleared. */
public class LoginSuccessEvent {
    public final UserInfoBean userInfo;

    public LoginSuccessEvent(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
