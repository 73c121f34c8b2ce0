package com.dravator.basic.dao.model.response.user;

import com.dravator.basic.dao.model.response.subscribe.MediaBean;

/** A media account's content that the user collected; data is the content itself. */
public class CollectionMediaBean {
    private String id;
    private int contentType;
    private String listpattern;
    private MediaBean data;

    public String getId() {
        return id;
    }

    public int getContentType() {
        return contentType;
    }

    public String getmListpattern() {
        return listpattern;
    }

    public MediaBean getData() {
        return data;
    }
}
