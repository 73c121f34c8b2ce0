package com.dravator.basic.dao.model.notification;

/** A push message: the route path of what it opens. */
public class PushBean {
    private String path;

    public String getPath() {
        return path;
    }
}
