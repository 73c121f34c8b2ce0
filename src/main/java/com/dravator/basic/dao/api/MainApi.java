/*
 * Declares the Retrofit endpoints of the home module. Every method POSTs its parameter object as
 * the request body to a path relative to the client's base URL. It returns an RxJava Observable of
 * the decoded result, so the request runs when a subscriber attaches.
 */
package com.dravator.basic.dao.api;

import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.main.ServiceNoChildParams;
import com.dravator.basic.dao.model.params.main.ServiceParams;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.user.AppServiceResult;
import com.dravator.basic.dao.model.response.user.ServiceNoChildResult;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The backend's calls of the home module. */
public interface MainApi {
    /**
     * Decodes into AppServiceResult, a type separate from serviceNoChild's result even though both
     * paths sit under service/.
     */
    @POST("service/serviceList")
    Observable<AppServiceResult> serviceList(@Body ServiceParams params);

    /**
     * Takes its own ServiceNoChildParams and decodes into ServiceNoChildResult, so changes here do
     * not touch serviceList.
     */
    @POST("service/serviceNoChild")
    Observable<ServiceNoChildResult> serviceNoChild(@Body ServiceNoChildParams params);

    /** The channels under a parent channel. */
    @POST("channel/channelList")
    Observable<ChannelListResult> channelList(@Body ChannelListParams params);

    /** A page of a channel's contents that match a search. */
    @POST("search/channelAllContents")
    Observable<NewsContentResult> channelAllContents(@Body GetChannelAllContentsParams params);
}
