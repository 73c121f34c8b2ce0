/*
 * Fetches one burst detail through UserApi's burstDetail and hands a 200 answer to
 * handleBurstDetailResult. Other statuses and thrown errors go to handleError under the default
 * server and network tags.
 */
package com.dravator.basic.dao.presenter.burst;

import android.content.Context;

import com.dravator.basic.dao.api.UserApi;
import com.dravator.basic.dao.model.params.burst.BurstDetailParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.burst.BurstDetailWrapper;

public class BurstDetailPresenter extends BasePresenter<BurstDetailWrapper.View> implements BurstDetailWrapper.Presenter {
    public BurstDetailPresenter(Context context, BurstDetailWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestBurstDetail(BurstDetailParams params) {
        request(api(UserApi.class).burstDetail(params), mView::handleBurstDetailResult);
    }
}
