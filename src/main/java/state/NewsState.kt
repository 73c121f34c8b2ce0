package state

/** The news item that the user opened last. */
object NewsState {
    @JvmStatic
    var newsId: String? = null
}
