/*
 * Read-only view of one message: its id, the sending media account's id and name, the text and its
 * creation time as a string; the private fields have no setters, so reflective mapping alone fills
 * them.
 */
package com.dravator.basic.dao.model.response.subscribe;

/** A message of a media account to the user. */
public class LeaveMessageBean {
    private String id;
    private String mediaId;
    private String mediaName;
    private String content;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
