/*
 * Requests one news item's detail with NewsDetailParams and hands the NewsDetailResult to the
 * View's only handler. The Presenter also declares destroy.
 */
package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.wrapper.BaseView;

public interface NewsDetailWrapper {
    interface View extends BaseView<Presenter> {
        void handleNewsDetailResult(NewsDetailResult result);
    }

    interface Presenter {
        void requestNewsDetailResult(NewsDetailParams params);

        void destroy();
    }
}
