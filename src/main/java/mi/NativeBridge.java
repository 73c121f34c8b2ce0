/*
 * Holds the web fragment only until release sets it to null. The context and web view passed to
 * the constructor are not kept.
 */
package mi;

import android.content.Context;

import com.dravator.basic.core.base.BaseWebViewFragment;
import com.tencent.smtt.sdk.WebView;

/** The page's "JSBridgeNative" object of the native-bridge mode. */
public class NativeBridge {
    private BaseWebViewFragment fragment;

    public NativeBridge(Context context, BaseWebViewFragment fragment, WebView webView) {
        this.fragment = fragment;
    }

    public void release() {
        fragment = null;
    }
}
