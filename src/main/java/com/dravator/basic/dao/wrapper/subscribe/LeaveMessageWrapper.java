/*
 * A message list paged through PagedView. Because refresh and loadMore take no arguments, the
 * Presenter must track the current page itself.
 */
package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.dao.model.response.subscribe.LeaveMessageBean;
import com.dravator.basic.dao.wrapper.BaseView;
import com.dravator.basic.dao.wrapper.PagedView;

public interface LeaveMessageWrapper {
    interface View extends BaseView<Presenter>, PagedView<LeaveMessageBean> {
    }

    interface Presenter {
        void refresh();

        void loadMore();

        void destroy();
    }
}
