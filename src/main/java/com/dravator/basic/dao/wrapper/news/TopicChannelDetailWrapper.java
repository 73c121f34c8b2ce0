/*
 * Declares a topic channel screen whose View has handlers for the topic detail, its JSON response,
 * the channel article list, the live program list and follow results. The Presenter declares just
 * one request, so most of these handlers have no request here.
 */
package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.topic.TopicArticleParams;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.practice.NewsLiveProgramResponse;
import com.dravator.basic.dao.model.response.topic.TopicChannelArticleListResponse;
import com.dravator.basic.dao.model.response.topic.TopicDetailJsonResponse;
import com.dravator.basic.dao.wrapper.BaseView;

public interface TopicChannelDetailWrapper {
    interface View extends BaseView<Presenter> {
        void handleTopicDetail(NewsDetailResult result);

        void handleTopicDetailJson(TopicDetailJsonResponse response);

        void handleTopicChannel(TopicChannelArticleListResponse response);

        void handleNewsLiveProgramList(NewsLiveProgramResponse response);

        void handleAddFollowSubscribe(CommonResponse result, FollowMediaParams params);

        void handleCancelFollowSubscribe(CommonResponse result, FollowMediaParams params);
    }

    interface Presenter {
        /**
         * The boolean refresh is passed beside the params, so a single method carries both the
         * query and whether this is a refresh; what the flag changes is left to the
         * implementation.
         */
        void requestTopicDetail(boolean refresh, TopicArticleParams params);
    }
}
