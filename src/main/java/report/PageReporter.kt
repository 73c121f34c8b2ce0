package report

import android.net.Uri
import bi.AppLogger

/** Page views (analytics service not in this build: written to the log). A URL resolves to its path. */
class PageReporter private constructor() {
    fun report(pageName: String?, visible: Boolean) {
        if (!pageName.isNullOrEmpty()) AppLogger.log("PageReporter", (if (visible) "show " else "hide ") + pageName)
    }

    fun resolve(url: String?, callback: (String?) -> Unit) {
        callback(Uri.parse(url ?: "").path?.takeIf { it.isNotEmpty() })
    }

    fun reportResolved(page: String, visible: Boolean) = report(page, visible)

    companion object {
        private val INSTANCE = PageReporter()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
