package density

import android.content.Context
import android.content.res.Resources

/** dp to pixels on this screen. */
object DensityUtils {
    @JvmStatic
    fun dp(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int =
        (dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    /** A frame size the video channel takes: both sides positive and even. */
    @JvmStatic
    fun isValidSize(width: Int, height: Int): Boolean = width > 0 && height > 0 && width % 2 == 0 && height % 2 == 0
}
