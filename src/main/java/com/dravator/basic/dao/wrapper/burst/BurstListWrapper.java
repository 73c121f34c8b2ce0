/*
 * Pairs a burst list request taking MyBurstParams with the View handler for a MyBurstResult, plus
 * a destroy call on the Presenter.
 */
package com.dravator.basic.dao.wrapper.burst;

import com.dravator.basic.dao.model.params.burst.MyBurstParams;
import com.dravator.basic.dao.model.response.burst.MyBurstResult;
import com.dravator.basic.dao.wrapper.BaseView;

public interface BurstListWrapper {
    interface View extends BaseView<Presenter> {
        void handleBurstListResult(MyBurstResult result);
    }

    interface Presenter {
        void requestBurstList(MyBurstParams params);

        void destroy();
    }
}
