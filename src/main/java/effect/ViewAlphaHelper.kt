/*
 * Sets a view's alpha clamped to 0..1, so 1.5 becomes 1.0.
 */
package effect

import android.view.View

object ViewAlphaHelper {
    @JvmStatic
    fun setAlpha(view: View, alpha: Float) {
        view.alpha = alpha.coerceIn(0f, 1f)
    }
}
