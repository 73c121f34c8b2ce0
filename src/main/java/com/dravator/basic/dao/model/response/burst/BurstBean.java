package com.dravator.basic.dao.model.response.burst;

/** One of the user's reports in the list. */
public class BurstBean {
    private String id;
    private String title;
    private String createtime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatetime() {
        return createtime;
    }
}
