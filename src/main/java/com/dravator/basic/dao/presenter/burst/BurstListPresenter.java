/*
 * Fetches the list from UserApi's myBurstList and gives a 200 answer to handleBurstListResult. Any
 * other status or thrown error reaches handleError under the default server and network tags.
 */
package com.dravator.basic.dao.presenter.burst;

import android.content.Context;

import com.dravator.basic.dao.api.UserApi;
import com.dravator.basic.dao.model.params.burst.MyBurstParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.burst.BurstListWrapper;

public class BurstListPresenter extends BasePresenter<BurstListWrapper.View> implements BurstListWrapper.Presenter {
    public BurstListPresenter(Context context, BurstListWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestBurstList(MyBurstParams params) {
        request(api(UserApi.class).myBurstList(params), mView::handleBurstListResult);
    }
}
