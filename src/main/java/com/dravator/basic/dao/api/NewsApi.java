package com.dravator.basic.dao.api;

import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.params.news.SurveyDetailParams;
import com.dravator.basic.dao.model.params.news.VoteDetailParams;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.SurveyDetailResult;
import com.dravator.basic.dao.model.response.news.TimeStampResult;
import com.dravator.basic.dao.model.response.news.VoteDetailResult;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The backend's news calls. */
public interface NewsApi {
    @POST("news/voteDetail")
    Observable<VoteDetailResult> voteDetail(@Body VoteDetailParams params);

    @POST("news/surveyDetail")
    Observable<SurveyDetailResult> surveyDetail(@Body SurveyDetailParams params);

    @POST("news/newsDetail")
    Observable<NewsDetailResult> newsDetail(@Body NewsDetailParams params);

    @POST("news/timeStamp")
    Observable<TimeStampResult> timeStamp();
}
