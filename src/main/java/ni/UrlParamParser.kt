package ni

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import com.alibaba.android.arouter.launcher.ARouter

/** Query parameters of a page URL, and the app's deep links (non-web URLs with a route path). */
object UrlParamParser {
    fun parseParams(url: String?): HashMap<String, String> {
        val params = HashMap<String, String>()
        val uri = Uri.parse(url ?: "")
        if (uri.isHierarchical) {
            for (name in uri.queryParameterNames) params[name] = uri.getQueryParameter(name) ?: ""
        }
        return params
    }

    /** Opens an app deep link through the router; web URLs stay in the page (false). */
    fun handleUrl(context: Context, url: String?): Boolean {
        if (url.isNullOrEmpty() || URLUtil.isNetworkUrl(url) || URLUtil.isFileUrl(url)) return false
        val uri = Uri.parse(url)
        if (uri.path.isNullOrEmpty()) return false
        ARouter.getInstance().build(uri).navigation(context)
        return true
    }
}
