package net.dravator.xiaoyu.net

/** The outcome of one XiaoYu backend request, as XiaoYuViewModel.request emits it. */
sealed class ApiResult<out T> {
    class Success<T>(val data: T) : ApiResult<T>()

    class Failure(val code: String = "", val msg: String? = null) : ApiResult<Nothing>()

    object Loading : ApiResult<Nothing>()

    object CompletionSignal : ApiResult<Nothing>()
}
