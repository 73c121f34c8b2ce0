package ni

import com.tencent.smtt.export.external.interfaces.WebResourceResponse

/** Hook on the page's responses; they pass unchanged. */
object WebResponseInterceptor {
    fun intercept(response: WebResourceResponse?, url: String?): WebResourceResponse? = response
}
