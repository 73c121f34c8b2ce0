package com.dravator.basic.dao.model.response.live;

/** One row of a live list: the live's id and the live. */
public class LiveItemBean {
    public String id;
    public NewsLiveBean data;
}
