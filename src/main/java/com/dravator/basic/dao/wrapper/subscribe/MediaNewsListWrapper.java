/*
 * Loads a media's content list by type and its live list, both as NewsContentResult, and requests
 * a push URL.
 */
package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.dao.model.params.subscribe.GetContentListByTypeParams;
import com.dravator.basic.dao.model.params.subscribe.RequestPushUrlParams;
import com.dravator.basic.dao.model.params.subscribe.SearchLiveTypeParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.subscribe.GetPushUrlResult;
import com.dravator.basic.dao.wrapper.BaseView;

public interface MediaNewsListWrapper {
    interface View extends BaseView<Presenter> {
        void handleMediaNewsList(NewsContentResult result);

        void handleLiveList(NewsContentResult result);

        /**
         * The RequestPushUrlParams come with the result, so the view can tell which request a push
         * URL answers.
         */
        void handlePushUrl(RequestPushUrlParams params, GetPushUrlResult result);
    }

    interface Presenter {
        void requestLiveList(SearchLiveTypeParams params);

        void requestMediaNewsList(GetContentListByTypeParams params);

        void requestPushUrl(RequestPushUrlParams params);

        void destroy();
    }
}
