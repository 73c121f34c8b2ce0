/*
 * Forwards calls from a web page to the app's XhJsCallback2. Methods marked @JavascriptInterface
 * do not run on the main thread, so each call hands its work to the activity's UI thread with
 * runOnUiThread. Any JSON arguments are parsed with Gson before that hand-off, still on the bridge
 * thread. Calls that return a result wrap the page's function name in a JsCallback2, which the
 * callback uses later to build the script carrying that result.
 */
package net.dravator.jssdk;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.dravator.basic.core.js.XhJsCallback2;
import com.dravator.client.bridge.data.ShareData;
import com.dravator.basic.core.widget.web.miniprogram.AppBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The page's "xhAppJSBridge": JS calls that the app's callback carries out on the main thread. A call with a
 * result names the page's function that receives it.
 */
public class JsBridge2 {
    protected final Activity activity;
    protected final XhJsCallback2 callback;

    public JsBridge2(Activity activity, XhJsCallback2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @JavascriptInterface
    public void scan() {
        activity.runOnUiThread(callback::scan);
    }

    @JavascriptInterface
    public void share(String shareJson) {
        // The JSON is parsed before posting, so malformed input throws here on the bridge thread
        // and share is never called.
        ShareData data = new Gson().fromJson(shareJson, ShareData.class);
        activity.runOnUiThread(() -> callback.share(data));
    }

    @JavascriptInterface
    public void showBackDialog(String cancel, String confirm, String tip, String function) {
        // JsCallback2 keeps only the function name. getCallbackJsAction later turns a result into
        // "javascript:function(json)" for the page.
        activity.runOnUiThread(() -> callback.showBackDialog(cancel, confirm, tip, new JsCallback2(function)));
    }

    @JavascriptInterface
    public void copyText(String text, String tip) {
        activity.runOnUiThread(() -> callback.copyText(text, tip));
    }

    @JavascriptInterface
    public void login(String tip) {
        activity.runOnUiThread(() -> callback.requestLogin(tip));
    }

    @JavascriptInterface
    public void o2oLogin(String clientUrl, String function) {
        activity.runOnUiThread(() -> callback.o2oLoginExchange(clientUrl, new JsCallback2(function)));
    }

    @JavascriptInterface
    public void chooseFile(String accept, boolean multiple, String function) {
        activity.runOnUiThread(() -> callback.chooseFile(accept, multiple, new JsCallback2(function)));
    }

    @JavascriptInterface
    public void followMedia(String mediaId, boolean subscribe, String function) {
        activity.runOnUiThread(() -> callback.followMedia(mediaId, subscribe, new JsCallback2(function)));
    }

    /** scopes: a JSON array such as ["CITIZEN"]; app: the asking mini program as JSON (appId, appName, icon). */
    @JavascriptInterface
    public void requestUserInfo(String scopes, String mediaId, boolean subscribed, String app, String function) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a list of
        // strings. For example, ["CITIZEN"] becomes a list with one element.
        ArrayList<String> list = gson.fromJson(scopes, new TypeToken<ArrayList<String>>() {
        }.getType());
        AppBean bean = gson.fromJson(app, AppBean.class);
        // Both parsed values are captured before posting, so the UI thread never parses JSON.
        activity.runOnUiThread(() -> callback.requestUserInfo(list, mediaId, subscribed, bean, new JsCallback2(function)));
    }
}
