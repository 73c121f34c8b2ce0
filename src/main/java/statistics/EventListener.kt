package statistics

/** Told of each statistics event: its code and the content it concerns. */
fun interface EventListener {
    fun onEvent(eventCode: String?, content: String?)
}
