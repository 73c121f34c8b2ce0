/*
 * Gives a view's background one tint color for all states, set through ViewCompat.
 */
package tint

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat

/** Tints a view's background. */
object TintHelper {
    @JvmStatic
    fun setTint(view: View, color: Int) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color))
    }
}
