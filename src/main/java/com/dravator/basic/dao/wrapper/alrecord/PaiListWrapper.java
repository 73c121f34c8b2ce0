/*
 * Declares the two halves of the user-video feed. The Presenter takes a typed parameter object for
 * each request. The View has one handler per result type and is bound to that Presenter through
 * BaseView.
 */
package com.dravator.basic.dao.wrapper.alrecord;

import com.dravator.basic.dao.model.params.alrecord.GetMyPaipaiParams;
import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.model.params.subscribe.ObtainAllPaiParams;
import com.dravator.basic.dao.model.params.user.UserInfoParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.subscribe.CanPaiPaiResponse;
import com.dravator.basic.dao.model.response.subscribe.MediaIdCreateResponse;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.wrapper.BaseView;

/** The user-video feed: a media's own videos or all of them, the posting gate, deleting own videos. */
public interface PaiListWrapper {
    interface View extends BaseView<Presenter> {
        void handlePaiList(NewsContentResult contentResult);

        void handleCanPaipai(CanPaiPaiResponse response);

        void handleRegisterMediaId(MediaIdCreateResponse response);

        void handleUserInfo(UserInfoBean userInfoBean);

        void handleDelMyPaiPai();
    }

    interface Presenter {
        void start();

        void requestMyPaiList(GetMyPaipaiParams params);

        void requestAllPaiList(ObtainAllPaiParams params);

        void requestCanPaiPai(CommonParams params);

        void requestMediaId(CommonParams params);

        void getUserInfoDetail(UserInfoParams params);

        /**
         * Deletion takes the ids as a single String, and handleDelMyPaiPai takes no arguments. A
         * view that must drop the removed rows has to keep the ids it sent here.
         */
        void deleteMyPaiPai(String ids);

        void destroy();
    }
}
