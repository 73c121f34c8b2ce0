package com.dravator.basic.dao.model.params.user;

/** The user whose details are asked for, with the session. */
public class UserInfoParams {
    public String userId;
    public String us;
}
