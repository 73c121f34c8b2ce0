package shape

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/** Plain shape backgrounds in code. */
object ShapeUtils {
    /** A shape (GradientDrawable's shape, 0 a rectangle) filled and edged in the colours, its corners rounded by radius px. */
    @JvmStatic
    fun createShapeDrawable(shape: Int, fillColor: Int, strokeColor: Int, radius: Int) = GradientDrawable().apply {
        this.shape = shape
        setColor(fillColor)
        setStroke(1, strokeColor)
        cornerRadius = radius.toFloat()
    }

    @JvmStatic
    fun parseColor(color: String) = Color.parseColor(color)
}
