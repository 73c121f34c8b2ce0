/* Stand-in for Anko's AnkoInternals (not served): the intent behind intentFor. */
package org.jetbrains.anko.internals

import android.content.Context
import android.content.Intent
import org.jetbrains.anko.fillIntentArguments

object AnkoInternals {
    @JvmStatic
    fun <T> createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent =
        fillIntentArguments(Intent(ctx, clazz), params)
}
