/*
 * Wraps each CentralApi call in a LiveData that emits one Result: Success carrying the whole
 * answer when its status field is 200, otherwise Error with the server's or the exception's
 * message. Every call shares completionLiveData, which is set after the answer, so an observer of
 * it learns that some call ended but not which one.
 */
package com.dravator.rmcb.work.network.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.dravator.basic.common.base.CommonResponse
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.rmcb.work.network.CentralApi
import com.dravator.rmcb.work.network.Result
import com.dravator.rmcb.dao.model.params.FastUploadParams
import com.dravator.rmcb.work.network.params.CheckParams
import com.dravator.rmcb.work.network.params.CreateNewMediaParams
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import com.dravator.rmcb.work.network.params.CopyParams
import com.dravator.rmcb.work.network.params.SubNewsParams

/** The manuscript desk's backend calls; each answers once, then completionLiveData tells the call ended. */
class CentralViewModel : ViewModel() {
    val completionLiveData = MutableLiveData<Result.Completion>()

    /**
     * Each call makes a new LiveData and a new service; the block runs only when the returned
     * LiveData gets an active observer.
     */
    private fun <T : CommonResponse> request(call: suspend CentralApi.() -> T): LiveData<Result<T>> = liveData {
        try {
            val answer = RetrofitManager.getInstance().create(CentralApi::class.java).call()
            emit(if (answer.status == 200) Result.Success(answer) else Result.Error(answer.msg))
        } catch (e: Exception) {
            // Network failures, non-2xx statuses and decoding errors all end here, carrying only
            // the exception's message, which may be null.
            emit(Result.Error(e.message))
        }
        completionLiveData.value = Result.Completion
    }

    fun getManuscriptList(searchKey: String, contentType: String, state: String, page: Int) = request {
        getManuscriptList(mapOf("searchKey" to searchKey, "contentType" to contentType, "state" to state, "page" to page))
    }

    fun deleteManuscript(ids: String) = request { deleteManuscript(mapOf("ids" to ids)) }

    fun submitNewsCheck(params: SubNewsParams) = request { submitNewsCheck(params) }

    fun getManuscriptDetail(id: String) = request { getManuscriptDetail(mapOf("id" to id)) }

    fun doManuscriptCheck(params: CheckParams) = request { doManuscriptCheck(params) }

    fun oneKeyRecall(newsId: String, channelId: String) =
        request { oneKeyRecall(mapOf("newsId" to newsId, "channelId" to channelId)) }

    fun cancelCheck(id: String) = request { cancelCheck(mapOf("id" to id)) }

    fun copyManuscript(params: CopyParams) = request { copyManuscript(params) }

    fun editSaveManuscript(params: CreateNewMediaParams) = request { editSaveManuscript(params) }

    fun fastUpload(params: FastUploadParams) = request {
        // The file's own name goes into the name query and its bytes are streamed as the body; a
        // missing file fails while the request is written, so it reaches the catch as an Error.
        val file = File(params.path)
        fastUpload(params.id, params.type, file.name, file.asRequestBody("application/octet-stream".toMediaType()))
    }
}
