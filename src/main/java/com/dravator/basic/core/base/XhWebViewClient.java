package com.dravator.basic.core.base;

import com.tencent.smtt.sdk.WebViewClient;

/** The app's X5 page client; the web fragment overrides what it handles. */
public class XhWebViewClient extends WebViewClient {
}
