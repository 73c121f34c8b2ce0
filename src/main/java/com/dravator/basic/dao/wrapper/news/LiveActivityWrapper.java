/*
 * Covers a live activity screen: article detail, activity data, ad list and ad detail, visit
 * counting and the report list. It also declares handlers for praise, advance results, comments,
 * user sig, gifts, account, integral and recharge presets. The View declares seventeen handlers,
 * but the Presenter has only six requests besides destroy, so many handlers have no matching
 * request here.
 */
package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.live.LiveActivityParams;
import com.dravator.basic.dao.model.params.live.LiveAdListParams;
import com.dravator.basic.dao.model.params.live.LiveReportParams;
import com.dravator.basic.dao.model.params.news.AddReadCountParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.response.allive.GiftListResponse;
import com.dravator.basic.dao.model.response.allive.QueryMyAccountResponse;
import com.dravator.basic.dao.model.response.allive.RechargePresetResponse;
import com.dravator.basic.dao.model.response.allive.SendGiftResponse;
import com.dravator.basic.dao.model.response.live.ADDetailResponse;
import com.dravator.basic.dao.model.response.live.ADListResponse;
import com.dravator.basic.dao.model.response.live.DoAdvanceResult;
import com.dravator.basic.dao.model.response.live.LiveActivityBaseResult;
import com.dravator.basic.dao.model.response.live.LiveReportListResult;
import com.dravator.basic.dao.model.response.live.NewsLiveUserSigBean;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.user.PersonalIntegralResponse;
import com.dravator.basic.dao.wrapper.BaseView;

public interface LiveActivityWrapper {
    interface View extends BaseView<Presenter> {
        void handleNewsDetailResult(NewsDetailResult result);

        void handleAdDetail(ADDetailResponse response);

        void handleAdList(ADListResponse response);

        void handleAddPraise(NewsPraiseBean result);

        void handleCancelPraise(NewsPraiseBean result);

        void handleActivityResult(LiveActivityBaseResult result);

        void handleDoAdvance(DoAdvanceResult result);

        /**
         * handleDoAdvance and handleCancelAdvance share DoAdvanceResult, so the method called, not
         * the result type, tells the two outcomes apart.
         */
        void handleCancelAdvance(DoAdvanceResult result);

        void handleLiveReportList(LiveReportListResult result);

        void handleLiveComment(CommonResponse result);

        void handleGetUserSig(NewsLiveUserSigBean bean);

        void handleGetGiftList(GiftListResponse result);

        void handleMyAccount(QueryMyAccountResponse result);

        void handlePersonalIntegral(PersonalIntegralResponse result);

        void handleRechargePreset(RechargePresetResponse result);

        void handleSendGift(SendGiftResponse result);

        /**
         * Unlike the other View calls, this takes a plain boolean rather than a response object.
         */
        void showGiftReward(boolean show);
    }

    interface Presenter {
        void requestNewsDetailResult(NewsDetailParams params);

        void requestActivityResult(LiveActivityParams params);

        void requestAdList(LiveAdListParams params);

        /**
         * Ad detail takes the same LiveAdListParams type as the ad list, but its result goes to
         * handleAdDetail rather than handleAdList.
         */
        void requestAdDetail(LiveAdListParams params);

        /**
         * addVisitCount has no matching handler in the View, so its outcome does not reach the
         * view through this contract.
         */
        void addVisitCount(AddReadCountParams params);

        void requestLiveReportList(LiveReportParams params);

        void destroy();
    }
}
