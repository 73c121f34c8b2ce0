/*
 * Makes three independent SubscribeApi calls for a media's content screen: a live type search,
 * content by type and a push URL. Each is keyed by its own logic class name and answered by its
 * own view handler.
 */
package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;

import com.dravator.basic.dao.api.SubscribeApi;
import com.dravator.basic.dao.logic.subscribe.GetMediaNewsListByTypeLogic;
import com.dravator.basic.dao.logic.subscribe.RequestPushUrlLogic;
import com.dravator.basic.dao.logic.subscribe.SearchLiveTypeLogic;
import com.dravator.basic.dao.model.params.subscribe.GetContentListByTypeParams;
import com.dravator.basic.dao.model.params.subscribe.RequestPushUrlParams;
import com.dravator.basic.dao.model.params.subscribe.SearchLiveTypeParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.subscribe.MediaNewsListWrapper;

public class MediaNewsListPresenter extends BasePresenter<MediaNewsListWrapper.View> implements MediaNewsListWrapper.Presenter {
    public MediaNewsListPresenter(Context context, MediaNewsListWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestLiveList(SearchLiveTypeParams params) {
        // The search result goes straight to handleLiveList, with no params attached.
        request(SearchLiveTypeLogic.class.getName(), api(SubscribeApi.class).searchLiveType(params), mView::handleLiveList);
    }

    @Override
    public void requestMediaNewsList(GetContentListByTypeParams params) {
        // Content by type is keyed by GetMediaNewsListByTypeLogic's name and returned whole to
        // handleMediaNewsList.
        request(GetMediaNewsListByTypeLogic.class.getName(), api(SubscribeApi.class).contentListByType(params),
                mView::handleMediaNewsList);
    }

    @Override
    public void requestPushUrl(RequestPushUrlParams params) {
        // Unlike the other two calls, this handler receives the params first and the result
        // second, so the view has the request that each push URL answers.
        request(RequestPushUrlLogic.class.getName(), api(SubscribeApi.class).requestPushUrl(params),
                result -> mView.handlePushUrl(params, result));
    }
}
