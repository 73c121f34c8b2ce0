/*
 * Carries a type, channel id, topic id and fromType between pages; type is fixed at construction
 * while the other three have setters.
 */
package com.dravator.basic.dao.model.response.subscribe;

/** Where a news item was opened from (type) and its channel, handed to the detail page. */
public class AudioBean {
    private int type;
    private String channelId;
    private String topicId;
    private int fromType;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Leaves type at 0 and every string null until set.
     */
    public AudioBean() {
    }

    /**
     * The only place type is set; it has no setter afterwards.
     */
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
