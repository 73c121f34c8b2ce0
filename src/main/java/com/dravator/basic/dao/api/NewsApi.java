/*
 * Declares the Retrofit endpoints for news content: details, lists, praise and collect, topics and
 * live programmes. Most calls POST a body. The two bySite calls and topicDetailJson are GETs whose
 * inputs go out as query parameters, and timeStamp sends no body at all. Every method returns an
 * RxJava Observable. Many list calls share NewsContentResult, so one result type serves news
 * lists, style cards, recommended and praised videos and topic content.
 */
package com.dravator.basic.dao.api;

import com.dravator.basic.dao.model.params.news.AddCollectParams;
import com.dravator.basic.dao.model.params.news.AlreadyPraiseVideoListParams;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.news.OtherSiteParams;
import com.dravator.basic.dao.model.params.news.RecommendVideoListParam;
import com.dravator.basic.dao.model.params.news.ShortVideoParams;
import com.dravator.basic.dao.model.params.news.StyleCardContentsParams;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.news.OtherSiteResult;
import com.dravator.basic.dao.model.response.news.ShortVideoBindDataResult;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.params.news.SurveyDetailParams;
import com.dravator.basic.dao.model.params.news.VoteDetailParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.SurveyDetailResult;
import com.dravator.basic.dao.model.response.news.TimeStampResult;
import com.dravator.basic.dao.model.response.news.VoteDetailResult;

import com.dravator.basic.dao.model.params.topic.TopicArticleParams;
import com.dravator.basic.dao.model.params.news.NewsLiveProgramParams;
import com.dravator.basic.dao.model.response.practice.NewsLiveProgramResponse;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;
import com.dravator.basic.dao.model.response.topic.TopicChannelArticleListResponse;
import com.dravator.basic.dao.model.response.topic.TopicDetailJsonResponse;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/** The backend's news calls. */
public interface NewsApi {
    /**
     * Decodes into VoteDetailResult, a type that no other method here uses.
     */
    @POST("news/voteDetail")
    Observable<VoteDetailResult> voteDetail(@Body VoteDetailParams params);

    /**
     * Has the same shape as voteDetail, with survey-specific parameter and result types.
     */
    @POST("news/surveyDetail")
    Observable<SurveyDetailResult> surveyDetail(@Body SurveyDetailParams params);

    /**
     * NewsDetailResult is also what topicDetail decodes into, so a change to that class affects
     * both calls.
     */
    @POST("news/newsDetail")
    Observable<NewsDetailResult> newsDetail(@Body NewsDetailParams params);

    /**
     * Returns the shared NewsContentResult list type, which newsBySite, the video lists,
     * styleCardContents and topicContentList also decode.
     */
    @POST("news/newsList")
    Observable<NewsContentResult> newsList(@Body NewsContentListParams params);

    /** A page of a site's channel news, by site and channel code; the answer is read by NewsParser. */
    @GET("news/bySite")
    Observable<ResponseBody> getNewsBySite(@QueryMap Map<String, String> query);

    /**
     * Takes no arguments, so Retrofit sends this POST with an empty body.
     */
    @POST("news/timeStamp")
    Observable<TimeStampResult> timeStamp();

    /**
     * Hits the same news/bySite GET as getNewsBySite, but here the converter decodes a
     * NewsContentResult instead of returning the raw ResponseBody. Each map entry becomes one
     * query parameter, and Retrofit throws on a null key or value.
     */
    @GET("news/bySite")
    Observable<NewsContentResult> newsBySite(@QueryMap Map<String, String> query);

    /**
     * addPraise and cancelPraise post the same NewsAddPraiseParams and decode the same
     * NewsPraiseBean, so only the path decides which action runs.
     */
    @POST("news/addPraise")
    Observable<NewsPraiseBean> addPraise(@Body NewsAddPraiseParams params);

    /**
     * This is the exact mirror of addPraise, and the two must keep the same parameter type.
     */
    @POST("news/cancelPraise")
    Observable<NewsPraiseBean> cancelPraise(@Body NewsAddPraiseParams params);

    /**
     * Only adds a collect. The reverse call, news/cancelCollect, is declared in UserApi with its
     * own CancelCollectParams.
     */
    @POST("news/addCollect")
    Observable<NewsCollectBean> addCollect(@Body AddCollectParams params);

    /**
     * Shares the NewsContentResult list type with styleCardContents and recommendVideoList below.
     */
    @POST("news/alreadyPraiseVideoList")
    Observable<NewsContentResult> alreadyPraiseVideoList(@Body AlreadyPraiseVideoListParams params);

    @POST("news/styleCardContents")
    Observable<NewsContentResult> styleCardContents(@Body StyleCardContentsParams params);

    /**
     * Takes RecommendVideoListParam, not a Params-suffixed class like its neighbours.
     */
    @POST("news/recommendVideoList")
    Observable<NewsContentResult> recommendVideoList(@Body RecommendVideoListParam params);

    /**
     * Decodes into OtherSiteResult, a type that no other method here uses.
     */
    @POST("news/otherSiteInfo")
    Observable<OtherSiteResult> otherSiteInfo(@Body OtherSiteParams params);

    /**
     * Decodes into ShortVideoBindDataResult, which is separate from the shared list type.
     */
    @POST("news/shortVideoBindData")
    Observable<ShortVideoBindDataResult> shortVideoBindData(@Body ShortVideoParams params);

    /** A topic's header (topicDetailResult), by its id. */
    @POST("news/topicDetail")
    Observable<NewsDetailResult> topicDetail(@Body TopicArticleParams params);

    /** A topic's channels with their content. */
    @POST("news/topicChannelList")
    Observable<TopicChannelArticleListResponse> topicChannelList(@Body TopicArticleParams params);

    /** A page of a topic's published detail JSON. */
    @GET
    Observable<TopicDetailJsonResponse> topicDetailJson(@Url String path, @Query("pageNum") int pageNum, @Query("version") long version);

    /** The user's praise and the counts of the items (ids comma-separated). */
    @POST("news/newsProperties")
    Observable<NewsPropertiesResult> newsProperties(@Body Map<String, String> body);

    /** A page of a topic's content, by its id. */
    @POST("news/topicContentList")
    Observable<NewsContentResult> topicContentList(@Body TopicArticleParams params);

    /** The programmes on air of radio and TV channels. */
    @POST("news/liveProgram")
    Observable<NewsLiveProgramResponse> liveProgram(@Body NewsLiveProgramParams params);
}
