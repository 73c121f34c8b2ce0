/*
 * Issues the live page's network calls. Each call stands alone and is answered by one view
 * handler. The activities, the ad list and an ad's detail are fetched from the URL in
 * params.jsonUrl under plain string keys. The detail and the report list use logic class names as
 * keys. The visit count is sent and its result is dropped.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.basic.dao.api.LiveApi;
import com.dravator.basic.dao.api.NewsApi;
import com.dravator.basic.dao.logic.news.RequestLiveReportListLogic;
import com.dravator.basic.dao.logic.news.RequestNewsDetailLogic;
import com.dravator.basic.dao.model.params.live.LiveActivityParams;
import com.dravator.basic.dao.model.params.live.LiveAdListParams;
import com.dravator.basic.dao.model.params.live.LiveReportParams;
import com.dravator.basic.dao.model.params.news.AddReadCountParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.news.LiveActivityWrapper;

/** The live detail page's calls: the detail from its JSON path, reports, ads, activities and the visit count. */
public class LiveActivityPresenter extends BasePresenter<LiveActivityWrapper.View> implements LiveActivityWrapper.Presenter {
    public LiveActivityPresenter(Context context, LiveActivityWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestNewsDetailResult(NewsDetailParams params) {
        // The same call and key as NewsShortVideoFragmentPresenter.requestNewsDetailResult, with
        // this view's own handler.
        request(RequestNewsDetailLogic.class.getName(), api(NewsApi.class).newsDetail(params), mView::handleNewsDetailResult);
    }

    @Override
    public void requestActivityResult(LiveActivityParams params) {
        // activityJson receives the jsonUrl field itself, not the params object; this method does
        // not check the field before sending it.
        request("liveActivity", api(LiveApi.class).activityJson(params.jsonUrl), mView::handleActivityResult);
    }

    @Override
    public void requestAdList(LiveAdListParams params) {
        // The ad list and the ad detail both read the same jsonUrl field of LiveAdListParams, so
        // which one is fetched depends on the method called, not on the params.
        request("liveAdList", api(LiveApi.class).adList(params.jsonUrl), mView::handleAdList);
    }

    @Override
    public void requestAdDetail(LiveAdListParams params) {
        request("liveAdDetail", api(LiveApi.class).adDetail(params.jsonUrl), mView::handleAdDetail);
    }

    @Override
    public void addVisitCount(AddReadCountParams params) {
        // The empty callback ignores the result, so the view is not told when the count is sent
        // successfully.
        request("addReadCount", api(LiveApi.class).addReadCount(params), result -> {
        });
    }

    /** From the live's report JSON when it names one, else by the live's id. */
    @Override
    public void requestLiveReportList(LiveReportParams params) {
        LiveApi api = api(LiveApi.class);
        // When jsonPath is null or empty, TextUtils.isEmpty selects liveReportList(params); with a
        // path such as "a/b.json" it selects liveReportJson with that path. Both branches use the
        // same key and handler.
        request(RequestLiveReportListLogic.class.getName(),
                TextUtils.isEmpty(params.jsonPath) ? api.liveReportList(params) : api.liveReportJson(params.jsonPath), mView::handleLiveReportList);
    }
}
