/*
 * Each call sends one request, except page 1 of a topic loaded by id, which sends two in turn.
 * requestTopicDetail chooses among three paths from the detail JSON path and the page number;
 * refresh plays no part. The news and media praise calls report to view methods of the same names,
 * handleAddPraise and handleCancelPraise. The follow calls pass their params back with the
 * response.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.basic.dao.api.NewsApi;
import com.dravator.basic.dao.api.SubscribeApi;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.news.NewsLiveProgramParams;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.topic.TopicArticleParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.news.TopicListDetailWrapper;

/**
 * A topic page as one list: a page of its detail JSON where it has one; else by id, its header with the first page,
 * then its content page by page. Also praise and follow of the listed items, and the programmes of radio and TV ones.
 */
public class TopicListDetailPresenter extends BasePresenter<TopicListDetailWrapper.View> implements TopicListDetailWrapper.Presenter {
    public TopicListDetailPresenter(Context context, TopicListDetailWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestTopicDetail(boolean refresh, TopicArticleParams params) {
        NewsApi api = api(NewsApi.class);
        // The JSON path is checked first, so a topic that has one is read from its JSON on every
        // page, page 1 included.
        if (!TextUtils.isEmpty(params.getDetailJsonPath())) {
            request(api.topicDetailJson(params.getDetailJsonPath(), params.getPageNum(), params.getVersion()), mView::handleTopicDetailJson);
        } else if (params.getPageNum() == 1) {
            // Reached only when the path is empty and getPageNum() is exactly 1. The header is
            // handled first, then the content list is requested from inside that callback with the
            // same params, which asks for page 1.
            request(api.topicDetail(params), result -> {
                mView.handleTopicDetail(result);
                request(api.topicContentList(params), mView::handleTopicList);
            });
        } else {
            // Any other page number, such as 2, skips the header and fetches only that page of
            // content.
            request(api.topicContentList(params), mView::handleTopicList);
        }
    }

    @Override
    public void requestLiveProgram(NewsLiveProgramParams params) {
        // The programme list request is independent of the topic requests above.
        request(api(NewsApi.class).liveProgram(params), mView::handleNewsLiveProgramList);
    }

    @Override
    public void addFollowSubscribe(FollowMediaParams params) {
        // Follow and unfollow both return the params with the response, so the handler knows which
        // media changed.
        request(api(SubscribeApi.class).followMedia(params), response -> mView.handleAddFollowSubscribe(response, params));
    }

    @Override
    public void cancelFollowSubscribe(FollowMediaParams params) {
        request(api(SubscribeApi.class).cancelFollowMedia(params), response -> mView.handleCancelFollowSubscribe(response, params));
    }

    @Override
    public void addPraise(NewsAddPraiseParams params) {
        // News praise results go to handleAddPraise with no params attached, unlike the
        // short-video presenter, which passes them along.
        request(api(NewsApi.class).addPraise(params), mView::handleAddPraise);
    }

    @Override
    public void cancelPraise(NewsAddPraiseParams params) {
        request(api(NewsApi.class).cancelPraise(params), mView::handleCancelPraise);
    }

    @Override
    public void mediaAddPraise(AddPraiseParams params) {
        // Media praise uses the same view method names as news praise, so the view gets both kinds
        // of result through handlers named handleAddPraise and handleCancelPraise.
        request(api(SubscribeApi.class).addPraise(params), mView::handleAddPraise);
    }

    @Override
    public void mediaDelPraise(AddPraiseParams params) {
        request(api(SubscribeApi.class).cancelPraise(params), mView::handleCancelPraise);
    }
}
