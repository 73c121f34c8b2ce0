/*
 * Fetches the subscribed news list through SubscribeApi and gives it to the view's
 * handleSubscribeNewsList.
 */
package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;

import com.dravator.basic.dao.api.SubscribeApi;
import com.dravator.basic.dao.model.params.subscribe.SubscribeNewsParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.subscribe.SubscribeNewsWrapper;

public class SubscribeNewsPresenter extends BasePresenter<SubscribeNewsWrapper.View> implements SubscribeNewsWrapper.Presenter {
    public SubscribeNewsPresenter(Context context, SubscribeNewsWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestSubscribeNewsList(SubscribeNewsParams params) {
        // No key is passed; the whole result goes to the view as it arrives.
        request(api(SubscribeApi.class).subscribeNewsList(params), mView::handleSubscribeNewsList);
    }
}
