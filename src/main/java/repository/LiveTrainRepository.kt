/*
 * Wraps the backend's live-training endpoints as suspend functions over one Retrofit proxy. Each
 * public method packs its arguments into a JSON body, either a small map keyed by the names the
 * server reads or a ready params object, and returns the parsed response of the matching Api
 * method. Nothing is cached between calls. Calls must run in a coroutine, and a failed request
 * reaches the caller as the exception Retrofit throws, not as a null result.
 */
package repository

import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.params.live.AddLiveCommentParams
import com.dravator.basic.dao.model.params.live.DoAdvanceParams
import com.dravator.basic.dao.model.params.live.LiveActivityParams
import com.dravator.basic.dao.model.params.news.LiveAddPraiseParams
import com.dravator.basic.dao.model.response.live.DoAdvanceResult
import com.dravator.basic.dao.model.response.live.LiveActivityBaseResult
import com.dravator.basic.dao.model.response.live.NewsLiveBean
import com.dravator.basic.dao.model.response.live.NewsLiveListResult
import com.dravator.basic.dao.model.response.news.NewsPraiseBean
import com.dravator.basic.dao.model.response.live.UserQuestionListResult
import com.dravator.basic.dao.model.response.live.UserSignListResult
import com.dravator.basic.dao.model.response.live.UserWatchListResult
import com.dravator.basic.common.base.BaseResponse
import com.dravator.basic.dao.model.response.train.CheckLiveCodeResponse
import com.dravator.basic.dao.model.response.train.LiveQuestionsListResponse
import com.dravator.basic.dao.model.response.train.LiveUserWatchResponse
import com.dravator.basic.dao.model.response.train.SignStateResponse
import com.dravator.basic.dao.model.response.train.ViewPositionResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's live-training calls. */
class LiveTrainRepository {
    /**
     * The POST paths are relative and resolve against the base URL of the Retrofit instance that
     * RetrofitManager provides. That instance's converter serialises each body.
     */
    interface Api {
        @POST("train/liveList")
        suspend fun getLiveAllList(@Body body: Map<String, @JvmSuppressWildcards Any?>): NewsLiveListResult

        @POST("train/myLiveList")
        suspend fun getMyLiveList(@Body body: Map<String, @JvmSuppressWildcards Any?>): NewsLiveListResult

        @POST("train/checkLiveCode")
        suspend fun checkLiveCode(@Body body: Map<String, String>): CheckLiveCodeResponse

        @POST("train/viewDurationByUser")
        suspend fun getViewDurationByUser(@Body body: Map<String, String>): LiveUserWatchResponse

        @POST("train/signRecordByUser")
        suspend fun getSignRecordByUser(@Body body: Map<String, Int>): UserSignListResult

        @POST("train/viewRecordByUser")
        suspend fun getViewRecordByUser(@Body body: Map<String, Int>): UserWatchListResult

        @POST("train/liveDetail")
        suspend fun getLiveDetail(@Body body: Map<String, String>): NewsLiveBean

        @POST("train/signState")
        suspend fun getSignState(@Body body: Map<String, String>): SignStateResponse

        @POST("train/userToSign")
        suspend fun userToSign(@Body body: Map<String, String>): CheckLiveCodeResponse

        @POST("train/joinLive")
        suspend fun joinLive(@Body body: Map<String, String>): ViewPositionResponse

        @POST("train/leaveLive")
        suspend fun leaveLive(@Body body: Map<String, String>): BaseResponse

        @POST("train/viewPosition")
        suspend fun getViewPosition(@Body body: Map<String, String>): ViewPositionResponse

        @POST("train/activityList")
        suspend fun getActivityList(@Body params: LiveActivityParams): LiveActivityBaseResult

        @POST("train/comment")
        suspend fun doComment(@Body params: AddLiveCommentParams): BaseResponse

        @POST("train/addPraise")
        suspend fun addPraise(@Body params: LiveAddPraiseParams): NewsPraiseBean

        @POST("train/cancelPraise")
        suspend fun cancelPraise(@Body params: LiveAddPraiseParams): NewsPraiseBean

