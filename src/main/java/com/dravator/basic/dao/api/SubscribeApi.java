package com.dravator.basic.dao.api;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.SubscribeNewsParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The backend's calls for media accounts: follows and their news. */
public interface SubscribeApi {
    @POST("subscribe/followMedia")
    Observable<CommonResponse> followMedia(@Body FollowMediaParams params);

    @POST("subscribe/cancelFollowMedia")
    Observable<CommonResponse> cancelFollowMedia(@Body FollowMediaParams params);

    @POST("subscribe/subscribeNewsList")
    Observable<NewsContentResult> subscribeNewsList(@Body SubscribeNewsParams params);
}
