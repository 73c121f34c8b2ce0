/*
 * Loads a survey's detail and, separately, a server time stamp from NewsApi, each to its own view
 * handler. The two requests are not chained, so the caller decides when to ask for each.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;

import com.dravator.basic.dao.api.NewsApi;
import com.dravator.basic.dao.logic.news.RequestSurveyDetailLogic;
import com.dravator.basic.dao.model.params.news.SurveyDetailParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.news.SurveyDetailWrapper;

public class SurveyDetailPresenter extends BasePresenter<SurveyDetailWrapper.View> implements SurveyDetailWrapper.Presenter {
    public SurveyDetailPresenter(Context context, SurveyDetailWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestSurveyDetailResult(SurveyDetailParams params) {
        // Keyed by RequestSurveyDetailLogic's class name, unlike the time stamp, which uses a
        // plain string.
        request(RequestSurveyDetailLogic.class.getName(), api(NewsApi.class).surveyDetail(params), mView::handleSurveyDetailResult);
    }

    @Override
    public void requestSurveyTimeStamp() {
        // Takes no params. The key "timeStamp" and the API call are the same as in
        // VoteDetailPresenter; only the view handler differs.
        request("timeStamp", api(NewsApi.class).timeStamp(), mView::handleSurveyTimeStamp);
    }
}
