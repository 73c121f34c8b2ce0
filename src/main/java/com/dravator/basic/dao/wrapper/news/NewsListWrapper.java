/*
 * Requests news content with NewsContentListParams and hands the NewsContentResult to the View's
 * single handler. The Presenter also declares destroy.
 */
package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.wrapper.BaseView;

public interface NewsListWrapper {
    interface View extends BaseView<Presenter> {
        void handleNewsListResponse(NewsContentResult result);
    }

    interface Presenter {
        void requestNewsList(NewsContentListParams params);

        void destroy();
    }
}
