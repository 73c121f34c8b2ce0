/*
 * Fetches the user's account detail list through UserApi.accountDetailList and passes it to the
 * view's handleAccountDetailList.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;

import com.dravator.basic.dao.api.UserApi;
import com.dravator.basic.dao.model.params.user.AccountDetailListParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.BeansDetailWrapper;

public class BeansDetailPresenter extends BasePresenter<BeansDetailWrapper.View> implements BeansDetailWrapper.Presenter {
    public BeansDetailPresenter(Context context, BeansDetailWrapper.View view) {
        super(context, view);
    }

    @Override
    public void getAccountDetailList(AccountDetailListParams params) {
        // Each call sends one request with the given params; no page state is kept here.
        request(api(UserApi.class).accountDetailList(params), mView::handleAccountDetailList);
    }
}
