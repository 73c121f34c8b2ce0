/*
 * Issues the user API calls for binding or changing a phone number, one request per method. Both
 * code-sending calls report through the same handleSendCodeResult. The merge check, bind and
 * modify each have their own handler. No call is chained to another, so any order between them is
 * up to the caller.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;

import com.dravator.basic.dao.api.UserApi;
import com.dravator.basic.dao.model.params.user.BindPhoneParams;
import com.dravator.basic.dao.model.params.user.ChangePhoneParams;
import com.dravator.basic.dao.model.params.user.IsNeedMergeParams;
import com.dravator.basic.dao.model.params.user.SendCodeParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.BindOrModifyPhoneWrapper;

public class BindOrModifyPhonePresenter extends BasePresenter<BindOrModifyPhoneWrapper.View> implements BindOrModifyPhoneWrapper.Presenter {
    public BindOrModifyPhonePresenter(Context context, BindOrModifyPhoneWrapper.View view) {
        super(context, view);
    }

    @Override
    public void sendCode(SendCodeParams params) {
        // The same call and handler as LoginPresenter.sendCode.
        request(api(UserApi.class).sendCode(params), mView::handleSendCodeResult);
    }

    @Override
    public void sendChangePhoneCode(SendCodeParams params) {
        // This sends through sendChangePhoneCode but answers through the same handler as sendCode,
        // so the view cannot tell from the handler which code was sent.
        request(api(UserApi.class).sendChangePhoneCode(params), mView::handleSendCodeResult);
    }

    @Override
    public void isNeedMerge(IsNeedMergeParams params) {
        // The merge check only reports its result; this presenter does not go on to bind from it.
        request(api(UserApi.class).isNeedMerge(params), mView::handleIsNeedMergeResult);
    }

    @Override
    public void bindPhone(BindPhoneParams params) {
        // Binding sends BindPhoneParams, the same type that LoginPresenter.loginByPhone sends.
        request(api(UserApi.class).bindPhone(params), mView::handleBindPhoneResult);
    }

    @Override
    public void modifyPhone(ChangePhoneParams params) {
        // Changing the phone uses ChangePhoneParams and its own handler, separate from binding.
        request(api(UserApi.class).modifyPhone(params), mView::handleModifyPhoneResult);
    }
}
