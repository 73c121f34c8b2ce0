/*
 * A Tencent X5 WebView that applies its settings only when initWebSettings is called; the
 * constructors keep the defaults. setGeolocationEnabled switches location on or off separately, at
 * any time.
 */
package com.dravator.basic.core.widget.web;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/** The X5 web view with the app's settings: JavaScript, DOM storage, wide view port, geolocation. */
public class X5BridgeWebView extends WebView {

    public X5BridgeWebView(Context context) {
        super(context);
    }

    public X5BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initWebSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // Together with the wide view port, this zooms out so a page wider than the view fits its
        // width.
        settings.setLoadWithOverviewMode(true);
        // Lets the page load file URLs.
        settings.setAllowFileAccess(true);
    }

    public void setGeolocationEnabled(boolean enabled) {
        getSettings().setGeolocationEnabled(enabled);
    }
}
