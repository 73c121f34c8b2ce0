/*
 * Declares the backend calls as a Retrofit service. Each method posts its argument as the request
 * body to a path relative to the Retrofit instance's base URL. Because the methods are suspend,
 * each returns the decoded answer or throws on a failed request or a non-2xx status.
 * CentralViewModel creates the service for every call and turns these answers and exceptions into
 * Result values.
 */
package com.dravator.rmcb.work.network

import com.dravator.basic.common.base.BaseResponse
import com.dravator.rmcb.dao.model.response.work.FastUploadResult
import com.dravator.rmcb.work.network.params.CheckParams
import com.dravator.rmcb.work.network.params.CreateNewMediaParams
import com.dravator.rmcb.work.network.params.CopyParams
import com.dravator.rmcb.work.network.params.SubNewsParams
import com.dravator.rmcb.work.network.response.ManuscriptDetailResult
import com.dravator.rmcb.work.network.response.ManuscriptListResult
import retrofit2.http.Body
import okhttp3.RequestBody
import retrofit2.http.POST
import retrofit2.http.Query

/** The backend's manuscript desk calls. */
interface CentralApi {
    /**
     * JvmSuppressWildcards keeps the Java signature as Map<String, Object>, because Retrofit
     * rejects parameter types that contain a wildcard, which Kotlin would emit for Any values.
     */
    @POST("work/manuscript/list")
    suspend fun getManuscriptList(@Body params: Map<String, @JvmSuppressWildcards Any>): ManuscriptListResult

    /**
     * Map<String, String> needs no annotation, since Kotlin emits no wildcard for the final String
     * type.
     */
    @POST("work/manuscript/delete")
    suspend fun deleteManuscript(@Body params: Map<String, String>): BaseResponse

    @POST("work/manuscript/submit")
    suspend fun submitNewsCheck(@Body params: SubNewsParams): BaseResponse

    @POST("work/manuscript/detail")
    suspend fun getManuscriptDetail(@Body params: Map<String, String>): ManuscriptDetailResult

    @POST("work/manuscript/check")
    suspend fun doManuscriptCheck(@Body params: CheckParams): BaseResponse

    @POST("work/manuscript/recall")
    suspend fun oneKeyRecall(@Body params: Map<String, String>): BaseResponse

    @POST("work/manuscript/cancelCheck")
    suspend fun cancelCheck(@Body params: Map<String, String>): BaseResponse

    @POST("work/manuscript/copy")
    suspend fun copyManuscript(@Body params: CopyParams): BaseResponse

    @POST("work/manuscript/editSave")
    suspend fun editSaveManuscript(@Body params: CreateNewMediaParams): BaseResponse

    /** The file itself is the body. */
    @POST("work/upload")
    suspend fun fastUpload(@Query("id") id: String?, @Query("type") type: Int, @Query("name") name: String, @Body file: RequestBody): FastUploadResult
}
