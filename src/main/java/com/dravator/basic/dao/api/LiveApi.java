/*
 * Retrofit interface that mixes POSTs relative to the base URL with GETs to full URLs given by the
 * caller. @Url replaces the base URL, so the report, ad and activity JSON files can be fetched
 * from wherever the live names them. Each method returns an RxJava Observable that sends the
 * request when subscribed.
 */
package com.dravator.basic.dao.api;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.live.LiveReportParams;
import com.dravator.basic.dao.model.params.news.AddReadCountParams;
import com.dravator.basic.dao.model.response.live.ADDetailResponse;
import com.dravator.basic.dao.model.response.live.ADListResponse;
import com.dravator.basic.dao.model.response.live.LiveActivityBaseResult;
import com.dravator.basic.dao.model.response.live.LiveReportListResult;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** The live detail page's calls: its reports, ads and activities (by id, or from the JSON files the live names), visits. */
public interface LiveApi {
    @POST("train/liveReportList")
    Observable<LiveReportListResult> liveReportList(@Body LiveReportParams params);

    /**
     * Returns the same type as liveReportList, so a report list from a file or from the server
     * goes through the same handling.
     */
    @GET
    Observable<LiveReportListResult> liveReportJson(@Url String url);

    @GET
    Observable<ADListResponse> adList(@Url String url);

    @GET
    Observable<ADDetailResponse> adDetail(@Url String url);

    @GET
    Observable<LiveActivityBaseResult> activityJson(@Url String url);

    /**
     * Sends a visit to the news read-count path, using the news module's parameter type.
     */
    @POST("news/addReadCount")
    Observable<CommonResponse> addReadCount(@Body AddReadCountParams params);
}
