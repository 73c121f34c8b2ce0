/*
 * One Presenter call, modifyPwd, but two View handlers that both take a CommonResponse;
 * handleSetPwd has no request of its own here.
 */
package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.user.ModifyPwdParams;
import com.dravator.basic.dao.wrapper.BaseView;

public interface ModifyPwdWrappper {
    interface View extends BaseView<Presenter> {
        void handleModifyPwdResult(CommonResponse commonResponse);

        void handleSetPwd(CommonResponse commonResponse);
    }

    interface Presenter {
        void modifyPwd(ModifyPwdParams params);
    }
}
