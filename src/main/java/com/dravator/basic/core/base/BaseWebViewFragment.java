/*
 * Hosts a web page in a fragment, connects the page's script bridges and clients to it, and
 * manages its lifecycle, fullscreen video, permissions and image saving. initWidget must run
 * first. It finds or creates the web view, registers for bus events, attaches the script
 * interfaces and installs the page and chrome clients held in the fields below. Page events flow
 * from those clients into overridable hooks (progress, title, back state, load error) that
 * subclasses implement. Pause, resume, destroy and back press keep the shared video player, the
 * bridges and the web view in step. Fullscreen video is moved into the activity's content
 * container, and a hierarchy listener switches window flags as that view is added and removed.
 */
package com.dravator.basic.core.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import bi.SpHelper;
import bi.AppLogger;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.basic.core.R;
import com.dravator.basic.core.js.XhJsCallback2;
import com.dravator.basic.core.widget.web.X5WebView;
import com.dravator.basic.dao.model.events.ChangeTextSizeEvent;
import com.dravator.basic.dao.model.events.EntryUserIdEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.client.ClientUtils;
import com.dravator.client.bridge.data.ShareData;

import java.net.URI;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import ak.X5ClientCallback;
import ak.X5ClientExtension;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mi.NativeJsObject;
import mi.JsPageStateBridge;
import mi.ScanResultBridge;
import mi.NativeBridge;

import net.dravator.jssdk.JsBridge2;

import ni.UrlParamParser;
import ni.WebResponseInterceptor;
import ni.WebCacheManager;

import event.EventBusHelper;

import ok.AppModeChecker;
import ok.AppAgentUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;


import qj.VideoPlayerManager;

import qp.LongClickConfig;
import qp.LongClickDialog;
import qp.HitTestHelper;

import ti.StatusBarHelper;
import helper.NewsJumpHelper;
import ti.ScanHelper;
import ti.PermissionDialogHelper;
import ti.FontSizeHelper;
import ti.FullScreenHelper;
import ti.ShareManager;
import ti.WebViewInterceptor;

import wp.BackDialog;

/**
 * Subclasses supply the layout and the two abstract page hooks. Most other hooks do nothing by
 * default, so a subclass overrides only what its pages use.
 */
public abstract class BaseWebViewFragment extends BaseFragment {

    /**
     * This is the view with id webView in the inflated layout. When the layout has none, it is a
     * new instance that this class never attaches to a parent.
     */
    public X5WebView webView;
    /**
     * Not assigned in this class. simulateVideoTap reads it to decide whether to send a synthetic
     * tap.
     */
    public String pageUrl;
    /**
     * Cleared on every navigation and whenever progress drops below 99. It is set once progress
     * reaches 99, so the chrome client fires the finish hook only once per load.
     */
    public boolean pageFinished = false;

    /**
     * Makes initFontSize run once: the first call clears it and later calls do nothing.
     */
    public boolean fontSizeInitPending = true;

    /**
     * When true, resize requests from page script change the web view's height (see ResizeBridge).
     */
    public boolean newPaperReset;

    /**
     * Non-null only while a dialog from showBackDialog is open. Its dismiss listener nulls it, and
     * onBackPressed dismisses it instead of navigating.
     */
    public BackDialog backDialog;

    /**
     * Read only in initWidget. Changing it through setNeedTouchIntercept therefore has effect only
     * before the widgets are initialised.
     */
    public boolean touchInterceptEnabled = true;

    /**
     * Returning 0 makes getLayoutId fall back to the default web view layout.
     */
    public abstract int getContentView();

    public boolean isNewPaperReset() {
        return newPaperReset;
    }

    @Override
    public int getLayoutId() {
        return getContentView() == 0 ? R.layout.fragment_base_webview : getContentView();
    }

