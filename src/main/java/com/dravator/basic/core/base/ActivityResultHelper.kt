/*
 * Registers a one-off launcher in the activity's ActivityResultRegistry under a random key,
 * launches the intent, and unregisters before passing the result on. Calling register on the
 * registry directly needs no lifecycle owner, so this works after onCreate.
 */
package com.dravator.basic.core.base

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.util.UUID

/** Starts an activity from a fragment or an activity at any time and hands its result to [onResult] once. */
object ActivityResultHelper {
    @JvmStatic
    fun launchForResult(fragment: Fragment, intent: Intent, onResult: (ActivityResult) -> Unit) =
        launchForResult(fragment.requireActivity(), intent, onResult)

    @JvmStatic
    fun launchForResult(activity: ComponentActivity, intent: Intent, onResult: (ActivityResult) -> Unit) {
        var launcher: ActivityResultLauncher<Intent>? = null
        // The callback reads the launcher, so it is declared nullable first and assigned here.
        launcher = activity.activityResultRegistry.register(
            "result_" + UUID.randomUUID(), ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            onResult(result)
        }
        launcher.launch(intent)
    }
}

fun Fragment.launchForResult(intent: Intent, onResult: (ActivityResult) -> Unit) =
    ActivityResultHelper.launchForResult(this, intent, onResult)

/**
 * Without JvmName, both top-level functions would compile to the same static signature and clash.
 */
@JvmName("launchForResultOf")
fun launchForResult(fragment: Fragment, intent: Intent, onResult: (ActivityResult) -> Unit) =
    ActivityResultHelper.launchForResult(fragment, intent, onResult)
