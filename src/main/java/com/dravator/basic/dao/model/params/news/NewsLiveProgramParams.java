package com.dravator.basic.dao.model.params.news;

/** The radio and TV channels (ids comma-separated) whose programme on air is asked. */
public class NewsLiveProgramParams {
    private String channelIds;

    public String getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }
}
