/*
 * Bridges an activity result back to a pending JS call: it casts the result and schedules a
 * DelayedCallbackRunnable on the web view with all constructor state passed through.
 */
package com.dravator.basic.core.js

import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.dravator.basic.core.widget.web.miniprogram.AppBean
import ghost.GhostFragment
import net.dravator.jssdk.JsCallback2
import java.util.ArrayList

class ActivityResultCallback(
    private val fragmentManager: FragmentManager,
    private val ghostFragment: GhostFragment,
    private val callback: XhJsCallback2,
    private val list: ArrayList<String>,
    private val jsCallback: JsCallback2,
    private val subscribed: Boolean,
    private val mediaId: String,
    private val bean: AppBean
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        // A non-null value that is not an Intent makes this cast throw; the Intent is passed on
        // but never read below.
        onIntentReturned(data as Intent?)
    }

    // Resumes the JS call shortly after the result arrives, then detaches the helper fragment.
    fun onIntentReturned(data: Intent?) {
        val fragment = XhJsCallback2.getFragment(callback)
        fragment.webView.postDelayed(
            DelayedCallbackRunnable(
                list,
                callback,
                jsCallback,
                subscribed,
                mediaId,
                bean
            ), 500
        )
        // The removal runs right away, well before the 500 ms callback fires, and
        // commitAllowingStateLoss keeps it from throwing if state was already saved.
        fragmentManager.beginTransaction().remove(ghostFragment).commitAllowingStateLoss()
    }
}
