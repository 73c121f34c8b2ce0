/*
 * Carries the answer to a news detail request in three slots: one for an article, one for a live
 * and one for a topic. Each getter returns its slot as parsed, and a slot the backend leaves out
 * stays null.
 */
package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.response.live.NewsLiveBean;

/** The backend's answer to a news detail request. */
public class NewsDetailResult extends CommonResponse {
    private ArticleDetailResult articleDetailResult;
    private NewsLiveBean liveDetailResult;
    private com.dravator.basic.dao.model.response.topic.TopicDetailResult topicDetailResult;

    public com.dravator.basic.dao.model.response.topic.TopicDetailResult getTopicDetailResult() {
        return topicDetailResult;
    }

    public NewsLiveBean getLiveDetailResult() {
        return liveDetailResult;
    }

    public ArticleDetailResult getArticleDetailResult() {
        return articleDetailResult;
    }
}
