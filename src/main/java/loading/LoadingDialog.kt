/*
 * The private constructor means the dialog can only be made through Builder. Builder collects the
 * options, and build lays out one TextView that holds both the icon and the message. The icon size
 * is given in dp and the text size in sp; the icon size is converted to pixels only in build.
 */
package loading

import android.app.Dialog
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

/** A small dialog: an icon over a message, while something is on its way. */
class LoadingDialog private constructor(context: Context) : Dialog(context) {
    class Builder(private val context: Context) {
        private var cancelable = true
        private var canceledOnTouchOutside = true
        private var iconSize = 30
        private var textSize = 14
        private var icon = 0
        private var message: String? = null

        fun cancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun canceledOnTouchOutside(canceled: Boolean) = apply { canceledOnTouchOutside = canceled }
        fun iconSize(dp: Int) = apply { iconSize = dp }
        fun textSize(sp: Int) = apply { textSize = sp }
        fun icon(res: Int) = apply { icon = res }
        fun message(text: String?) = apply { message = text }

        fun build(): LoadingDialog = LoadingDialog(context).also {
            // The icon size in pixels also sets the padding. For example, 30 dp on a 2x screen
            // gives 60 px, so the sides get 60 px and the top and bottom get 30 px.
            val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconSize.toFloat(), context.resources.displayMetrics).toInt()
            // An icon of 0 means no icon. setBounds is needed because setCompoundDrawables draws a
            // drawable at the bounds it already has.
            val drawable = if (icon == 0) null else context.getDrawable(icon)?.apply { setBounds(0, 0, size, size) }
            it.setContentView(TextView(context).apply {
                text = message
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
                setCompoundDrawables(null, drawable, null, null)
                setPadding(size, size / 2, size, size / 2)
            })
            it.setCancelable(cancelable)
            // Touching outside cancels the dialog only when the dialog is cancelable at all.
            it.setCanceledOnTouchOutside(canceledOnTouchOutside && cancelable)
        }
    }
}
