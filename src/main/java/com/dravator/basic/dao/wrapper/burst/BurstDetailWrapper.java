/*
 * Pairs a burst detail request, built from BurstDetailParams, with the View handler that receives
 * a BurstDetailResult. The Presenter's destroy has no result of its own.
 */
package com.dravator.basic.dao.wrapper.burst;

import com.dravator.basic.dao.model.params.burst.BurstDetailParams;
import com.dravator.basic.dao.model.response.burst.BurstDetailResult;
import com.dravator.basic.dao.wrapper.BaseView;

public interface BurstDetailWrapper {
    interface View extends BaseView<Presenter> {
        void handleBurstDetailResult(BurstDetailResult result);
    }

    interface Presenter {
        void requestBurstDetail(BurstDetailParams params);

        void destroy();
    }
}
