/*
 * Wraps ChatService calls in cold flows that emit an optional Loading state, then Success or
 * Error, and post a completion signal to LiveData afterwards; everything upstream of flowOn runs
 * on the IO dispatcher.
 */
package com.dravator.collaborative.net

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dravator.basic.dao.model.response.gyqmp.GyQmpBaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import service.ChatService

open class GroupViewModel :ViewModel() {
    /**
     * Shared by every flow this model builds, so concurrent requests all post to one signal;
     * postValue is needed because onCompletion runs on an IO thread.
     */
    val completionLiveData = MutableLiveData<NetResult.CompletionSignal>()
    val chatService: ChatService by lazy { ChatService() }

    /**
     * Runs [request] on the IO dispatcher and wraps its outcome in [NetResult],
     * optionally emitting a loading state first and signalling completion afterwards.
     */
    inline fun <T> request(showLoading: Boolean = true, notifyCompletion: Boolean = true, crossinline request: suspend (ChatService) ->
    GyQmpBaseResponse<T>): Flow<NetResult<GyQmpBaseResponse<T>>> {
        return flow {
            val response = request.invoke(chatService)
            // A response whose isSuccess is false becomes an Error holding only its message, with
            // no exception.
            if (response.isSuccess) {
                emit(NetResult.Success(response))
            } else { emit(NetResult.Error(response.message)) }
        }.onStart {
            if (showLoading) { emit(NetResult.Loading) }
        }.catch {
            emit(NetResult.Error(exception = it))
        }.onCompletion {
            if (notifyCompletion) completionLiveData.postValue(NetResult.CompletionSignal)
        }.flowOn(Dispatchers.IO)
    }

    /** [request] with the service as the block's receiver. */
    inline fun <T> scope(crossinline block: suspend ChatService.() -> GyQmpBaseResponse<T>) = request { it.block() }
}
