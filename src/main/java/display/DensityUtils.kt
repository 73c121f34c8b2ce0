/*
 * Multiplies dp by display density: 2 dp at density 3.0 gives 6.0 px.
 */
package display

import android.content.Context

object DensityUtils {
    /** [dp] in pixels. */
    @JvmStatic
    fun dp(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}
