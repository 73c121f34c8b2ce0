/*
 * Requests subscribed news with SubscribeNewsParams and gives the NewsContentResult to one View
 * handler. destroy is the Presenter's other call.
 */
package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.dao.model.params.subscribe.SubscribeNewsParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.wrapper.BaseView;

public interface SubscribeNewsWrapper {
    interface View extends BaseView<Presenter> {
        void handleSubscribeNewsList(NewsContentResult result);
    }

    interface Presenter {
        void requestSubscribeNewsList(SubscribeNewsParams params);

        void destroy();
    }
}
