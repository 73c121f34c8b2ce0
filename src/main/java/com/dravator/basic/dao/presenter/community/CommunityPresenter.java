/*
 * Asks for a community's channel list and passes it to the view, with every error tagged by
 * RequestGroupStreetListLogic's class name.
 */
package com.dravator.basic.dao.presenter.community;

import android.content.Context;

import com.dravator.basic.dao.api.CommunityApi;
import com.dravator.basic.dao.logic.community.RequestGroupStreetListLogic;
import com.dravator.basic.dao.model.params.community.CommunityChannelParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.community.CommunityWrapper;

import java.util.ArrayList;

public class CommunityPresenter extends BasePresenter<CommunityWrapper.View> implements CommunityWrapper.Presenter {
    public CommunityPresenter(Context context, CommunityWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestCommunityListResult(CommunityChannelParams params) {
        // RequestGroupStreetListLogic.request builds the call from the API and params. A null list
        // is replaced by an empty one, so setCommunityChannelList never receives null.
        request(RequestGroupStreetListLogic.class.getName(),
                RequestGroupStreetListLogic.request(api(CommunityApi.class), params),
                result -> mView.setCommunityChannelList(result.getList() == null ? new ArrayList<>() : result.getList()));
    }
}
