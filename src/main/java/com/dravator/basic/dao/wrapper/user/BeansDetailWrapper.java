/*
 * Requests an account detail list with AccountDetailListParams and delivers the
 * AccountDetailListResponse to one View handler. No destroy is declared.
 */
package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.dao.model.params.user.AccountDetailListParams;
import com.dravator.basic.dao.model.response.user.AccountDetailListResponse;
import com.dravator.basic.dao.wrapper.BaseView;

public interface BeansDetailWrapper {
    interface View extends BaseView<Presenter> {
        void handleAccountDetailList(AccountDetailListResponse response);
    }

    interface Presenter {
        void getAccountDetailList(AccountDetailListParams params);
    }
}
