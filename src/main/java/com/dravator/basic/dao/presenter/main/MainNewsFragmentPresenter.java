package com.dravator.basic.dao.presenter.main;

import android.content.Context;

import com.dravator.basic.dao.api.MainApi;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.main.MainNewsFragmentWrapper;

/** The home and search pages' channels. */
public class MainNewsFragmentPresenter extends BasePresenter<MainNewsFragmentWrapper.View> implements MainNewsFragmentWrapper.Presenter {
    public MainNewsFragmentPresenter(Context context, MainNewsFragmentWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestChannels(ChannelListParams params) {
        request(api(MainApi.class).channelList(params), mView::handleChannelResult);
    }
}
