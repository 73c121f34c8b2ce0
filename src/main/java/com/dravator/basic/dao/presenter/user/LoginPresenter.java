/*
 * Sends a login code and logs in by phone through UserApi, each with its own view handler.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;

import com.dravator.basic.dao.api.UserApi;
import com.dravator.basic.dao.model.params.user.BindPhoneParams;
import com.dravator.basic.dao.model.params.user.SendCodeParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.LoginWrapper;

public class LoginPresenter extends BasePresenter<LoginWrapper.View> implements LoginWrapper.Presenter {
    public LoginPresenter(Context context, LoginWrapper.View view) {
        super(context, view);
    }

    @Override
    public void sendCode(SendCodeParams params) {
        // The same call as BindOrModifyPhonePresenter.sendCode.
        request(api(UserApi.class).sendCode(params), mView::handleSendCodeResult);
    }

    @Override
    public void loginByPhone(BindPhoneParams params) {
        // Login uses BindPhoneParams, the same type BindOrModifyPhonePresenter.bindPhone sends,
        // and reports to handleLoginResult.
        request(api(UserApi.class).loginByPhone(params), mView::handleLoginResult);
    }
}
