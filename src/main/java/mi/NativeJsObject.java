package mi;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/** The page's "jsInterface" object; it holds the page's context while the page lives. */
public class NativeJsObject {
    private Context context;
    private WebView webView;

    public NativeJsObject(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public void onPause() {
    }

    public void release() {
        context = null;
        webView = null;
    }
}
