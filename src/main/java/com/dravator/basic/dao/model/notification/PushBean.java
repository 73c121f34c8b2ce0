package com.dravator.basic.dao.model.notification;

/** A push message: the route path of what it opens, or a task notice's custom part. */
public class PushBean {
    private String path;
    private PushCustomBean custom;

    public String getPath() {
        return path;
    }

    public PushCustomBean getCustom() {
        return custom;
    }
}
