/*
 * Declares phone binding and changing: two code requests, a check for whether accounts need
 * merging, binding and modifying. Each has its own View handler, except that the two code requests
 * share one.
 */
package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.user.BindPhoneParams;
import com.dravator.basic.dao.model.params.user.ChangePhoneParams;
import com.dravator.basic.dao.model.params.user.IsNeedMergeParams;
import com.dravator.basic.dao.model.params.user.SendCodeParams;
import com.dravator.basic.dao.model.response.user.BindPhoneResult;
import com.dravator.basic.dao.model.response.user.IsNeedMergeResult;
import com.dravator.basic.dao.wrapper.BaseView;

public interface BindOrModifyPhoneWrapper {
    interface View extends BaseView<Presenter> {
        void handleSendCodeResult(CommonResponse result);

        void handleBindPhoneResult(BindPhoneResult result);

        void handleModifyPhoneResult(CommonResponse result);

        void handleIsNeedMergeResult(IsNeedMergeResult result);
    }

    interface Presenter {
        void sendCode(SendCodeParams params);

        /**
         * Both code requests take SendCodeParams and report to the single handleSendCodeResult, so
         * a view that issues both cannot tell the results apart by handler.
         */
        void sendChangePhoneCode(SendCodeParams params);

        void isNeedMerge(IsNeedMergeParams params);

        void bindPhone(BindPhoneParams params);

        void modifyPhone(ChangePhoneParams params);
    }
}
