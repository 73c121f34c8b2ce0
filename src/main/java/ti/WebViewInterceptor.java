/*
 * A single shared instance that changes nothing: onPageLoaded has an empty body and
 * interceptResponse hands back the response it was given.
 */
package ti;

import android.content.Context;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

/** Hook on loaded pages and their responses; responses pass unchanged. */
public final class WebViewInterceptor {
    private static final WebViewInterceptor INSTANCE = new WebViewInterceptor();

    public static WebViewInterceptor getInstance() {
        return INSTANCE;
    }

    public void onPageLoaded(WebView webView) {
    }

    /**
     * Returns the same object it received, null included.
     */
    public WebResourceResponse interceptResponse(Context context, WebResourceResponse response, String url) {
        return response;
    }
}
