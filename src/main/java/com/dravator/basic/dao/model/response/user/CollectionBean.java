/*
 * Exposes a collected item's id, content type, title and list pattern through read-only getters;
 * nothing in the class sets them.
 */
package com.dravator.basic.dao.model.response.user;

/** A news item that the user collected. */
public class CollectionBean {
    private String id;
    private int contentType;
    private String title;
    private String listpattern;

    public String getId() {
        return id;
    }

    public int getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public String getmListpattern() {
        return listpattern;
    }
}
