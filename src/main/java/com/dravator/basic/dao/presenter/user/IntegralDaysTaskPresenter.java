/*
 * Fetches the user's daily integral tasks through UserApi and hands them to the view's
 * handleIntegralDaysTaskResponse.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;

import com.dravator.basic.dao.api.UserApi;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.IntegralDaysTaskWrapper;

public class IntegralDaysTaskPresenter extends BasePresenter<IntegralDaysTaskWrapper.View> implements IntegralDaysTaskWrapper.Presenter {
    public IntegralDaysTaskPresenter(Context context, IntegralDaysTaskWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestIntegralDaysTask() {
        // Takes no params and passes no key.
        request(api(UserApi.class).integralDaysTask(), mView::handleIntegralDaysTaskResponse);
    }
}