    @Override
    public void onDestroyView() {
        // Registration happens in initWidget. The check avoids unregistering a fragment whose view
        // was destroyed before it registered.
        if (EventBusHelper.getDefault().isRegistered(this)) {
            EventBusHelper.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Registered here and removed in onDestroyView, so the two Subscribe handlers receive
        // events only while the view exists.
        EventBusHelper.getDefault().register(this);
        webView = mRootView.findViewById(R.id.webView);
        // Falls back to an unattached instance so the rest of the setup never dereferences null.
        if (webView == null) {
            webView = new X5WebView(getContext());
        }
        // Each bridge is created only when absent, so a recreated view reuses objects from an
        // earlier initialisation until onDestroy nulls them.
        if (jsObject == null) {
            jsObject = new NativeJsObject(getContext(), webView);
        }
        webView.addJavascriptInterface(jsObject, "");
        if (appBridge == null) {
            appBridge = new ScanResultBridge(this);
        }
        if (miniProgramBridge == null) {
            miniProgramBridge = new JsPageStateBridge(this);
        }
        if (jsBridge == null) {
            if (jsCallback == null) {
                jsCallback = new XhJsCallback2(this);
            }
            jsBridge = new JsBridge2(mActivity, jsCallback);
        }
        // Each name is the global object page script uses to call into the app. The name given to
        // VideoEndBridge is the one called by the script that hookVideoView injects.
        webView.addJavascriptInterface(appBridge, "appJSBridge");
        webView.addJavascriptInterface(new ResizeBridge(), "Resize");
        webView.addJavascriptInterface(jsBridge, "xhAppJSBridge");
        webView.addJavascriptInterface(new VideoEndBridge(), "_VideoEnabledWebView");

        // The native bridge exists only when the app mode enables it, which is why onDestroy
        // null-checks it before release.
        if (AppModeChecker.isNativeBridgeEnabled()) {
            nativeBridge = new NativeBridge(requireContext(), this, webView);
            webView.addJavascriptInterface(nativeBridge, "JSBridgeNative");
        }
        // Video parameters and web settings are applied before the clients are set. Any failure is
        // caught inside, so initialisation continues.
        configureVideoParams();
        webView.setGeolocationEnabled(true);
        webView.setWebViewClient(viewClient);
        webView.setWebChromeClient(chromeClient);
        // The callback client and extension are wrapped around the web view only when touch
        // interception is on at this point.
        if (isTouchInterceptEnabled()) {
            X5ClientCallback client = new X5ClientCallback(webView);
            webView.setWebViewCallbackClient(client);
            webView.setWebViewClientExtension(new X5ClientExtension(client));
        }
        // The activity's content frame is where fullscreen video views are added. Without it,
        // showCustomView and exitCustomView do nothing.
        if (getActivity() != null && isAdded()) {
            ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
            contentContainer = decorView.findViewById(android.R.id.content);
        }
        // A subclass may supply its own config. Otherwise long press is enabled with saving and
        // sharing, and links open through openUrlFromConfig.
        longClickConfig = createLongClickConfig();
        if (longClickConfig == null) {
            longClickConfig = LongClickConfig.builder().setEnabled(true).setSaveEnabled(true).setShareEnabled(true)
                    .setOpenUrlCallback(this::openUrlFromConfig).build();
        }
        // Downloads are handed to another app through a browsable view intent rather than fetched
        // here.
        webView.setDownloadListener(this::onDownloadRequested);
        // The long-click listener returns false on every path, so the web view's default
        // long-press handling still runs.
        if (isLongClickEnabled()) {
            webView.setOnLongClickListener(this::onLongClickImage);
        }
    }

    /**
     * Asks the web view extension, when present, to turn off standard fullscreen and the small
     * floating window for video, then applies the web settings. Exceptions are printed and
     * ignored.
     */
    private void configureVideoParams() {
        try {
            if (webView.getX5WebViewExtension() != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("standardFullScreen", false);
                bundle.putBoolean("supportLiteWnd", false);
                bundle.putInt("DefaultVideoScreen", 1);
                webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundle);
            }
            webView.initWebSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the page's reloadData with the event's param and user id, each escaped for a
     * single-quoted script string. For example, a param of it's and a user id of 42 give
     * reloadData('it\'s','42').
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTextSize(EntryUserIdEvent event) {
        final String url = "javascript:reloadData('" + escapeJsString(event.getParam()) + "','"
                + escapeJsString(event.getUserId()) + "')";
        webView.evaluateJavascript(url, null);
    }

    // 转义后放入单引号 JS 字符串
    private static String escapeJsString(Object value) {
        // Backslashes are doubled first, so the backslashes added before quotes and line breaks
        // are not doubled again. A null value becomes the text null through String.valueOf.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Applies the stored word size (default 2) either natively or through the page's initJs
     * function. Either way, the page is then asked for its height so the resize bridge can adjust.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTextSize(ChangeTextSizeEvent event) {
        if (webView == null) return;
        final int wordSize = SpHelper.getInt(getContext(), "WORD_SIZE", 2);

        if (AppAgentUtils.isNativeFontSize()) {
            FontSizeHelper.applyFontSize(wordSize, webView, mContext);
            notifyPageHeight();
        } else {
            // The wifi switch is passed as 1 or 0 because it is concatenated into the call, giving
            // for example initJs(3,1).
            final int wifi = SpHelper.getBoolean(getContext(), "WIFI_SWITCH") ? 1 : 0;
            final String url = "javascript:initJs(" + wordSize + "," + wifi + ")";
            webView.evaluateJavascript(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    AppLogger.print("fontSize=" + webView.getContentHeight() + "js回调成功---" + value);
                    notifyPageHeight();
                }
            });
        }
    }

    /**
     * Returns every query parameter as a name-to-value map, using a sanitizer that keeps all
     * characters except NUL. A null URL is parsed as empty and yields an empty map. Names are
     * visited in sorted order, but the HashMap result has no defined order.
     */
    public HashMap<String, String> parseQueryParams(String url) {
        HashMap<String, String> params = new HashMap<>();
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
        sanitizer.setAllowUnregisteredParamaters(true);
        sanitizer.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer.getAllButNulLegal());
        sanitizer.parseUrl(url == null ? "" : url);
        Set<String> names = sanitizer.getParameterSet();
        if (!names.isEmpty()) {
            for (String name : new TreeSet<>(names)) {
                String value = sanitizer.getValue(name);
                params.put(name, value);
            }
        }
        return params;
    }

    public ViewGroup contentContainer;
    public ViewGroup.OnHierarchyChangeListener hierarchyListener;
    public FullScreenHelper fullScreenHelper;
    public NativeJsObject jsObject;
    public ScanResultBridge appBridge;
    public JsPageStateBridge miniProgramBridge;
    public XhJsCallback2 jsCallback;
    public JsBridge2 jsBridge;
    public NativeBridge nativeBridge;

