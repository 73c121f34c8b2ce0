package net.dravator.jssdk;

import android.app.Activity;

import com.dravator.basic.core.js.XhJsCallback2;

/** The page's "xhAppJSBridge": JS calls that the app's callback carries out. */
public class JsBridge2 {
    protected final Activity activity;
    protected final XhJsCallback2 callback;

    public JsBridge2(Activity activity, XhJsCallback2 callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
