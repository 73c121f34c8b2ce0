/*
 * Fetches every content item of a channel for the search news screen through MainApi and passes it
 * to the view's handleChannelAllContentsResult.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;

import com.dravator.basic.dao.api.MainApi;
import com.dravator.basic.dao.logic.news.RequestNewsListResultLogic;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.main.SearchNewsFragmentWrapper;

public class SearchNewsFragmentPresenter extends BasePresenter<SearchNewsFragmentWrapper.View> implements SearchNewsFragmentWrapper.Presenter {
    public SearchNewsFragmentPresenter(Context context, SearchNewsFragmentWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestChannelAllContents(GetChannelAllContentsParams params) {
        // The key is RequestNewsListResultLogic's class name, the same key
        // NewsShortVideoFragmentPresenter uses for all of its list requests.
        request(RequestNewsListResultLogic.class.getName(), api(MainApi.class).channelAllContents(params),
                mView::handleChannelAllContentsResult);
    }
}
