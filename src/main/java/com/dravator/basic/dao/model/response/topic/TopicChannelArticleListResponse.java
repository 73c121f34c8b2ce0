/*
 * Carries a topic's channel list, where each channel holds its own content items.
 */
package com.dravator.basic.dao.model.response.topic;

import com.dravator.basic.common.base.CommonResponse;

import java.util.List;

/** A topic's channels with their content. */
public class TopicChannelArticleListResponse extends CommonResponse {
    private List<TopicChannelBean> channelList;

    /**
     * This returns null unless the field was filled from outside, since the class has neither a
     * setter nor an initializer.
     */
    public List<TopicChannelBean> getChannelList() {
        return channelList;
    }
}
