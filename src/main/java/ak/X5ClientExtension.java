/*
 * Overrides four of the proxy extension's calls: touch, intercept, dispatch and computeScroll.
 * Each is passed, with its view, to the X5ClientCallback given at construction, and that call's
 * result is returned. All other extension calls keep the proxy's own behaviour.
 */
package ak;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;

/** The X5 core's client extension, passing its touch and scroll calls to the callback client. */
public class X5ClientExtension extends ProxyWebViewClientExtension {
    private final X5ClientCallback client;

    public X5ClientExtension(X5ClientCallback client) {
        this.client = client;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, View view) {
        return client.onTouchEvent(event, view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event, View view) {
        return client.onInterceptTouchEvent(event, view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, View view) {
        return client.dispatchTouchEvent(event, view);
    }

    @Override
    public void computeScroll(View view) {
        client.computeScroll(view);
    }
}
