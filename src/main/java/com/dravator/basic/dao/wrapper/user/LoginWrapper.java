/*
 * Declares phone login: a code request, and a login call that takes BindPhoneParams, the same type
 * used to bind a phone. Each has its own View handler.
 */
package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.user.BindPhoneParams;
import com.dravator.basic.dao.model.params.user.SendCodeParams;
import com.dravator.basic.dao.model.response.user.BindPhoneResult;
import com.dravator.basic.dao.wrapper.BaseView;

public interface LoginWrapper {
    interface View extends BaseView<Presenter> {
        void handleSendCodeResult(CommonResponse result);

        void handleLoginResult(BindPhoneResult result);
    }

    interface Presenter {
        void sendCode(SendCodeParams params);

        void loginByPhone(BindPhoneParams params);
    }
}
