/*
 * Builds an explicit intent for a class, packing name and value pairs into its extras through
 * bundleOf.
 */
package intents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf

object IntentHelper {
    /** An intent for [type] carrying [extras]. */
    @JvmStatic
    fun createIntent(context: Context, type: Class<*>, vararg extras: Pair<String, Any?>): Intent =
        Intent(context, type).putExtras(bundleOf(*extras))
}
