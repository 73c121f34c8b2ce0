package repository

import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.response.live.NewsLiveListResult
import com.dravator.basic.dao.model.response.live.UserQuestionListResult
import com.dravator.basic.dao.model.response.live.UserSignListResult
import com.dravator.basic.dao.model.response.live.UserWatchListResult
import com.dravator.basic.common.base.BaseResponse
import com.dravator.basic.dao.model.response.train.CheckLiveCodeResponse
import com.dravator.basic.dao.model.response.train.LiveQuestionsListResponse
import com.dravator.basic.dao.model.response.train.LiveUserWatchResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's live-training calls. */
class LiveTrainRepository {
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

        @POST("train/questions")
        suspend fun questions(@Body body: Map<String, String>): BaseResponse

        @POST("train/questionsByLive")
        suspend fun getQuestionsByLive(@Body body: Map<String, @JvmSuppressWildcards Any>): LiveQuestionsListResponse

        @POST("train/questionsByUser")
        suspend fun getQuestionsByUser(@Body body: Map<String, Int>): UserQuestionListResult
    }

    private val api = RetrofitManager.getInstance().create(Api::class.java)

    suspend fun getLiveAllList(page: Int, keywords: String?) = api.getLiveAllList(mapOf("page" to page, "keywords" to keywords))

    suspend fun getMyLiveList(page: Int, keywords: String) = api.getMyLiveList(mapOf("page" to page, "keywords" to keywords))

    suspend fun checkLiveCode(liveCode: String, liveId: String) =
        api.checkLiveCode(mapOf("liveCode" to liveCode, "liveId" to liveId))

    suspend fun getViewDurationByUser() = api.getViewDurationByUser(emptyMap())

    suspend fun getSignRecordByUser(page: Int) = api.getSignRecordByUser(mapOf("page" to page))

    suspend fun getViewRecordByUser(page: Int) = api.getViewRecordByUser(mapOf("page" to page))

    suspend fun getQuestionsByUser(page: Int) = api.getQuestionsByUser(mapOf("page" to page))

    suspend fun questions(liveId: String, problemInfo: String) =
        api.questions(mapOf("liveId" to liveId, "problemInfo" to problemInfo))

    suspend fun getQuestionsByLive(liveId: String, page: Int) = api.getQuestionsByLive(mapOf("liveId" to liveId, "page" to page))
}
