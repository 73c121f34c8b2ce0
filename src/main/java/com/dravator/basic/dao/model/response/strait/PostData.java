/*
 * Read-only view of one post's id, author name and text; the private fields have no setters, so
 * only reflective mapping fills them.
 */
package com.dravator.basic.dao.model.response.strait;

/** A post of a plate's feed. */
public class PostData {
    private String id;
    private String userName;
    private String content;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }
}
