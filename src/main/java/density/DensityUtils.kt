package density

import android.content.res.Resources

/** dp to pixels on this screen. */
object DensityUtils {
    @JvmStatic
    fun dp(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
