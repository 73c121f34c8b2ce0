/*
 * Hosts web pages in a WebView that is set up once at construction: clickable, transparent, with a
 * layer type chosen by API level. Every `loadUrl` goes through `loadUrlWithTheme` with user-agent
 * extension turned on. That extension adds app, user, site, theme and status-bar fields to the
 * user agent, at most once per string. Integral URLs are the exception: each load rebuilds their
 * fields with a fresh timestamp and sign. URLs on one media host also get a `setTheme` query flag
 * from dark mode.
 */
package com.dravator.basic.core.widget.web;

import aj.DensityUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import bi.AppLogger;
import bi.AppVersionUtils;
import bi.ContextHelper;
import bi.SignHelper;
import bi.ThemeManager;
import util.ToastUtils2;

import com.tencent.smtt.sdk.WebSettings;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.client.ClientUtils;

import user.UserManager;
import ok.AppAgentUtils;
import ok.AppIdHolder;

public class X5WebView extends X5BridgeWebView {

    public X5WebView(Context context) {
        super(context);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void addJavascriptInterface(Object object, String name) {
        // A null or empty name falls back to "jsInterface", so the object is always exposed under
        // some name.
        super.addJavascriptInterface(object, TextUtils.isEmpty(name) ? "jsInterface" : name);
    }

    @Override
    public void loadUrl(String url) {
        // Plain loads always extend the user agent; callers that must not touch it call
        // `loadUrlWithTheme` with false.
        loadUrlWithTheme(url, true);
    }

    public final void appendUserAgent(String url) {
        WebSettings webSettings = getSettings();
        String userAgent = webSettings.getUserAgentString();
        // The agent tag marks the string as already extended; it is rebuilt from the original
        // part only when an integral URL needs fresh timestamp and sign fields.
        boolean tagged = userAgent.contains(AppAgentUtils.getAgentTag());
        // A tagged string is left unchanged unless the URL is integral, which needs new timestamp
        // and sign values.
        if (!tagged || ClientUtils.isClientIntegralUrl(url)) {
            if (tagged) {
                // Strips back to the original part, e.g. "Base timesTamp/5 openId/a sign/b TAG
                // ..." becomes "Base". Without a timestamp field it cuts at the space before the
                // tag.
                int cut = userAgent.indexOf(" timesTamp/");
                userAgent = userAgent.substring(0, cut >= 0 ? cut : Math.max(0, userAgent.indexOf(" " + AppAgentUtils.getAgentTag())));
            }
            AppLogger.log(userAgent);
            String tag1 = "";
            if (ClientUtils.isClientIntegralUrl(url)) {
                long timesTamp = System.currentTimeMillis();
                // The sign is computed from the same timestamp written into the string, so both
                // fields carry one value.
                tag1 = " timesTamp/" + timesTamp + " " + "openId/" + UserManager.getInstance().getOpenId()
                        + " " + "sign/" + SignHelper.sign(timesTamp, UserManager.getInstance().getOpenId());
            }
            String userId = "";
            // An empty user id still writes the "userId/" key, with no value after it.
            if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                userId = UserManager.getInstance().getUserId();
            }
            // The status bar height is sent in dp, not pixels.
            int statusHeight = DensityUtils.px2dp(ContextHelper.getStatusBarHeight(getContext()));
            userAgent = userAgent + tag1 + " " + AppAgentUtils.getAgentTag() + " " + "appId/" + AppIdHolder.getAppId() + " " + "userId/" + userId + " DV/" + 9
                    + " currentSiteId/" + AppThemeInstance.getInstance().getCurrentSiteId()
                    + " currentSiteVersion/" + AppVersionUtils.getVersionName(getContext())
                    + " statusBarHeight/" + statusHeight + " subjectColor/" + AppThemeInstance.getInstance().getSubjectColor();
            webSettings.setUserAgent(userAgent);
        }
    }

    public final void initWebView() {
        getView().setClickable(true);
        setBackgroundColor(Color.TRANSPARENT);
        // Below API 29 the view renders on a software layer; from 29 on it uses a hardware layer.
        if (Build.VERSION.SDK_INT < 29) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    /**
     * 为指定站点的链接追加主题参数后加载
     */
    public void loadUrlWithTheme(String url, boolean appendUa) {
        // The user agent is updated before the URL is checked, so an empty URL still changes it.
        if (appendUa) {
            appendUserAgent(url);
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.show("链接有误");
            return;
        }
        // Adds 1 for dark mode and 0 otherwise. Example: "…/a?x=1" in dark mode becomes
        // "…/a?x=1&setTheme=1". An existing setTheme anywhere in a query URL blocks a second one.
        if (url.contains("https://client-media.example/")) {
            if (url.contains("?")) {
                if (!url.contains("setTheme")) {
                    url = url + "&setTheme=" + (ThemeManager.getInstance().isDarkMode() ? 1 : 0);
                }
            } else {
                url = url + "?setTheme=" + (ThemeManager.getInstance().isDarkMode() ? 1 : 0);
            }
        }
        super.loadUrl(url);
    }
}
