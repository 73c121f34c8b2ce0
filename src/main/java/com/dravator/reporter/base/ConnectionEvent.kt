package com.dravator.reporter.base

/** What a reporter-connection request gives: its answer, a failure with the text to show, the loading state, its end. */
abstract class ConnectionEvent<out T> {
    class Success<T>(val response: T?) : ConnectionEvent<T>()
    class Failure(val message: String? = null, val e: Throwable? = null) : ConnectionEvent<Nothing>()
    object LoadingState : ConnectionEvent<Nothing>()
    object CompletionSignal : ConnectionEvent<Nothing>()
}
