/*
 * Each callback calls the web view's matching super_ method, so the X5 view runs its default
 * touch, scroll and over-scroll handling. The trailing view argument is not used.
 * X5ClientExtension routes its calls here. invalidate does nothing.
 */
package ak;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewCallbackClient;

/** Hands the X5 view's touch and scroll calls back to the web view's own handling. */
public class X5ClientCallback implements WebViewCallbackClient {
    private final WebView webView;

    public X5ClientCallback(WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, View view) {
        return webView.super_onTouchEvent(event);
    }

    @Override
    public boolean overScrollBy(int dx, int dy, int sx, int sy, int rx, int ry, int mx, int my, boolean touch, View view) {
        // Deltas, current scroll, scroll range, over-scroll limits and the touch flag are passed
        // through in order; only the view is dropped.
        return webView.super_overScrollBy(dx, dy, sx, sy, rx, ry, mx, my, touch);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, View view) {
        return webView.super_dispatchTouchEvent(event);
    }

    @Override
    public void computeScroll(View view) {
        // Returns nothing, so it simply runs the web view's default scroll computation.
        webView.super_computeScroll();
    }

    @Override
    public void onOverScrolled(int x, int y, boolean cx, boolean cy, View view) {
        webView.super_onOverScrolled(x, y, cx, cy);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event, View view) {
        return webView.super_onInterceptTouchEvent(event);
    }

    @Override
    public void onScrollChanged(int l, int t, int ol, int ot, View view) {
        webView.super_onScrollChanged(l, t, ol, ot);
    }

    @Override
    public void invalidate() {
    }
}
