/*
 * Base ViewModel that runs a suspend block against a lazily created ReporterRepository and exposes
 * the result as a cold Flow of ConnectionEvent on the IO dispatcher. When collected, the flow may
 * first emit LoadingState. It then emits Success or Failure depending on isSuccess, and turns a
 * thrown exception into Failure. Finally it may post CompletionSignal to completionLiveData.
 */
package com.dravator.reporter.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bo.ReporterRepository
import com.dravator.basic.common.base.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

open class ReporterConnectionViewModel : ViewModel() {
    /**
     * 周期信号
     */
    val completionLiveData: MutableLiveData<ConnectionEvent.CompletionSignal> = MutableLiveData()

    /**
     * The repository is created on first access and shared by every request from this ViewModel.
     */
    val repository: ReporterRepository by lazy { createRepository() }

    private fun createRepository(): ReporterRepository {
        return ReporterRepository()
    }

    fun <T : BaseResponse> request(
        showLoadingState: Boolean = true, sendCompletionSignal: Boolean = true,
        block: suspend ReporterRepository.() -> T
    ): Flow<ConnectionEvent<T>> = flow {
        block.invoke(repository).also {
            if (it.isSuccess()) {
                emit(ConnectionEvent.Success(it))
            } else {
                emit(ConnectionEvent.Failure(it.msg))
            }
        }
    }.onStart {
        if (showLoadingState)
            emit(ConnectionEvent.LoadingState)
    }.catch {
        emit(
            ConnectionEvent.Failure(
                e = it
            )
        )
    }.onCompletion {
        // postValue is used because flowOn moves this step off the main thread. The signal is
        // posted after success, failure or cancellation alike.
        if (sendCompletionSignal)
            completionLiveData.postValue(ConnectionEvent.CompletionSignal)
    }.flowOn(Dispatchers.IO)

}
