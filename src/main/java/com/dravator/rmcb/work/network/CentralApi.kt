package com.dravator.rmcb.work.network

import com.dravator.basic.common.base.BaseResponse
import com.dravator.rmcb.work.network.params.SubNewsParams
import com.dravator.rmcb.work.network.response.ManuscriptListResult
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's manuscript desk calls. */
interface CentralApi {
    @POST("work/manuscript/list")
    suspend fun getManuscriptList(@Body params: Map<String, @JvmSuppressWildcards Any>): ManuscriptListResult

    @POST("work/manuscript/delete")
    suspend fun deleteManuscript(@Body params: Map<String, String>): BaseResponse

    @POST("work/manuscript/submit")
    suspend fun submitNewsCheck(@Body params: SubNewsParams): BaseResponse
}