    /**
     * Routes page load events into this fragment's hooks. It is assigned at construction, so it is
     * ready when initWidget installs it.
     */
    public final WebViewClient viewClient = new XhWebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            if (view == null) return;
            view.requestFocus(View.FOCUS_DOWN);
            view.setEnabled(true);
            AppLogger.log(TAG, "onPageFinished: " + url);
            // The interceptor is told the page loaded before the subclass hook runs. After that
            // hook the page is asked for its height and the back state is refreshed.
            WebViewInterceptor.getInstance().onPageLoaded(webView);
            super.onPageFinished(view, url);
            onWebViewPageFinished(webView, url);
            notifyPageHeight();
            onCanGoBackChanged(webView.canGoBack());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            AppLogger.log(TAG, "onPageStarted: " + url);
            onCanGoBackChanged(view.canGoBack());
            // The shared web cache is cleared at every page start and again in onDestroy.
            WebCacheManager.getInstance().clear();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only the error code reaches the subclass hook.
            onLoadError(errorCode);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Navigation clears the finished flag so the progress callback can fire the finish
            // hook again for the new page.
            pageFinished = false;
            if (request != null) {
                Uri url = request.getUrl();
                if (url != null) {
                    // An http or https target adds history to go back to, so back is reported as
                    // available before parseUrl decides whether to take over the load.
                    if (!TextUtils.isEmpty(url.toString()) && URLUtil.isNetworkUrl(url.toString())) {
                        onCanGoBackChanged(true);
                    }
                    // Both overloads defer to parseUrl. True means the load is handled here and
                    // the web view does not load it.
                    return parseUrl(view, url.toString());
                }
            }
            // A request without a URL is left to the web view.
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLogger.log(TAG, "shouldOverrideUrlLoading: " + url);
            if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
                onCanGoBackChanged(true);
            }
            return parseUrl(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The default response passes through two interceptors in turn, and the second
            // receives the first one's result.
            WebResourceResponse response = WebResponseInterceptor.INSTANCE.intercept(super.shouldInterceptRequest(view, url), url);
            return WebViewInterceptor.getInstance().interceptResponse(mContext, response, url);
        }
    };
    public WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Once the user agrees in the helper's dialog, later prompts in this fragment skip the
            // dialog and go straight to the default handling.
            if (geolocationGranted) super.onGeolocationPermissionsShowPrompt(origin, callback);
            else PermissionDialogHelper.INSTANCE.requestGeolocation(BaseWebViewFragment.this, origin, callback, () -> {
                geolocationGranted = true;
                return null;
            });
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress that arrives after the fragment is detached is ignored.
            if (getActivity() == null) return;
            BaseWebViewFragment.this.onProgressChanged(newProgress);
            // Progress of 99 or more counts as finished. A page that stalls at 99 still fires the
            // finish hook, with an empty URL, once per load.
            if (newProgress >= 99) {
                if (!pageFinished) {
                    pageFinished = true;
                    onWebViewPageFinished(view, "");
                }
            } else {
                pageFinished = false;
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A title that is empty, or that appears within the current URL, is reported as empty
            // so a raw address is not shown as a title. For example, the title example.com/a on a
            // URL containing it gives an empty title.
            super.onReceivedTitle(view, title);
            if (TextUtils.isEmpty(title)) onTitleReceived("");
            else if (!TextUtils.isEmpty(view.getUrl()) && view.getUrl().contains(title))
                onTitleReceived("");
            else onTitleReceived(title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true claims the chooser, which leaves the helper responsible for answering
            // filePathCallback.
            if (webView == null) return true;
            PermissionDialogHelper.INSTANCE.openFileChooser(BaseWebViewFragment.this, filePathCallback, fileChooserParams);
            return true;
        }

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsAlert(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsConfirm(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
            return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A page whose URL contains either marker gets a blank 10 by 10 bitmap as its video
            // poster instead of the default.
            String webViewUrl = webView.getUrl();
            if (webViewUrl.contains("files/mapps/")) {
                return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            } else if (webViewUrl.contains("xhmm-live-h5")){
                return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            } else {
                return super.getDefaultVideoPoster();
            }
        }
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            // The default handling runs first, then the view is moved into the content container.
            super.onShowCustomView(view, callback);
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Both this callback and the back button end up in exitCustomView.
            exitCustomView();
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Builds a prompt naming the origin and whether it wants the camera, the microphone or
            // both. The web request stays open until the user picks a button.
            final String[] requestedResources = request.getResources();
            final List<String> list = Arrays.asList(requestedResources);
            final boolean mContainsVideoCapture = list.contains("android.webkit.resource.VIDEO_CAPTURE");
            final boolean mContainsAudioCapture = list.contains("android.webkit.resource.AUDIO_CAPTURE");
            final Uri mOrigin = request.getOrigin();
            String name = mOrigin != null ? mOrigin.toString() : "";
            name += "\t\t申请使用你的";
            if (mContainsVideoCapture && mContainsAudioCapture) {
                name += "摄像头和麦克风";
            } else if (mContainsAudioCapture) {
                name += "麦克风";
            } else if (mContainsVideoCapture) {
                name += "摄像头";
            }
            new AlertDialog.Builder(mActivity)
                    .setMessage(name).setCancelable(false)
                    .setPositiveButton("同意", (dialog, which) -> {
                        dialog.dismiss();
                        handlePermissionRequest(mContainsVideoCapture, mContainsAudioCapture, request, requestedResources);
                    })
                    .setNegativeButton("拒绝", (dialog, which) -> {
                        dialog.dismiss();
                        request.deny();
                    })
                    .show();
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {

        }

    };
    /**
     * Set by the geolocation consent callback and never reset in this class.
     */
    public boolean geolocationGranted;
    /**
     * Requests the matching runtime permissions. The web request is granted its full resource list
     * only when they are granted, and denied otherwise. With neither capture resource present, it
     * does nothing.
     */
    public final void handlePermissionRequest(boolean mContainsVideoCapture, boolean mContainsAudioCapture, PermissionRequest request, String[] requestedResources) {
        if (mContainsVideoCapture && mContainsAudioCapture) {
            PermissionRequester.requestCameraAndAudio(mContext, granted -> {
                if (granted) request.grant(requestedResources);
                else request.deny();
                return null;
            });
        } else if (mContainsVideoCapture) {
            PermissionRequester.requestCamera(mContext, granted -> {
                if (granted) request.grant(requestedResources);
                else request.deny();
                return null;
            });
        } else if (mContainsAudioCapture) {
            PermissionRequester.requestAudio(mContext, granted -> {
                if (granted) request.grant(requestedResources);
                else request.deny();
                return null;
            });
        }
    }

    /**
     * Non-null while a fullscreen view is shown. The hierarchy listener clears it when that view
     * leaves the container.
     */
    public View customView = null;

    /**
     * Lets the page be told when the fullscreen view is hidden. It is used once, then nulled.
     */
    public IX5WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Returns true when a fullscreen view was showing and is now removed, which lets onBackPressed
     * consume the press. Exceptions from the page callback are swallowed so the view is still
     * removed. Removing the view runs the hierarchy listener, which uses fullScreenHelper, so the
     * helper and listener are nulled only after removeView.
     */
    public boolean exitCustomView() {
        if (customView != null && contentContainer != null) {
            try {
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
            } catch (Exception e) {
            }
            contentContainer.removeView(customView);
            fullScreenHelper = null;
            hierarchyListener = null;
            return true;
        }
        return false;
    }

    /**
     * A show request that arrives while a view is already shown is refused by telling the page it
     * was hidden immediately.
     */
    public void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (contentContainer == null) return;
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        if (fullScreenHelper == null) fullScreenHelper = new FullScreenHelper(mActivity);
        customView = view;
        customViewCallback = callback;
        view.setBackgroundColor(Color.BLACK);
        // The listener is installed before addView because adding the child is what switches the
        // window to fullscreen.
        contentContainer.setOnHierarchyChangeListener(createHierarchyListener());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentContainer.addView(customView, lp);
        // After the view is added, its end of playback is hooked and the page is asked for the
        // playing video's size to choose an orientation.
        hookVideoView(view);
        queryPlayingVideoSize();
    }

    /**
     * For a VideoView, completion or an error leaves fullscreen directly. For a SurfaceView, when
     * script is enabled, an ended listener that calls VideoEndBridge is attached to the page's
     * first video element. That element is remembered in a page variable so it is not given a
     * second listener.
     */
    public final void hookVideoView(View view) {
        if (view instanceof VideoView) {
            final VideoView videoView = (VideoView) view;
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    exitCustomView();
                }
            });

            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    exitCustomView();
                    // Returning false makes the player also report completion, which calls
                    // exitCustomView again; that second call finds customView cleared and returns
                    // false.
                    return false;
                }
            });
        } else {
            if (webView != null && webView.getSettings().getJavaScriptEnabled()) {
                if (view instanceof SurfaceView) {
                    String js = "javascript:";
                    js += "var _ytrp_html5_video_last;";
                    js += "var _ytrp_html5_video = document.getElementsByTagName('video')[0];";
                    js += "if (_ytrp_html5_video != undefined && _ytrp_html5_video != _ytrp_html5_video_last) {";
                    js += "_ytrp_html5_video_last = _ytrp_html5_video;";
                    js += "function _ytrp_html5_video_ended() {";
                    js += "_VideoEnabledWebView.notifyVideoEnd();";
                    js += "}";
                    js += "_ytrp_html5_video.addEventListener('ended', _ytrp_html5_video_ended);";
                    js += "}";
                    webView.loadUrl(js);
                }
            }
        }
    }

    /**
     * Returns the cached listener or creates a new one. exitCustomView nulls the cache, so each
     * fullscreen session gets a fresh listener.
     */
    public final ViewGroup.OnHierarchyChangeListener createHierarchyListener() {
        if (hierarchyListener != null) return hierarchyListener;
        return hierarchyListener = new ViewGroup.OnHierarchyChangeListener() {

            @Override
            public void onChildViewAdded(View parent, View child) {
                // The decor's UI visibility is saved before the bars are hidden so
                // onChildViewRemoved can restore it.
                savedUiVisibility = mActivity.getWindow().getDecorView().getSystemUiVisibility();

                WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
                // Fullscreen and keep-screen-on are ORed into the window flags and later cleared
                // with AND-NOT, which leaves other flags unchanged.
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                mActivity.getWindow().setAttributes(attrs);
                CommonUtil.hideSupportActionBar(mActivity, true, true);
                CommonUtil.hideNavKey(mActivity);
                fullScreenHelper.setFullScreen(true);
            }

            @Override
            public void onChildViewRemoved(View parent, final View child) {
                ((ViewGroup) parent).setOnHierarchyChangeListener(null);
                WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                mActivity.getWindow().setAttributes(attrs);
                customView = null;
                fullScreenHelper.setFullScreen(false);
                fullScreenHelper.restore();
                CommonUtil.showSupportActionBar(mActivity, true, true);
                CommonUtil.showNavKey(mActivity, savedUiVisibility);
                StatusBarHelper.refresh(mActivity);
            }
        };
    }

    /**
     * Open-URL action used by the default long-click config.
     */
    public final void openUrlFromConfig(String url) {
        NewsJumpHelper.openWebPage(mContext, url);
    }

    /**
     * Subclasses override this to customise long press. Returning null selects the default config
     * in initWidget.
     */
    public LongClickConfig createLongClickConfig() {
        return null;
    }

    public final void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        try {
            // Any failure, such as no app able to handle the URL, is printed and ignored.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LongClickConfig longClickConfig;
    /**
     * Created on first use and reused; each long press reconfigures it with the current image.
     */
    public LongClickDialog longClickDialog = null;

    /**
     * Shows the image menu only when the config enables long press, the hit test finds an image
     * and it yields a non-empty URL. Returns false on every path, so the event is never marked as
     * consumed.
     */
    public final boolean onLongClickImage(View view) {
        if (webView == null || longClickConfig == null || longClickConfig.getOptions() == null || !longClickConfig.getOptions().isEnabled()) {
            return false;
        }
        if (!HitTestHelper.isImageHit(webView)) return false;
        final String extra = webView.getHitTestResult().getExtra();
        boolean saveImage = longClickConfig.getOptions().isSaveEnabled();
        boolean shareImage = longClickConfig.getOptions().isShareEnabled();
        if (TextUtils.isEmpty(extra)) return false;
        if (longClickDialog == null) longClickDialog = new LongClickDialog(getContext());
        longClickDialog.setCancelable(true);
        longClickDialog.setCanceledOnTouchOutside(true);
        longClickDialog.setWebView(webView);
        longClickDialog.setImageUrl(extra);
        longClickDialog.setShareEnabled(shareImage);
        longClickDialog.setSaveEnabled(saveImage);
        longClickDialog.setOpenUrlCallback(longClickConfig.getOptions().getOpenUrlCallback());
        longClickDialog.setOnItemClickListener((dialog, which) -> onSaveImageConfirmed(extra, dialog, which));
        longClickDialog.showMenu();
        return false;
    }

    /**
     * Only item index 1 starts a save; other items just dismiss. The image is loaded as a bitmap,
     * BitmapLoadListener reports a failure and BitmapSaveTarget stores the result.
     */
    public final void onSaveImageConfirmed(String mImgUrl, Dialog dialog, int which) {
        dialog.dismiss();
        if (which == 1) {
            Glide.with(mContext).asBitmap()
                    .load(mImgUrl)
                    .listener(new BitmapLoadListener(BaseWebViewFragment.this))
                    .into(new BitmapSaveTarget(this));
        }
    }

    /**
     * Exposed to page script as Resize; notifyPageHeight calls it with the page body's height.
     */
    public class ResizeBridge {
        @JavascriptInterface
        public void resize(final float height) {
            // Script calls arrive off the UI thread, so the layout change is posted to it. A
            // subclass can block resizing through isCustomBackHandled.
            if (isCustomBackHandled()) return;
            getActivity().runOnUiThread(() -> applyResizeHeight(height));
        }

        /**
         * Converts the page height to pixels using the screen density and sets it, together with
         * the full screen width. At density 3, a height of 500 gives 1500 pixels. At density 0.75
         * the product 375 is below 500, so the raw 500 is used.
         */
        public final void applyResizeHeight(float height) {
            if (newPaperReset && webView != null) {
                final float scale = webView.getContext().getResources().getDisplayMetrics().density;
                final int webViewHeight = (int) (scale * height);
                ViewGroup.LayoutParams params = webView.getLayoutParams();
                params.width = webView.getContext().getResources().getDisplayMetrics().widthPixels;
                params.height = webViewHeight > height ? webViewHeight : (int) height;
                webView.setLayoutParams(params);
            }
        }
    }

    /**
     * These jsBridge and page hooks do nothing or return null by default; subclasses override the
     * ones their pages call.
     */
    public void jsBridgeUpdateVisitCount(String newId, int userId) {
    }

    /**
     * Starts a scan; handleScanResult passes the result back to page script through appBridge.
     */
    public void jsBridgeScan() {
        ScanHelper.INSTANCE.startScan(this, this::handleScanResult);
    }

    /**
     * Returns null as the Kotlin Unit result the scan callback expects.
     */
    public final Unit handleScanResult(String result) {
        if (appBridge != null) {
            appBridge.onScanResult(result);
        }
        return null;
    }

    public void jsBridgeShareNeedPoster(Function1<Boolean, Unit> needPoster) {

    }

    public void jsBridgeReadNewsDetailByVoice(Function1<Integer, Unit> voiceStateCallback) {
    }

    public void jsBridgeSharePoster() {
    }

    public String jsBridgeCopyShareUrl() {
        return null;
    }

    public void jsBridgeSingleShare(ShareInfo shareInfo, SHARE_MEDIA platform) {
    }

    public JSONObject getMenuButtonBoundingClientRect() {
        return null;
    }

    public Object getMiniProgramInfo() {
        return null;
    }

    /**
     * Compared with the shared player's current tag in onPause, onResume and onDestroy, so only
     * video started for this page is paused, resumed or released.
     */
    public String getVideoPlayerTag() {
        return "Js-Video";
    }

    public void configNavigationCapsule(JSONObject params) {
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadHtmlData(String html) {
        // With a null base URL and null history URL, the HTML is loaded without an origin of its
        // own.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void showShareButton(boolean isShow) {
    }

    /**
     * Both evaluateJavascript overloads do nothing when the web view is absent.
     */
    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        if (webView != null) webView.evaluateJavascript(script, callback);
    }

    public void evaluateJavascript(String script) {
        if (webView != null) webView.evaluateJavascript(script, null);
    }

    public void hideTitleBar(boolean isHidden) {
    }

    public void onLoadError(int errorCode) {
    }

    /**
     * Returns true when it has taken over the navigation, false to let the web view load the URL.
     * The checks run in order. Client URLs containing payment go to the web view. The payment
     * check URL is reloaded with a Referer when the current page is a local file. A few paths are
     * loaded in place or opened as a new page. Other client URLs pass through unless the agent
     * handles them or the URL carries nory=5. Everything else goes to the parameter parser.
     */
    public boolean parseUrl(WebView view, String url) {
        boolean clientUrl = ClientUtils.isClientUrl(url);
        if (clientUrl && url.contains("payment")) return false;
        if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
            String referer = view.getUrl();
            // A local file page gives the load no web origin, so a Referer is built. It is the
            // scheme and host of the decoded redirect_url, replaced by appReferer when that is a
            // network URL. If neither applies, the header is sent empty.
            if (!TextUtils.isEmpty(referer) && referer.startsWith("file://")) {
                Map<String, String> additionalHttpHeaders = new HashMap<>();
                String refererNew = "";
                HashMap<String, String> params = UrlParamParser.INSTANCE.parseParams(url);
                if (params.containsKey("redirect_url")) {
                    String redirectUrl = params.get("redirect_url");
                    if (!TextUtils.isEmpty(redirectUrl) && URLUtil.isNetworkUrl(redirectUrl)) {
                        try {
                            URI uri = new URI(URLDecoder.decode(redirectUrl, "UTF-8"));
                            refererNew = uri.getScheme() + "://" + uri.getHost();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (params.containsKey("appReferer")) {
                    String appReferer = params.get("appReferer");
                    if (!TextUtils.isEmpty(appReferer) && URLUtil.isNetworkUrl(appReferer)) {
                        refererNew = params.get("appReferer");
                    }
                }
                additionalHttpHeaders.put("Referer", refererNew);
                view.loadUrl(url, additionalHttpHeaders);
                return true;
            } else {
                // From a page that is not a local file, the web view loads the payment URL itself.
                return false;
            }
        }
        if (url.contains("/safeCenter/cancellationAccount")) {
            view.loadUrl(url);
            return true;
        }
        if (url.contains("https://cdn.xylink.com/h5/meeting/mobile-members/mobile-members.html")) {
            view.loadUrl(url);
            return true;
        }
        if (url.contains("/ugc/html/media/orgDisclaimer")) {
            NewsJumpHelper.openWebPage(mContext, url);
            return true;
        }
        if (clientUrl && !AppAgentUtils.handlesClientUrls() && !url.contains("nory=5"))
            return false;
        // The parser's result decides whether the web view proceeds.
        return UrlParamParser.INSTANCE.handleUrl(mContext, url);
    }

    /**
     * 页面加载完毕
     */
    public abstract void onWebViewPageFinished(WebView view, String url);

    /**
     * 设置页面加载进度变化
     */
    public abstract void onProgressChanged(int i);

    public void onCanGoBackChanged(boolean can) {
    }

    public void onTitleReceived(String title) {
    }

    public void hideProgressBar() {
    }

    /**
     * Records whether the shared player was playing and pauses it only if this page started it.
     * Then it pauses the web view, sends state 0 to the page-state bridge and pauses the native
     * object.
     */
    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager manager = VideoPlayerManager.instance();
        wasVideoPlaying = manager.isPlaying();
        if (wasVideoPlaying) {
            if (manager.getPlayTag().equals(getVideoPlayerTag())) {
                VideoPlayerManager.onPause();
            }
        }
        if (webView != null) webView.onPause();
        if (miniProgramBridge != null) miniProgramBridge.notifyPageState(0);
        if (jsObject != null) jsObject.onPause();
    }

    /**
     * Set in onPause even when another page's video was playing; onResume's tag check filters that
     * case out.
     */
    public boolean wasVideoPlaying = false;

    @Override
    public void onResume() {
        super.onResume();
        if (wasVideoPlaying) {
            if (VideoPlayerManager.instance().getPlayTag().equals(getVideoPlayerTag())) {
                VideoPlayerManager.onResume();
            }
        }
        if (webView != null) {
            webView.onResume();
            // Runs after the web view resumes, and only does anything when the load has finished.
            simulateVideoTap();
            // The visible state is sent 100 ms after resume rather than at once.
            webView.postDelayed(BaseWebViewFragment.this::notifyJsBridgeVisible, 100L);
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: this page's videos, the cache, the bridges, then the web view. The
        // page-state bridge receives state 2 and loses its handlers before it is dropped.
        if (VideoPlayerManager.instance().getPlayTag().equals(getVideoPlayerTag())) {
            VideoPlayerManager.releaseAllVideos();
        }
        WebCacheManager.getInstance().clear();
        if (jsObject != null) {
            jsObject.release();
            jsObject = null;
        }
        if (jsBridge != null) jsBridge = null;
        if (jsCallback != null) {
            jsCallback.release();
            jsCallback = null;
        }
        if (miniProgramBridge != null) {
            miniProgramBridge.notifyPageState(2);
            miniProgramBridge.setHandlers(null, null);
            miniProgramBridge = null;
        }
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeAllViews();
            }
            webView.removeAllViews();
            webView.destroy();
        }
        if (nativeBridge != null) {
            nativeBridge.release();
        }

        super.onDestroy();
    }

    /**
     * 返回
     */
    @Override
    public boolean onBackPressed() {
        // Consumes the press in priority order: leave the shared player's fullscreen window, close
        // the back dialog, exit page fullscreen video, then go back in history. False lets the
        // host handle the press.
        if (VideoPlayerManager.backFromWindowFull(mContext)) return true;
        if (backDialog != null) {
            backDialog.dismissDialog();
            return true;
        }
        if (exitCustomView()) {
            return true;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return false;
    }

    /**
     * Subclasses return true to make script resize requests be ignored; the default false allows
     * them.
     */
    public boolean isCustomBackHandled() {
        return false;
    }

    /**
     * Each call goes back one step and finishes the activity only when there is no history left.
     */
    public void goBackUntilFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finishActivity();
        }
    }

    public void finishActivity() {
        if (mActivity != null) mActivity.finish();
    }

    public void showLoading(boolean show) {
    }

    public void hideLoadingView() {
    }

    public void jsBridgeShare(ShareData shareData) {
        ShareInfo shareInfo = ShareInfo.getShareInfo(shareData);
        ShareManager.getInstance().share(requireActivity(), shareInfo, false, false);
    }

    /**
     * Shows a two-button dialog and reports 1 for confirm and 0 for cancel through callback; the
     * callback's String result is not used. Text input is ignored.
     */
    public void showBackDialog(String cancelTxt, String confirmTxt, String tipStr, Function1<Integer, String> callback) {
        backDialog = new BackDialog.BackDialogBuilder(mActivity)
                .setCancelText(cancelTxt)
                .setConfirmText(confirmTxt)
                .setTipText(tipStr)
                .setListener(new BackDialog.BackDialogListener() {
                    @Override
                    public void onConfirmClick() {
                        callback.invoke(1);
                    }

                    @Override
                    public void onContentInput(String content) {

                    }

                    @Override
                    public void onCancelClick() {
                        callback.invoke(0);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Clearing the field on dismiss stops onBackPressed from intercepting once
                        // the dialog has closed.
                        backDialog = null;
                    }
                })
                .build();
        backDialog.show();
    }

    /**
     * Captured when the fullscreen view is added and handed back to restore the navigation keys
     * when it is removed.
     */
    public int savedUiVisibility;

    /**
     * Makes the page call the Resize bridge with its body height, which changes layout only when
     * newPaperReset is set.
     */
    public final void notifyPageHeight() {
        if (webView != null) {
            webView.evaluateJavascript("javascript:Resize.resize(document.body.getBoundingClientRect().height)", null);
        }
    }

    /**
     * Callback for initFontSize, whose script result is not needed.
     */
    private static void discardJsResult(String s) {
    }

    /**
     * Posted from onResume; sends state 1 to the page-state bridge.
     */
    public final void notifyJsBridgeVisible() {
        if (miniProgramBridge != null) {
            miniProgramBridge.notifyPageState(1);
        }
    }

    public final void queryPlayingVideoSize() {
        if (webView == null || mActivity == null) return;
        // Picks the first video that is not paused and has readyState of at least 2, and returns
        // its intrinsic size or an error message as a JSON string.
        String searchPlayingVideoJs =
                "(function() { " +
                        "const videos = document.querySelectorAll('video');" +
                        "let playingVideo = null;" +
                        "for (const video of videos) {" +
                        "    if (!video.paused && video.readyState >= 2) {" +
                        "        playingVideo = video;" +
                        "        break;" +
                        "    }" +
                        "}" +
                        "if (playingVideo) {" +
                        "    const width = playingVideo.videoWidth;" +
                        "    const height = playingVideo.videoHeight;" +
                        "    if (width > 0 && height > 0) {" +
                        "        return JSON.stringify({ width: width, height: height });" +
                        "    } else {" +
                        "        return JSON.stringify({ error: 'Playing video found, but dimensions are invalid (<=0).' });" +
                        "    }" +
                        "} else {" +
                        "    return JSON.stringify({ error: 'No actively playing video found.' });" +
                        "}" +
                        "})();";

        webView.evaluateJavascript(searchPlayingVideoJs, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                AppLogger.debug("VideoCheck", "JS Result: " + value);

                // evaluateJavascript delivers the returned string JSON-encoded, so it arrives
                // quoted with escaped inner quotes. For example "{\"width\":1920,\"height\":1080}"
                // becomes {"width":1920,"height":1080} once the outer quotes are cut and the inner
                // ones unescaped.
                String jsonResult = value;
                try {
                    if (value != null && value.startsWith("\"") && value.endsWith("\"")) {
                        jsonResult = value.substring(1, value.length() - 1);
                        jsonResult = jsonResult.replace("\\\"", "\"");
                    }

                    JSONObject jsonObject = new JSONObject(jsonResult);

                    // Error messages from the script are only logged. Only a size the script
                    // reported as positive reaches the orientation step.
                    if (jsonObject.has("error")) {
                        AppLogger.error("VideoCheck", "Error from JS: " + jsonObject.getString("error"));
                    } else if (jsonObject.has("width") && jsonObject.has("height")) {
                        int width = jsonObject.getInt("width");
                        int height = jsonObject.getInt("height");
                        AppLogger.debug("VideoCheck", "Received dimensions: " + width + "x" + height);
                        applyVideoOrientation(width, height);
                    }

                } catch (JSONException e) {
                    // Parse failures and a null value are logged; the orientation stays unchanged.
                    AppLogger.log("VideoCheck", "Failed to parse JSON result from JS: " + jsonResult, e);
                } catch (NullPointerException e) {
                    AppLogger.log("VideoCheck", "Received null value from JS", e);
                }
            }
        });
    }

    /**
     * Wider than tall selects landscape; anything else, including square video, selects portrait.
     * For example, 1920 by 1080 gives a ratio of about 1.78 and landscape. 1080 by 1080 gives 1.0,
     * which is not above 1, so portrait. Nothing happens without fullScreenHelper, which
     * showCustomView creates and exitCustomView clears.
     */
    public final void applyVideoOrientation(int width, int height) {
        if (height > 0 && width > 0 && mActivity != null && fullScreenHelper != null) {
            float aspectRatio = (float) width / height;
            int targetOrientation;
            if (aspectRatio > 1.0f) {
                targetOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            } else {
                targetOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            }
            mActivity.setRequestedOrientation(targetOrientation);
            boolean isTargetLandscape = (targetOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            fullScreenHelper.setLandscape(isTargetLandscape);
            fullScreenHelper.setOrientation(isTargetLandscape ? 1 : 0);
        }
    }


    /**
     * Exposed as _VideoEnabledWebView. The ended listener injected by hookVideoView calls it on a
     * script thread, so the exit is posted to the main looper.
     */
    public class VideoEndBridge {
        @JavascriptInterface
        public void notifyVideoEnd() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    exitCustomView();
                }
            });
        }
    }

    /**
     * Acts when the app mode allows it, the load has finished and pageUrl contains the given
     * marker. It dispatches a down and then an up event at the view's top-left corner, timed 100
     * ms and 200 ms after now, as one tap. Both events are recycled after dispatch because obtain
     * takes them from a pool.
     */
    public final void simulateVideoTap() {
        if (AppModeChecker.isAutoTapEnabled() && webView != null && pageFinished) {
            if (!TextUtils.isEmpty(pageUrl) && pageUrl.contains("MediaConvergenceXinhua-MSB")) {
                final long downTime = SystemClock.uptimeMillis();
                final long eventTime = SystemClock.uptimeMillis();
                final MotionEvent downEvent = MotionEvent.obtain(downTime, eventTime + 100, MotionEvent.ACTION_DOWN, 0, 0, 0);
                webView.dispatchTouchEvent(downEvent);
                final MotionEvent upEvent = MotionEvent.obtain(downTime, eventTime + 200, MotionEvent.ACTION_UP, 0, 0, 0);
                webView.dispatchTouchEvent(upEvent);

                downEvent.recycle();
                upEvent.recycle();
            }

        }
    }

    /**
     * Overridable; initWidget consults it once.
     */
    public boolean isTouchInterceptEnabled() {
        return touchInterceptEnabled;
    }

    /**
     * Subclasses return false to skip installing the long-click listener.
     */
    public boolean isLongClickEnabled() {
        return true;
    }

    public void setNeedTouchIntercept(boolean needClick) {
        this.touchInterceptEnabled = needClick;
    }

    public void setNewPaperReset(boolean b) {
        this.newPaperReset = b;
    }

    /**
     * Unlike the ChangeTextSizeEvent handler, this applies the stored size both natively and
     * through initJs. It does not request a height update afterwards. The flag is cleared first,
     * so any later call is a no-op.
     */
    public void initFontSize() {
        if (fontSizeInitPending) {
            fontSizeInitPending = false;

            final int wordSize = SpHelper.getInt(getContext(), "WORD_SIZE", 2);
            FontSizeHelper.applyFontSize(wordSize, webView, mContext);

            final int wifi = SpHelper.getBoolean(getContext(), "WIFI_SWITCH") ? 1 : 0;
            final String url = "javascript:initJs(" + wordSize + "," + wifi + ")";

            webView.evaluateJavascript(url, s -> BaseWebViewFragment.discardJsResult(s));
        }
    }
}
