/*
 * Declares a topic list screen. The Presenter loads the topic detail and live programs and sends
 * follow and praise actions. The View gets one handler per result, including the topic's contents
 * as a NewsContentResult. handleTopicDetailJson has no request of its own on this Presenter.
 */
package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.news.NewsLiveProgramParams;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.topic.TopicArticleParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.practice.NewsLiveProgramResponse;
import com.dravator.basic.dao.model.response.topic.TopicDetailJsonResponse;
import com.dravator.basic.dao.wrapper.BaseView;

public interface TopicListDetailWrapper {
    interface View extends BaseView<Presenter> {
        void handleTopicDetail(NewsDetailResult result);

        void handleTopicDetailJson(TopicDetailJsonResponse response);

        void handleTopicList(NewsContentResult result);

        void handleNewsLiveProgramList(NewsLiveProgramResponse response);

        void handleAddPraise(NewsPraiseBean bean);

        void handleCancelPraise(NewsPraiseBean bean);

        /**
         * Follow handlers take the FollowMediaParams with the response, so the view can match each
         * result to the media it concerns.
         */
        void handleAddFollowSubscribe(CommonResponse response, FollowMediaParams params);

        void handleCancelFollowSubscribe(CommonResponse response, FollowMediaParams params);
    }

    interface Presenter {
        void requestTopicDetail(boolean refresh, TopicArticleParams params);

        void requestLiveProgram(NewsLiveProgramParams params);

        void addFollowSubscribe(FollowMediaParams params);

        void cancelFollowSubscribe(FollowMediaParams params);

        void addPraise(NewsAddPraiseParams params);

        void cancelPraise(NewsAddPraiseParams params);

        /**
         * Media praise uses AddPraiseParams while news praise above uses NewsAddPraiseParams, yet
         * all four praise requests share the two NewsPraiseBean handlers, which carry no params.
         */
        void mediaAddPraise(AddPraiseParams params);

        void mediaDelPraise(AddPraiseParams params);

        void destroy();
    }
}
