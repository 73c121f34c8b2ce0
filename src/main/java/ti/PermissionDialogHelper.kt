/*
 * Answers two WebView prompts from a fragment: a location request through a dialog, and a file
 * request through a headless GhostFragment that starts the chooser intent and hands back its
 * result.
 */
package ti

import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import ghost.GhostFragment

/** A page's location prompt, and its file chooser (the system picker of the page's accept types). */
object PermissionDialogHelper {
    fun requestGeolocation(fragment: Fragment, origin: String?, callback: GeolocationPermissionsCallback, onGranted: () -> Unit) {
        // Not cancelable, so one of the two buttons answers the page's callback; the last argument
        // false means the choice is not retained for later requests.
        AlertDialog.Builder(fragment.requireActivity())
            .setMessage("$origin\t\t申请使用你的位置").setCancelable(false)
            .setPositiveButton("同意") { _, _ ->
                callback.invoke(origin, true, false)
                // Runs only after the user agrees, once the page has been told.
                onGranted()
            }
            .setNegativeButton("拒绝") { _, _ -> callback.invoke(origin, false, false) }
            .show()
    }

    fun openFileChooser(fragment: Fragment, callback: ValueCallback<Array<Uri>>, params: WebChromeClient.FileChooserParams?) {
        val intent = params?.createIntent()
        // With no params or no intent the page still gets a null answer at once, so it is not left
        // waiting.
        if (intent == null) {
            callback.onReceiveValue(null)
            return
        }
        val manager = fragment.childFragmentManager
        val ghost = GhostFragment()
        ghost.init(0xF11, intent, null) { data ->
            val clip = data?.clipData
            // A multi-pick result carries ClipData and becomes one URI per item; a single pick
            // uses data; no data at all gives null.
            callback.onReceiveValue(if (clip != null) Array(clip.itemCount) { clip.getItemAt(it).uri } else data?.data?.let { arrayOf(it) })
            // The ghost removes itself after delivering, using commitAllowingStateLoss so the
            // commit does not throw once the state is saved.
            manager.beginTransaction().remove(ghost).commitAllowingStateLoss()
        }
        manager.beginTransaction().add(ghost, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
    }
}
