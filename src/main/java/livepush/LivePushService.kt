/*
 * Wraps a Retrofit interface that starts and stops a live. Both calls are suspending POSTs that
 * take the same parameter body, so they must be called from a coroutine. The Retrofit proxy is
 * created once for each service instance from the shared RetrofitManager.
 */
package livepush

import com.dravator.basic.common.base.BaseResponse
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.params.alilivepush.LiveStartParam
import com.dravator.basic.dao.model.response.allivepush.PushResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's live-push calls. */
class LivePushService {
    interface Api {
        @POST("live/startLive")
        suspend fun startLive(@Body param: LiveStartParam): PushResponse

        @POST("live/stopLive")
        suspend fun stopLive(@Body param: LiveStartParam): BaseResponse
    }

    private val api = RetrofitManager.getInstance().create(Api::class.java)

    suspend fun startLive(param: LiveStartParam): PushResponse = api.startLive(param)

    suspend fun stopLive(param: LiveStartParam): BaseResponse = api.stopLive(param)
}
