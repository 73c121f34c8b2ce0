/*
 * Retrofit interface for the community requests. Each method POSTs its parameters as the request
 * body to a path relative to the Retrofit base URL. It returns an RxJava Observable that sends the
 * request when subscribed. The plate list takes a typed params object; the other calls take a
 * free-form map whose keys must match what the server expects.
 */
package com.dravator.basic.dao.api;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.community.CommunityChannelParams;
import com.dravator.basic.dao.model.response.community.CommunityChannelBean;
import com.dravator.basic.dao.model.response.strait.PostListResponse;
import com.dravator.basic.dao.model.response.strait.TopicConvListResponse;
import com.dravator.basic.dao.model.response.strait.UserPageResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The backend's community calls: plates, topics, posts, users' home pages and follows. */
public interface CommunityApi {
    @POST("community/plateList")
    Observable<CommunityChannelBean> plateList(@Body CommunityChannelParams params);

    @POST("community/topicList")
    Observable<TopicConvListResponse> topicList(@Body Map<String, Object> params);

    @POST("community/postList")
    Observable<PostListResponse> postList(@Body Map<String, Object> params);

    @POST("community/userPage")
    Observable<UserPageResponse> userPage(@Body Map<String, Object> params);

    /**
     * Typed as CommonResponse, so only the common result fields are read back.
     */
    @POST("community/showList")
    Observable<CommonResponse> showList(@Body Map<String, Object> params);

    /**
     * Also typed as CommonResponse; the caller learns only whether the follow succeeded.
     */
    @POST("community/follow")
    Observable<CommonResponse> follow(@Body Map<String, Object> params);
}
