/*
 * Requests integral detail with IntegralDetailParams and hands the IntegralDetailBaseResponse to
 * the View's one handler, handleIntegral. The Presenter also has destroy.
 */
package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.dao.model.params.user.IntegralDetailParams;
import com.dravator.basic.dao.model.response.integral.IntegralDetailBaseResponse;
import com.dravator.basic.dao.wrapper.BaseView;

public interface IntegralDetailWrapper {
    interface View extends BaseView<Presenter> {
        void handleIntegral(IntegralDetailBaseResponse response);
    }

    interface Presenter {
        void requestIntegral(IntegralDetailParams params);

        void destroy();
    }
}
