package callback

/** Receives one result. */
interface ResultCallback<T> {
    fun invoke(result: T)
}
