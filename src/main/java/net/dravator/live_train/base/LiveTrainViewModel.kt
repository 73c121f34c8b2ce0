/*
 * Base view model that wraps repository calls in a cold Flow of Resource states: an optional
 * Loading, then Success or Error, plus an optional completion signal.
 */
package net.dravator.live_train.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dravator.basic.common.base.BaseResponse

import repository.LiveTrainRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

open class LiveTrainViewModel : ViewModel() {

    val repository by lazy {
        LiveTrainRepository()
    }

    val completionLiveData = MutableLiveData<Resource.Completion>()

    fun <T : BaseResponse> request(
        isShowLoading: Boolean = true,
        isShowCompletion: Boolean = true,
        request: suspend (LiveTrainRepository) -> T
    ) = flow {
        val response = request(repository)
        if (response.isSuccess()) {
            emit(Resource.Success(response))
        } else {
            emit(Resource.Error(message = response.msg))
        }
    }.onStart {
        if (isShowLoading) {
            emit(Resource.Loading)
        }
    }.catch {
        emit(Resource.Error(throwable = it))
    }.onCompletion {
        // postValue is needed because this block sits above flowOn and so runs on the IO
        // dispatcher.
        if (isShowCompletion)
            completionLiveData.postValue(Resource.Completion)
    }.flowOn(Dispatchers.IO)

}
