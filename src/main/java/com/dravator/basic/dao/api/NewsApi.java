package com.dravator.basic.dao.api;

import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.params.news.SurveyDetailParams;
import com.dravator.basic.dao.model.params.news.VoteDetailParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.SurveyDetailResult;
import com.dravator.basic.dao.model.response.news.TimeStampResult;
import com.dravator.basic.dao.model.response.news.VoteDetailResult;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/** The backend's news calls. */
public interface NewsApi {
    @POST("news/voteDetail")
    Observable<VoteDetailResult> voteDetail(@Body VoteDetailParams params);

    @POST("news/surveyDetail")
    Observable<SurveyDetailResult> surveyDetail(@Body SurveyDetailParams params);

    @POST("news/newsDetail")
    Observable<NewsDetailResult> newsDetail(@Body NewsDetailParams params);

    @POST("news/newsList")
    Observable<NewsContentResult> newsList(@Body NewsContentListParams params);

    /** A page of a site's channel news, by site and channel code; the answer is read by NewsParser. */
    @GET("news/bySite")
    Observable<ResponseBody> getNewsBySite(@QueryMap Map<String, String> query);

    @POST("news/timeStamp")
    Observable<TimeStampResult> timeStamp();
}
