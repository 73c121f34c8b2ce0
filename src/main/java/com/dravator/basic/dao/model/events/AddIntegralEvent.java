package com.dravator.basic.dao.model.events;

/** A user action on a content that earns points. */
public class AddIntegralEvent {
    private final String contentId;
    private final int contentType;
    private final int action;
    /** The points that the content earns, where its list names them. */
    private int tally;

    public AddIntegralEvent(String contentId, int contentType, int action) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.action = action;
    }

    public AddIntegralEvent(String contentId, int contentType, int action, int tally) {
        this(contentId, contentType, action);
        this.tally = tally;
    }

    public int getTally() {
        return tally;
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
