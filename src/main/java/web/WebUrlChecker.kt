package web

/** URL rules of the app's web pages. */
class WebUrlChecker {
    companion object {
        /** Local pages (file:, about:) show at once: they get no load progress bar. */
        fun shouldHideProgress(url: String): Boolean = url.startsWith("file:") || url.startsWith("about:")
    }
}
