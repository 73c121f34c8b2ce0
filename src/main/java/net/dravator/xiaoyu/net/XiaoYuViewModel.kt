package net.dravator.xiaoyu.net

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

open class XiaoYuViewModel : ViewModel() {
    val completionLiveData = MutableLiveData<ApiResult.CompletionSignal>()
    val service: XiaoYuService by lazy { XiaoYuService() }

    /**
     * Runs [block] on the IO dispatcher and wraps its answer in [ApiResult]: Success for an answer with
     * code 200, else Failure with its code and message; Loading first when [showLoading].
     */
    fun <R : GyQmpBaseResponse<*>> request(
        showLoading: Boolean = true, notify: Boolean = true, block: suspend XiaoYuService.() -> R
    ): Flow<ApiResult<R>> = flow<ApiResult<R>> {
        val response = service.block()
        if (response.isSuccess) emit(ApiResult.Success(response))
        else emit(ApiResult.Failure(response.code ?: "", response.message))
    }.onStart {
        if (showLoading) emit(ApiResult.Loading)
    }.catch {
        emit(ApiResult.Failure("", it.message))
    }.onCompletion {
        if (notify) completionLiveData.postValue(ApiResult.CompletionSignal)
    }.flowOn(Dispatchers.IO)
}
