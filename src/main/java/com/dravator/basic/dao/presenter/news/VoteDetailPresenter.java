/*
 * Loads a vote's detail and a server time stamp through NewsApi as two separate requests, each
 * answered by its own view handler.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;

import com.dravator.basic.dao.api.NewsApi;
import com.dravator.basic.dao.logic.news.RequestVoteDetailLogic;
import com.dravator.basic.dao.model.params.news.VoteDetailParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.news.VoteDetailWrapper;

public class VoteDetailPresenter extends BasePresenter<VoteDetailWrapper.View> implements VoteDetailWrapper.Presenter {
    public VoteDetailPresenter(Context context, VoteDetailWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestVoteDetailResult(VoteDetailParams params) {
        // Keyed by RequestVoteDetailLogic's class name; nothing here waits for the time stamp
        // before sending.
        request(RequestVoteDetailLogic.class.getName(), api(NewsApi.class).voteDetail(params), mView::handleVoteDetailResult);
    }

    @Override
    public void requestVoteTimeStamp() {
        // The same key "timeStamp" and call as SurveyDetailPresenter.requestSurveyTimeStamp; the
        // vote screen receives the result through handleVoteTimeStamp.
        request("timeStamp", api(NewsApi.class).timeStamp(), mView::handleVoteTimeStamp);
    }
}
