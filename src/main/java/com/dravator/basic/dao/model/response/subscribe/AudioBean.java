package com.dravator.basic.dao.model.response.subscribe;

/** Where a news item was opened from (type) and its channel, handed to the detail page. */
public class AudioBean {
    private int type;
    private String channelId;

    public AudioBean() {
    }

    public AudioBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
