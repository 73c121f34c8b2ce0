/*
 * An immutable event that carries a content id, its type and an action code. All three are set in
 * the constructor and read through getters.
 */
package com.dravator.basic.dao.model.events;

/** A content was viewed: its view count goes up. */
public class AddCountEvent {
    private final String contentId;
    private final int contentType;
    /**
     * Is kept as a raw int, and no range is checked here.
     */
    private final int action;

    public AddCountEvent(String contentId, int contentType, int action) {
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
