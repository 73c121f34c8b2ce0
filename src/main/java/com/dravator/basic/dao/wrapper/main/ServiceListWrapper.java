/*
 * Loads the app's service list and a list of services without children, each with its own params
 * and result type.
 */
package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.params.main.ServiceNoChildParams;
import com.dravator.basic.dao.model.params.main.ServiceParams;
import com.dravator.basic.dao.model.response.user.AppServiceResult;
import com.dravator.basic.dao.model.response.user.ServiceNoChildResult;
import com.dravator.basic.dao.wrapper.BaseView;

public interface ServiceListWrapper {
    interface View extends BaseView<Presenter> {
        void handleServiceListResult(AppServiceResult result);

        /**
         * A second handler for the same AppServiceResult type, with no extra argument. Nothing on
         * the Presenter here marks which of the two handlers a result goes to.
         */
        void handleServiceListResultJson(AppServiceResult result);

        void handleServiceNoChildResult(ServiceNoChildResult result);
    }

    interface Presenter {
        void requestServiceListResult(ServiceParams params);

        void requestServiceNoChildResult(ServiceNoChildParams params);

        void destroy();
    }
}
