/*
 * Gives subclasses one request helper that runs a suspend call on a shared, lazily built
 * LivePushService and wraps the outcome in a cold Flow of Resource states, also signalling
 * completion through completionLiveData.
 */
package com.dravator.push.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dravator.basic.common.base.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import livepush.LivePushService

open class AliLivePushViewModel : ViewModel() {

    val completionLiveData = MutableLiveData<Resource.CompletionSignal>()

    val service by lazy {
        LivePushService()
    }

    fun <T : BaseResponse> request(
        showLoading: Boolean = true,
        signalCompletion: Boolean = true,
        request: suspend LivePushService.() -> T
    ): Flow<Resource<T>> {
        // Nothing runs until collected; a response whose isSuccess is false becomes a Failure
        // carrying its msg, not an exception.
        return flow<Resource<T>> {
            val response = request(service)
            if (response.isSuccess) {
                emit(Resource.Success(response))
            } else {
                emit(Resource.Failure(response.msg))
            }
        }.onStart {
            if (showLoading) {
                emit(Resource.LoadingState)
            }
        }.catch { err ->
            emit(Resource.Failure(exception = err))
        }.onCompletion {
            // Because this stage sits after catch, the signal is posted once for success, failure,
            // thrown errors or cancellation; postValue is used because it runs on the IO
            // dispatcher.
            if (signalCompletion) {
                completionLiveData.postValue(Resource.CompletionSignal)
            }
        }.flowOn(Dispatchers.IO)
    }
}
