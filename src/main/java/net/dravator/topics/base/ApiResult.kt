package net.dravator.topics.base

import com.blankj.utilcode.util.ToastUtils

/** The state of a backend call as the topic screens observe it: loading, its answer, its error, then completion. */
abstract class ApiResult {
    object Loading : ApiResult()

    class Success<T>(val data: T) : ApiResult()

    class Error(val error: Throwable) : ApiResult() {
        /** Tells the user what went wrong. */
        fun onError() {
            ToastUtils.showShort(error.message)
        }
    }

    object Completion : ApiResult()
}
