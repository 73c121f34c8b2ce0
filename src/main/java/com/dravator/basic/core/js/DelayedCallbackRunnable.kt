/*
 * Finishes a pending JS call once posted. If the user is logged in, it hands off to
 * XhJsCallback2's citizen or non-citizen handling, chosen by whether the list holds "CITIZEN".
 * Otherwise it answers the page itself with a bare JSONObject through the callback script.
 */
package com.dravator.basic.core.js

import user.UserManager
import com.dravator.basic.core.widget.web.miniprogram.AppBean
import net.dravator.jssdk.JsCallback2
import org.json.JSONObject
import java.util.ArrayList

class DelayedCallbackRunnable(
    private val list: ArrayList<String>,
    private val callback: XhJsCallback2,
    private val jsCallback: JsCallback2,
    private val subscribed: Boolean,
    private val mediaId: String,
    private val bean: AppBean
) : Runnable {
    override fun run() {
        if (UserManager.getInstance().isLogin) {
            // The match is exact and case-sensitive, so an empty list or a differently cased entry
            // takes the non-citizen path.
            if (list.contains("CITIZEN")) {
                XhJsCallback2.handleCitizen(callback, jsCallback, subscribed, mediaId, bean, list)
            } else {
                XhJsCallback2.handleNonCitizen(
                    callback,
                    jsCallback,
                    subscribed,
                    mediaId,
                    bean,
                    list
                )
            }
        } else {
            XhJsCallback2.getFragment(callback).evaluateJavascript(
                jsCallback.getCallbackJsAction(
                    JSONObject().apply {
                        put("data", null)
                    }
                )
            )
        }
    }
}
