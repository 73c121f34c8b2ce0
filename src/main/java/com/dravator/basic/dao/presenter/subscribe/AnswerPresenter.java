/*
 * Supplies PagedPresenter with the one thing it needs for the answer list: the request for a page,
 * made through SubscribeApi.answerList.
 */
package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;

import com.dravator.basic.dao.api.SubscribeApi;
import com.dravator.basic.dao.model.response.PageResult;
import com.dravator.basic.dao.model.response.subscribe.AnswerBean;
import com.dravator.basic.dao.presenter.PagedPresenter;
import com.dravator.basic.dao.wrapper.subscribe.AnswerWrapper;

import java.util.Map;

import io.reactivex.Observable;

public class AnswerPresenter extends PagedPresenter<AnswerWrapper.View, AnswerBean> implements AnswerWrapper.Presenter {
    public AnswerPresenter(Context context, AnswerWrapper.View view) {
        super(context, view);
    }

    @Override
    protected Observable<PageResult<AnswerBean>> page(Map<String, Object> body) {
        return api(SubscribeApi.class).answerList(body);
    }
}
