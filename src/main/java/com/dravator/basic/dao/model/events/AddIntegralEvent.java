package com.dravator.basic.dao.model.events;

/** A user action on a content that earns points. */
public class AddIntegralEvent {
    private final String contentId;
    private final int contentType;
    private final int action;

    public AddIntegralEvent(String contentId, int contentType, int action) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.action = action;
    }

    public String getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public int getAction() {
        return action;
    }
}
