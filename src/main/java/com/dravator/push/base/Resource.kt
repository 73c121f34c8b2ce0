package com.dravator.push.base

/** What a live-push request gives: its answer, a failure with the text to show, the loading state, its end. */
sealed class Resource<out T> {
    class Success<T>(val data: T?) : Resource<T>()
    class Failure(val message: String? = null, val exception: Throwable? = null) : Resource<Nothing>()
    object LoadingState : Resource<Nothing>()
    object CompletionSignal : Resource<Nothing>()
}
