/*
 * Calls two POST endpoints on the reporter backend through Retrofit, each as a suspending
 * function. The public methods wrap their single argument in a one-entry map, which Retrofit sends
 * as the request body. Callers therefore never build the map themselves.
 */
package bo

import com.dravator.basic.common.base.BaseResponse
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.response.reporter.ReporterConnectionResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's reporter-connection calls. */
class ReporterRepository {
    interface Api {
        @POST("reporter/myConnectionRecord")
        suspend fun myConnectionRecord(@Body body: Map<String, Int>): ReporterConnectionResponse

        @POST("reporter/deleteConnectionRecord")
        suspend fun deleteConnectionRecord(@Body body: Map<String, String>): BaseResponse
    }

    /**
     * Built once for each repository instance from the shared RetrofitManager, whose configuration
     * decides how the map is serialised.
     */
    private val api = RetrofitManager.getInstance().create(Api::class.java)

    /**
     * For page 2, the body is the map with the single entry "page" to 2.
     */
    suspend fun myConnectionRecord(page: Int): ReporterConnectionResponse = api.myConnectionRecord(mapOf("page" to page))

    /**
     * The record id goes in the same way, under the key "id".
     */
    suspend fun deleteConnectionRecord(id: String): BaseResponse = api.deleteConnectionRecord(mapOf("id" to id))
}
