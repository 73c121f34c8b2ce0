package com.dravator.basic.dao.model.params.live;

/** The activities of a live, from the server or from the live's JSON file. */
public class LiveActivityParams {
    public String liveId;
    public String jsonUrl;
}
