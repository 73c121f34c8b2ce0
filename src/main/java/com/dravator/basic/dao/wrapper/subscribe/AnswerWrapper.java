/*
 * An answer list paged through PagedView. refresh and loadMore take no arguments, so the page
 * position is kept inside the Presenter.
 */
package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.dao.model.response.subscribe.AnswerBean;
import com.dravator.basic.dao.wrapper.BaseView;
import com.dravator.basic.dao.wrapper.PagedView;

public interface AnswerWrapper {
    interface View extends BaseView<Presenter>, PagedView<AnswerBean> {
    }

    interface Presenter {
        void refresh();

        void loadMore();

        void destroy();
    }
}
