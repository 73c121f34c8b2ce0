package com.dravator.basic.dao.model.events;

/** Another user entered: web pages reload their data for this user. */
public class EntryUserIdEvent {
    private final String param;
    private final String userId;

    public EntryUserIdEvent(String param, String userId) {
        this.param = param;
        this.userId = userId;
    }

    public String getParam() {
        return param;
    }

    public String getUserId() {
        return userId;
    }
}
