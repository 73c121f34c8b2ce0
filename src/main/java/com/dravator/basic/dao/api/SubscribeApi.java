/*
 * Declares the Retrofit endpoints for media accounts: following, their news and lives, push URLs,
 * messages and answers, the myPaiList and allPaiList lists, praise and collect. Every method POSTs
 * a body and returns an RxJava Observable. Plain acknowledgements decode into CommonResponse and
 * content lists into the shared NewsContentResult. Message and answer pages decode into a
 * PageResult of their item type, built from a raw Map that the caller fills.
 */
package com.dravator.basic.dao.api;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.alrecord.GetMyPaipaiParams;
import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.subscribe.MediaContentDetailResult;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.ObtainAllPaiParams;
import com.dravator.basic.dao.model.params.subscribe.GetContentListByTypeParams;
import com.dravator.basic.dao.model.params.subscribe.RequestPushUrlParams;
import com.dravator.basic.dao.model.params.subscribe.SearchLiveTypeParams;
import com.dravator.basic.dao.model.params.subscribe.SubscribeNewsParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.subscribe.CanPaiPaiResponse;
import com.dravator.basic.dao.model.response.subscribe.GetPushUrlResult;
import com.dravator.basic.dao.model.response.subscribe.MediaIdCreateResponse;

import com.dravator.basic.dao.model.response.PageResult;
import com.dravator.basic.dao.model.response.subscribe.AnswerBean;
import com.dravator.basic.dao.model.response.subscribe.LeaveMessageBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The backend's calls for media accounts: follows, their news and lives. */
public interface SubscribeApi {
    /**
     * followMedia and cancelFollowMedia share FollowMediaParams, so the path alone picks follow or
     * unfollow.
     */
    @POST("subscribe/followMedia")
    Observable<CommonResponse> followMedia(@Body FollowMediaParams params);

    @POST("subscribe/cancelFollowMedia")
    Observable<CommonResponse> cancelFollowMedia(@Body FollowMediaParams params);

    /**
     * subscribeNewsList, searchLiveType, contentListByType, myPaiList and allPaiList all decode
     * into NewsContentResult, so these feeds share that class's shape.
     */
    @POST("subscribe/subscribeNewsList")
    Observable<NewsContentResult> subscribeNewsList(@Body SubscribeNewsParams params);

    @POST("subscribe/searchLiveType")
    Observable<NewsContentResult> searchLiveType(@Body SearchLiveTypeParams params);

    @POST("subscribe/contentListByType")
    Observable<NewsContentResult> contentListByType(@Body GetContentListByTypeParams params);

    /**
     * Decodes into GetPushUrlResult, which is separate from the list and acknowledgement types.
     */
    @POST("subscribe/requestPushUrl")
    Observable<GetPushUrlResult> requestPushUrl(@Body RequestPushUrlParams params);

    /**
     * The body is a raw map, so its paging keys are not checked at compile time. The result is a
     * PageResult of LeaveMessageBean.
     */
    @POST("subscribe/leaveMessageList")
    Observable<PageResult<LeaveMessageBean>> leaveMessageList(@Body Map<String, Object> page);

    /**
     * Is built the same way as leaveMessageList, but its pages hold AnswerBean items.
     */
    @POST("subscribe/answerList")
    Observable<PageResult<AnswerBean>> answerList(@Body Map<String, Object> page);

    @POST("subscribe/myPaiList")
    Observable<NewsContentResult> myPaiList(@Body GetMyPaipaiParams params);

    @POST("subscribe/allPaiList")
    Observable<NewsContentResult> allPaiList(@Body ObtainAllPaiParams params);

    /**
     * canPaiPai and createMediaId post the same CommonParams and differ only in path and result
     * type.
     */
    @POST("subscribe/canPaiPai")
    Observable<CanPaiPaiResponse> canPaiPai(@Body CommonParams params);

    @POST("subscribe/createMediaId")
    Observable<MediaIdCreateResponse> createMediaId(@Body CommonParams params);

    /**
     * Takes the ids inside a raw map and answers with a plain CommonResponse.
     */
    @POST("subscribe/deleteMyPaiPai")
    Observable<CommonResponse> deleteMyPaiPai(@Body Map<String, Object> ids);
    @POST("subscribe/mediaContentDetail")
    Observable<MediaContentDetailResult> mediaContentDetail(@Body MediaContentDetailParams params);

    /**
     * Uses the subscribe/ paths, but returns the same NewsPraiseBean as NewsApi's praise calls.
     */
    @POST("subscribe/addPraise")
    Observable<NewsPraiseBean> addPraise(@Body AddPraiseParams params);

    @POST("subscribe/cancelPraise")
    Observable<NewsPraiseBean> cancelPraise(@Body AddPraiseParams params);

    /**
     * Only adding is here. The cancel call, subscribe/cancelMediaCollect, is declared in UserApi
     * and takes a raw map.
     */
    @POST("subscribe/addMediaCollect")
    Observable<CommonResponse> addMediaCollect(@Body MediaAddCollectParams params);
}
