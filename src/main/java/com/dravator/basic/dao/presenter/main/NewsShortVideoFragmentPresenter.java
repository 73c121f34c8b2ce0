/*
 * Turns each action on the short-video pager into one API call and routes the result to a matching
 * handler on the view, mView. Five list sources share the key LIST and the view's
 * handleNewsListResult, so the view receives every list page through one method: the plain list,
 * by site, already praised, style card and recommended. Some calls pass a string key first and the
 * rest pass none. Callbacks that take more than the result also hand back the params, or an id
 * taken from them, so the view can tell which item an answer belongs to. The class keeps no state
 * of its own besides the LIST key.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;

import com.dravator.basic.dao.api.NewsApi;
import com.dravator.basic.dao.api.SubscribeApi;
import com.dravator.basic.dao.api.UserApi;
import com.dravator.basic.dao.logic.news.CancelCollectLogic;
import com.dravator.basic.dao.logic.news.NewsAddPraiseLogic;
import com.dravator.basic.dao.logic.news.NewsCancelPraiseLogic;
import com.dravator.basic.dao.logic.news.RequestNewsDetailLogic;
import com.dravator.basic.dao.logic.news.RequestNewsListResultLogic;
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
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.main.NewsShortVideoFragmentWrapper;

import java.util.HashMap;
import java.util.Map;

/** The short-video pager's calls: its list pages, each item's detail, praise, collect and follow. */
public class NewsShortVideoFragmentPresenter extends BasePresenter<NewsShortVideoFragmentWrapper.View> implements NewsShortVideoFragmentWrapper.Presenter {
    /**
     * Computed once from a class name, so it equals the key that other presenters build with
     * RequestNewsListResultLogic.class.getName().
     */
    private static final String LIST = RequestNewsListResultLogic.class.getName();

    public NewsShortVideoFragmentPresenter(Context context, NewsShortVideoFragmentWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestNewsListResult(NewsContentListParams params) {
        request(LIST, api(NewsApi.class).newsList(params), mView::handleNewsListResult);
    }

    @Override
    public void requestShareNewsListResult(GetNewsBySiteCodeParams params) {
        // Unlike the other list calls, this one sends params.getMap(), so newsBySite receives the
        // fields as a map rather than as the params object.
        request(LIST, api(NewsApi.class).newsBySite(params.getMap()), mView::handleNewsListResult);
    }

    @Override
    public void requestAlreadyPraise(AlreadyPraiseVideoListParams params) {
        // Praised videos come back through the same key and handler as an ordinary list page, so
        // the view treats them as one more list.
        request(LIST, api(NewsApi.class).alreadyPraiseVideoList(params), mView::handleNewsListResult);
    }

    @Override
    public void requestStyleCardContents(StyleCardContentsParams params) {
        request(LIST, api(NewsApi.class).styleCardContents(params), mView::handleNewsListResult);
    }

    @Override
    public void requestRecommendVideoList(RecommendVideoListParam params) {
        request(LIST, api(NewsApi.class).recommendVideoList(params), mView::handleNewsListResult);
    }

    @Override
    public void requestNewsDetailResult(NewsDetailParams params) {
        request(RequestNewsDetailLogic.class.getName(), api(NewsApi.class).newsDetail(params), mView::handleNewsDetailResult);
    }

    @Override
    public void requestMediaDetail(MediaContentDetailParams params) {
        // Only the media bean inside the result reaches the view, not the whole result.
        request(api(SubscribeApi.class).mediaContentDetail(params), result -> mView.handleMediaDetail(result.getMediaBean()));
    }

    @Override
    public void requestVideoBindData(ShortVideoParams params) {
        request(api(NewsApi.class).shortVideoBindData(params), mView::handleShortVideoBindDataResult);
    }

    @Override
    public void requestOtherSiteInfo(OtherSiteParams params) {
        // params.getOtherSite() is passed along with the result, so the handler has the site that
        // was asked for without storing it anywhere.
        request(api(NewsApi.class).otherSiteInfo(params), result -> mView.handleOtherSiteInfo(result, params.getOtherSite()));
    }

    @Override
    public void addPraise(NewsAddPraiseParams params) {
        // The same params object goes back to the view with the bean, so the view can match the
        // answer to the item it praised. cancelPraise below does the same under its own key.
        request(NewsAddPraiseLogic.class.getName(), api(NewsApi.class).addPraise(params), bean -> mView.handleAddPraise(bean, params));
    }

    @Override
    public void cancelPraise(NewsAddPraiseParams params) {
        request(NewsCancelPraiseLogic.class.getName(), api(NewsApi.class).cancelPraise(params), bean -> mView.handleCancelPraise(bean, params));
    }

    @Override
    public void mediaAddPraise(AddPraiseParams params) {
        // Media praise goes through SubscribeApi, and its handler receives only the result, unlike
        // addPraise, which also passes the params.
        request(api(SubscribeApi.class).addPraise(params), mView::handleMediaAddPraise);
    }

    @Override
    public void mediaDelPraise(AddPraiseParams params) {
        request(api(SubscribeApi.class).cancelPraise(params), mView::handleMediaDelPraise);
    }

    @Override
    public void addCollect(AddCollectParams params) {
        // No key is passed here, while cancelCollect passes CancelCollectLogic's name. Only the
        // content id from params goes back to the view.
        request(api(NewsApi.class).addCollect(params), bean -> mView.handleAddCollect(bean, params.getContentId()));
    }

    @Override
    public void cancelCollect(CancelCollectParams params) {
        // The cancel goes to UserApi rather than NewsApi, which addCollect uses, and the view
        // receives the plural getContentIds() value.
        request(CancelCollectLogic.class.getName(), api(UserApi.class).cancelCollect(params), bean -> mView.handleCancelCollect(bean, params.getContentIds()));
    }

    @Override
    public void mediaAddCollect(MediaAddCollectParams params) {
        request(api(SubscribeApi.class).addMediaCollect(params), response -> mView.handleMediaAddCollect(response, params.getContentId()));
    }

    @Override
    public void mediaDelCollect(MediaAddCollectParams params) {
        // The cancel is sent as a map with the keys "id" and "mediaId". "id" is filled from
        // getContentId(), and CollectionMediaPresenter.deleteCollection builds the same two keys
        // for the same UserApi call.
        Map<String, Object> body = new HashMap<>();
        body.put("id", params.getContentId());
        body.put("mediaId", params.getMediaId());
        request(api(UserApi.class).cancelMediaCollect(body), response -> mView.handleMediaDelCollect(response, params.getContentId()));
    }

    @Override
    public void requestFollowMedia(FollowMediaParams params) {
        // The params go back with the response, so the follow handler knows which media the answer
        // is about.
        request(api(SubscribeApi.class).followMedia(params), response -> mView.handleFollowMedia(response, params));
    }
}
