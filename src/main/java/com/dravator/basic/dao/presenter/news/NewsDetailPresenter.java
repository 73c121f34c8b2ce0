/*
 * Fetches one news item's detail through NewsApi and hands it to the view's
 * handleNewsDetailResult.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;

import com.dravator.basic.dao.api.NewsApi;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.news.NewsDetailWrapper;

public class NewsDetailPresenter extends BasePresenter<NewsDetailWrapper.View> implements NewsDetailWrapper.Presenter {
    public NewsDetailPresenter(Context context, NewsDetailWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestNewsDetailResult(NewsDetailParams params) {
        // The key here is the plain string "newsDetail", while the live and short-video presenters
        // make the same newsDetail call keyed by RequestNewsDetailLogic's class name.
        request("newsDetail", api(NewsApi.class).newsDetail(params), mView::handleNewsDetailResult);
    }
}
