package com.dravator.rmcb.work.network

/** The outcome of a backend call: its answer, the failure message, or the end of the call. */
abstract class Result<out T> {
    class Success<out T>(val data: T?) : Result<T>()
    class Error(val msg: String?) : Result<Nothing>()
    object Completion : Result<Nothing>()
}
