/*
 * Loads a topic page in one of two ways, chosen on each call from params.getDetailJsonPath(). The
 * refresh argument has no effect on which requests are made.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.basic.dao.api.NewsApi;
import com.dravator.basic.dao.model.params.topic.TopicArticleParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.news.TopicChannelDetailWrapper;

/** A topic page with channels: from its detail JSON where it has one, else its header and then its channels by id. */
public class TopicChannelDetailPresenter extends BasePresenter<TopicChannelDetailWrapper.View> implements TopicChannelDetailWrapper.Presenter {
    public TopicChannelDetailPresenter(Context context, TopicChannelDetailWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestTopicDetail(boolean refresh, TopicArticleParams params) {
        NewsApi api = api(NewsApi.class);
        // A non-empty path wins: a single request is sent with the path, page number and version,
        // and the return skips the id-based calls.
        if (!TextUtils.isEmpty(params.getDetailJsonPath())) {
            request(api.topicDetailJson(params.getDetailJsonPath(), params.getPageNum(), params.getVersion()), mView::handleTopicDetailJson);
            return;
        }
        // The channel list is requested from inside the detail callback, after handleTopicDetail
        // has run, so the view always receives the header before the channels.
        request(api.topicDetail(params), result -> {
            mView.handleTopicDetail(result);
            // The same params object is reused, so the channel request sees whatever the detail
            // request was sent with.
            request(api.topicChannelList(params), mView::handleTopicChannel);
        });
    }
}