        @POST("train/doAdvance")
        suspend fun doAdvance(@Body params: DoAdvanceParams): DoAdvanceResult

        @POST("train/cancelAdvance")
        suspend fun cancelAdvance(@Body params: DoAdvanceParams): DoAdvanceResult

        @POST("train/questions")
        suspend fun questions(@Body body: Map<String, String>): BaseResponse

        @POST("train/questionsByLive")
        suspend fun getQuestionsByLive(@Body body: Map<String, @JvmSuppressWildcards Any>): LiveQuestionsListResponse

        @POST("train/questionsByUser")
        suspend fun getQuestionsByUser(@Body body: Map<String, Int>): UserQuestionListResult
    }

    /**
     * Built once per repository instance, and every wrapper below goes through this proxy.
     */
    private val api = RetrofitManager.getInstance().create(Api::class.java)

    /**
     * keywords may be null and goes into the map as it is. page is a number, so the map's values
     * are mixed and typed Any?.
     */
    suspend fun getLiveAllList(page: Int, keywords: String?) = api.getLiveAllList(mapOf("page" to page, "keywords" to keywords))

    /**
     * Unlike in getLiveAllList, keywords is non-null here, so a caller without keywords must still
     * pass a string.
     */
    suspend fun getMyLiveList(page: Int, keywords: String) = api.getMyLiveList(mapOf("page" to page, "keywords" to keywords))

    suspend fun checkLiveCode(liveCode: String, liveId: String) =
        api.checkLiveCode(mapOf("liveCode" to liveCode, "liveId" to liveId))

    /**
     * Sends an empty map, so the body is an empty JSON object and this method passes no user id.
     */
    suspend fun getViewDurationByUser() = api.getViewDurationByUser(emptyMap())

    /**
     * The page-only calls send a single numeric page entry. For example, page 2 gives a body
     * holding page 2 and nothing else.
     */
    suspend fun getSignRecordByUser(page: Int) = api.getSignRecordByUser(mapOf("page" to page))

    suspend fun getViewRecordByUser(page: Int) = api.getViewRecordByUser(mapOf("page" to page))

    suspend fun getQuestionsByUser(page: Int) = api.getQuestionsByUser(mapOf("page" to page))

    suspend fun questions(liveId: String, problemInfo: String) =
        api.questions(mapOf("liveId" to liveId, "problemInfo" to problemInfo))

    suspend fun getQuestionsByLive(liveId: String, page: Int) = api.getQuestionsByLive(mapOf("liveId" to liveId, "page" to page))

    suspend fun getLiveDetail(liveId: String) = api.getLiveDetail(mapOf("liveId" to liveId))

    suspend fun getSignState(liveId: String) = api.getSignState(mapOf("liveId" to liveId))

    suspend fun userToSign(liveId: String) = api.userToSign(mapOf("liveId" to liveId))

    suspend fun joinLive(liveId: String) = api.joinLive(mapOf("liveId" to liveId))

    /**
     * Keyed by exitId rather than liveId, with position passed through as a string. The caller
     * supplies both.
     */
    suspend fun leaveLive(exitId: String, position: String) = api.leaveLive(mapOf("exitId" to exitId, "position" to position))

    suspend fun getViewPosition(liveId: String) = api.getViewPosition(mapOf("liveId" to liveId))

    /**
     * These wrappers pass their params object straight through, so the object's fields, not a map,
     * decide the body's keys.
     */
    suspend fun getActivityList(params: LiveActivityParams) = api.getActivityList(params)

    suspend fun doComment(params: AddLiveCommentParams) = api.doComment(params)

    /**
     * addPraise and cancelPraise take the same params type and both return a NewsPraiseBean. They
     * differ only in endpoint.
     */
    suspend fun addPraise(params: LiveAddPraiseParams) = api.addPraise(params)

    suspend fun cancelPraise(params: LiveAddPraiseParams) = api.cancelPraise(params)

    suspend fun doAdvance(params: DoAdvanceParams) = api.doAdvance(params)

    suspend fun cancelAdvance(params: DoAdvanceParams) = api.cancelAdvance(params)
}
