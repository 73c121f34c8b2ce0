/*
 * Fetches the user's integral detail through UserApi and passes it to the view's handleIntegral.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;

import com.dravator.basic.dao.api.UserApi;
import com.dravator.basic.dao.logic.integral.IntegralDetailLogic;
import com.dravator.basic.dao.model.params.user.IntegralDetailParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.IntegralDetailWrapper;

public class IntegralDetailPresenter extends BasePresenter<IntegralDetailWrapper.View> implements IntegralDetailWrapper.Presenter {
    public IntegralDetailPresenter(Context context, IntegralDetailWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestIntegral(IntegralDetailParams params) {
        // Keyed by IntegralDetailLogic's class name; the result reaches the view unchanged.
        request(IntegralDetailLogic.class.getName(), api(UserApi.class).integralDetail(params), mView::handleIntegral);
    }
}
