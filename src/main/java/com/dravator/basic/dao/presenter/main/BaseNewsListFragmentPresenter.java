/*
 * Sends praise and unpraise calls for a news list screen, using NewsApi for articles and
 * SubscribeApi for media contents. Both add calls answer through handleAddPraise and both cancel
 * calls through handleCancelPraise. The callback alone therefore does not say which kind of item
 * was praised. Errors use the default server and network tags.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;

import com.dravator.basic.dao.api.NewsApi;
import com.dravator.basic.dao.api.SubscribeApi;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.main.BaseNewsListFragmentWrapper;

/** A news list's praise calls: of articles by news id, of media contents by content id. */
public class BaseNewsListFragmentPresenter<V extends BaseNewsListFragmentWrapper.View> extends BasePresenter<V> implements BaseNewsListFragmentWrapper.Presenter {
    /**
     * The view type is a parameter, so subclass presenters with wider views can reuse these four
     * calls.
     */
    public BaseNewsListFragmentPresenter(Context context, V view) {
        super(context, view);
    }

    @Override
    public void addPraise(NewsAddPraiseParams params) {
        request(api(NewsApi.class).addPraise(params), mView::handleAddPraise);
    }

    @Override
    public void cancelPraise(NewsAddPraiseParams params) {
        request(api(NewsApi.class).cancelPraise(params), mView::handleCancelPraise);
    }

    @Override
    public void mediaAddPraise(AddPraiseParams params) {
        request(api(SubscribeApi.class).addPraise(params), mView::handleAddPraise);
    }

    @Override
    public void mediaDelPraise(AddPraiseParams params) {
        request(api(SubscribeApi.class).cancelPraise(params), mView::handleCancelPraise);
    }
}
