package com.dravator.basic.dao.model.response.subscribe;

/** The user's answer to a media account's question: the question's title and the voice answer's file. */
public class AnswerBean {
    private String id;
    private String mediaId;
    private String title;
    private String fileUrl;

    public String getId() {
        return id;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getTitle() {
        return title;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
