package event

/** A new search key for the manuscript lists. */
class SearchKeyEvent(private val key: String) {
    fun key() = key
}
