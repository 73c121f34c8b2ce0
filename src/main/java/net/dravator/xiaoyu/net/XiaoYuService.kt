/*
 * XiaoYuApi declares Retrofit suspend POSTs that send a map as the JSON body. XiaoYuService builds
 * each body map from plain arguments and calls the matching method. The four id-only actions
 * (join, quit, cancel, delete) share the one action endpoint, differing only in its path segment.
 */
package net.dravator.xiaoyu.net

import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.response.gyqmp.GyQmpBaseResponse
import com.dravator.basic.dao.model.response.xiaoyu.XiaoYuConferenceBean
import com.dravator.basic.dao.model.response.xiaoyu.XiaoYuConferenceListResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The meeting calls of the backend. */
interface XiaoYuApi {
    @POST("meeting/getMeetingInfo")
    suspend fun getMeetingInfo(@Body body: Map<String, @JvmSuppressWildcards Any?>): GyQmpBaseResponse<XiaoYuConferenceBean>

    @POST("meeting/getMeetingList")
    suspend fun getMeetingList(@Body body: Map<String, @JvmSuppressWildcards Any?>): XiaoYuConferenceListResponse

    /**
     * The path segment selects the endpoint, e.g. action("quitMeeting", ...) posts to
     * meeting/quitMeeting; the answer's data is typed Any.
     */
    @POST("meeting/{action}")
    suspend fun action(@retrofit2.http.Path("action") action: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): GyQmpBaseResponse<Any>
}

/** The receiver of XiaoYuViewModel.request's blocks: one method per meeting call. */
class XiaoYuService {
    /**
     * A getter, not a stored value: each access runs RetrofitManager.getInstance().create again,
     * and this class keeps nothing.
     */
    private val api: XiaoYuApi get() = RetrofitManager.getInstance().create(XiaoYuApi::class.java)

    /**
     * Sends {"id": id}.
     */
    suspend fun getMeetingInfo(id: String) = api.getMeetingInfo(mapOf("id" to id))

    /** type 1 = current meetings, 2 = past ones. */
    suspend fun getMeetingList(page: Int, size: Int, type: Int, keyword: String? = null) =
        api.getMeetingList(mapOf("page" to page, "size" to size, "type" to type, "keyword" to keyword))

    suspend fun joinMeeting(id: String) = api.action("joinMeeting", mapOf("id" to id))

    suspend fun quitMeeting(id: String) = api.action("quitMeeting", mapOf("id" to id))

    suspend fun cancelMeeting(id: String) = api.action("cancelMeeting", mapOf("id" to id))

    suspend fun deleteMeeting(id: String) = api.action("deleteMeeting", mapOf("id" to id))
}
