/*
 * Declares the contract for a short-video feed fragment: lists from several sources, detail and
 * media lookups, and praise, collect and follow actions. Praise and collect each come in a
 * news-content form and a media-content form. Five list-style requests take different parameter
 * types, yet the View declares only two handlers that take a NewsContentResult: the news list
 * handler and the banner handler.
 */
package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.news.AddCollectParams;
import com.dravator.basic.dao.model.params.news.AlreadyPraiseVideoListParams;
import com.dravator.basic.dao.model.params.news.CancelCollectParams;
import com.dravator.basic.dao.model.params.news.GetNewsBySiteCodeParams;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.params.news.OtherSiteParams;
import com.dravator.basic.dao.model.params.news.RecommendVideoListParam;
import com.dravator.basic.dao.model.params.news.ShortVideoParams;
import com.dravator.basic.dao.model.params.news.StyleCardContentsParams;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.news.OtherSiteResult;
import com.dravator.basic.dao.model.response.news.ShortVideoBindDataResult;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.wrapper.BaseView;

public interface NewsShortVideoFragmentWrapper {
    interface View extends BaseView<Presenter> {
        void handleNewsListResult(NewsContentResult result);

        void handleBannerResult(NewsContentResult result);

        void handleNewsDetailResult(NewsDetailResult result);

        void handleMediaDetail(MediaBean mediaBean);

        void handleShortVideoBindDataResult(ShortVideoBindDataResult result);

        /**
         * The siteId comes in beside the OtherSiteResult, so the view knows which site the info is
         * for.
         */
        void handleOtherSiteInfo(OtherSiteResult result, String siteId);

        /**
         * News praise handlers get the NewsAddPraiseParams along with the bean, so the view can
         * find the item from what it asked for. The media praise handlers below get only the bean.
         */
        void handleAddPraise(NewsPraiseBean bean, NewsAddPraiseParams params);

        void handleCancelPraise(NewsPraiseBean bean, NewsAddPraiseParams params);

        void handleMediaAddPraise(NewsPraiseBean bean);

        void handleMediaDelPraise(NewsPraiseBean bean);

        /**
         * Collect handlers carry the content id next to the response. News collects deliver a
         * NewsCollectBean, while the media collects below deliver a plain CommonResponse.
         */
        void handleAddCollect(NewsCollectBean bean, String id);

        void handleCancelCollect(NewsCollectBean bean, String id);

        void handleMediaAddCollect(CommonResponse response, String id);

        void handleMediaDelCollect(CommonResponse response, String id);

        /**
         * Follow gets the FollowMediaParams beside the response, so the view can update the media
         * it followed.
         */
        void handleFollowMedia(CommonResponse response, FollowMediaParams params);
    }

    interface Presenter {
        void requestNewsListResult(NewsContentListParams params);

        /**
         * A further list request, keyed by GetNewsBySiteCodeParams instead of
         * NewsContentListParams.
         */
        void requestShareNewsListResult(GetNewsBySiteCodeParams params);

        void requestAlreadyPraise(AlreadyPraiseVideoListParams params);

        void requestStyleCardContents(StyleCardContentsParams params);

        void requestRecommendVideoList(RecommendVideoListParam params);

        void requestNewsDetailResult(NewsDetailParams params);

        void requestMediaDetail(MediaContentDetailParams params);

        void requestVideoBindData(ShortVideoParams params);

        void requestOtherSiteInfo(OtherSiteParams params);

        void addPraise(NewsAddPraiseParams params);

        void cancelPraise(NewsAddPraiseParams params);

        /**
         * Media praise takes AddPraiseParams from the subscribe package, while news praise above
         * takes NewsAddPraiseParams. Their results go to different handlers.
         */
        void mediaAddPraise(AddPraiseParams params);

        void mediaDelPraise(AddPraiseParams params);

        void addCollect(AddCollectParams params);

        void cancelCollect(CancelCollectParams params);

        /**
         * Adding and deleting a media collect take the same MediaAddCollectParams type; only the
         * method chosen tells them apart.
         */
        void mediaAddCollect(MediaAddCollectParams params);

        void mediaDelCollect(MediaAddCollectParams params);

        void requestFollowMedia(FollowMediaParams params);

        void destroy();
    }
}
