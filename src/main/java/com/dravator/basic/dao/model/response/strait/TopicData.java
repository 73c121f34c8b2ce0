/*
 * Read-only view of one topic's id, cover image address, title and text; with no setters, the
 * fields are filled only by reflective mapping such as JSON parsing.
 */
package com.dravator.basic.dao.model.response.strait;

/** An interaction topic of a plate. */
public class TopicData {
    private String id;
    private String coverImg;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
