/*
 * Loads and changes the short videos behind one screen. The own list and the full list both end in
 * handlePaiList, while posting rights, media-account creation, user info and deletion each have
 * their own view callback. Three calls tag their errors with a logic class name or "canPaiPai".
 * The other three use the default server and network tags.
 */
package com.dravator.basic.dao.presenter.alrecord;

import android.content.Context;

import com.dravator.basic.dao.api.SubscribeApi;
import com.dravator.basic.dao.api.UserApi;
import com.dravator.basic.dao.logic.record.GetMyPaipaiListLogic;
import com.dravator.basic.dao.logic.subscribe.ObtainAllPaiLogic;
import com.dravator.basic.dao.model.params.alrecord.GetMyPaipaiParams;
import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.model.params.subscribe.ObtainAllPaiParams;
import com.dravator.basic.dao.model.params.user.UserInfoParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.alrecord.PaiListWrapper;

import java.util.Map;

public class PaiListPresenter extends BasePresenter<PaiListWrapper.View> implements PaiListWrapper.Presenter {
    public PaiListPresenter(Context context, PaiListWrapper.View view) {
        super(context, view);
    }

    @Override
    public void start() {
        // The constructor already registered this presenter with the view, so this repeats that
        // registration.
        mView.setPresenter(this);
    }

    @Override
    public void requestMyPaiList(GetMyPaipaiParams params) {
        // The logic class name only serves as the error tag, so the view can tell which list
        // failed.
        request(GetMyPaipaiListLogic.class.getName(), api(SubscribeApi.class).myPaiList(params), mView::handlePaiList);
    }

    @Override
    public void requestAllPaiList(ObtainAllPaiParams params) {
        request(ObtainAllPaiLogic.class.getName(), api(SubscribeApi.class).allPaiList(params), mView::handlePaiList);
    }

    /** Any status is handed on: the view tells "may post" (200) from "apply for a media account first". */
    @Override
    public void requestCanPaiPai(CommonParams params) {
        requestAnswer("canPaiPai", api(SubscribeApi.class).canPaiPai(params), mView::handleCanPaipai);
    }

    @Override
    public void requestMediaId(CommonParams params) {
        request(api(SubscribeApi.class).createMediaId(params), mView::handleRegisterMediaId);
    }

    @Override
    public void getUserInfoDetail(UserInfoParams params) {
        // Only the answer's user info reaches the view, not the answer itself.
        request(api(UserApi.class).userInfo(params), result -> mView.handleUserInfo(result.getUserInfo()));
    }

    /** ids: the media ids of the videos, comma-separated. */
    @Override
    public void deleteMyPaiPai(String ids) {
        // Map.of rejects a null value, so a null ids throws a NullPointerException before any call
        // is made.
        request(api(SubscribeApi.class).deleteMyPaiPai(Map.of("ids", ids)), result -> mView.handleDelMyPaiPai());
    }
}
