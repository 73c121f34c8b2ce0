package com.dravator.collaborative.net

import com.blankj.utilcode.util.ToastUtils

/** A request's state as GroupViewModel emits it. */
abstract class NetResult<out T> {
    class Success<T>(val data: T) : NetResult<T>()

    class Error(val message: String? = null, val exception: Throwable? = null) : NetResult<Nothing>() {
        /** Tells the user why the request failed. */
        fun handleError() {
            ToastUtils.showShort(message ?: exception?.message ?: "")
        }
    }

    object Loading : NetResult<Nothing>()

    object CompletionSignal : NetResult<Nothing>()
}
