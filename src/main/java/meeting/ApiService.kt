package meeting

import com.dravator.basic.dao.model.response.gyqmp.GyQmpBaseResponse
import com.dravator.basic.dao.model.response.xiaoyu.XiaoYuConferenceBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/** The conference calls that joining by number makes. */
interface ApiService {
    /** The conference of a meeting number ("id"). */
    @POST("meeting/getConference")
    fun getConference(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<GyQmpBaseResponse<XiaoYuConferenceBean?>>

    /** Succeeds while the meeting ("id") can be joined. */
    @POST("meeting/getMeetingState")
    fun getMeetingState(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<GyQmpBaseResponse<Any?>>
}
