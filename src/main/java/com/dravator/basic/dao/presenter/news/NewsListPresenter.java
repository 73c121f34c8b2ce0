/*
 * Fetches a page of a news list through NewsApi.newsList and gives the response to the view's
 * handleNewsListResponse.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;

import com.dravator.basic.dao.api.NewsApi;
import com.dravator.basic.dao.logic.news.RequestNewsListLogic;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.news.NewsListWrapper;

public class NewsListPresenter extends BasePresenter<NewsListWrapper.View> implements NewsListWrapper.Presenter {
    public NewsListPresenter(Context context, NewsListWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestNewsList(NewsContentListParams params) {
        // This is the same API call as the short-video requestNewsListResult, but keyed by
        // RequestNewsListLogic's name rather than RequestNewsListResultLogic's, and answered by a
        // different view handler.
        request(RequestNewsListLogic.class.getName(), api(NewsApi.class).newsList(params), mView::handleNewsListResponse);
    }
}
