/*
 * Supplies PagedPresenter with the page request for the leave-message list, made through
 * SubscribeApi.leaveMessageList.
 */
package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;

import com.dravator.basic.dao.api.SubscribeApi;
import com.dravator.basic.dao.model.response.PageResult;
import com.dravator.basic.dao.model.response.subscribe.LeaveMessageBean;
import com.dravator.basic.dao.presenter.PagedPresenter;
import com.dravator.basic.dao.wrapper.subscribe.LeaveMessageWrapper;

import java.util.Map;

import io.reactivex.Observable;

public class LeaveMessagePresenter extends PagedPresenter<LeaveMessageWrapper.View, LeaveMessageBean> implements LeaveMessageWrapper.Presenter {
    public LeaveMessagePresenter(Context context, LeaveMessageWrapper.View view) {
        super(context, view);
    }

    @Override
    protected Observable<PageResult<LeaveMessageBean>> page(Map<String, Object> body) {
        return api(SubscribeApi.class).leaveMessageList(body);
    }
}
