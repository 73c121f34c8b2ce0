/*
 * Fetches the IntegralDaysTaskResponse with a request that takes no parameters and passes it to
 * the View's one handler. The Presenter also has destroy.
 */
package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.dao.model.response.integral.IntegralDaysTaskResponse;
import com.dravator.basic.dao.wrapper.BaseView;

public interface IntegralDaysTaskWrapper {
    interface View extends BaseView<Presenter> {
        void handleIntegralDaysTaskResponse(IntegralDaysTaskResponse response);
    }

    interface Presenter {
        void requestIntegralDaysTask();

        void destroy();
    }
}
