/*
 * Sends a password change through UserApi.modifyPwd and reports the result to the view's
 * handleModifyPwdResult.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;

import com.dravator.basic.dao.api.UserApi;
import com.dravator.basic.dao.model.params.user.ModifyPwdParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.ModifyPwdWrappper;

public class ModifyPwdPresenter extends BasePresenter<ModifyPwdWrappper.View> implements ModifyPwdWrappper.Presenter {
    public ModifyPwdPresenter(Context context, ModifyPwdWrappper.View view) {
        super(context, view);
    }

    @Override
    public void modifyPwd(ModifyPwdParams params) {
        // One request per call, with no key.
        request(api(UserApi.class).modifyPwd(params), mView::handleModifyPwdResult);
    }
}
