package net.dravator.live_train.base

/**
 * What a live-training request gives: its answer, a failure with the text to show, the loading state, its end.
 * Open rather than sealed: the screens match only the states they show.
 */
open class Resource<out T> {
    class Success<T>(val data: T?) : Resource<T>()
    class Error(val message: String? = null, val throwable: Throwable? = null) : Resource<Nothing>()
    object Loading : Resource<Nothing>()
    object Completion : Resource<Nothing>()
}
