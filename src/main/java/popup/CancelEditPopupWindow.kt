/*
 * Builds a full-width, focusable popup at the bottom of the activity's window. It holds a message
 * line over a row of cancel and confirm text buttons, each calling the matching Listener method.
 */
package popup

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/** Asks whether to leave an edit: the message over a cancel and a confirm button, which tell the listener. */
class CancelEditPopupWindow(
    private val context: Context, message: String, cancel: String, confirm: String, listener: Listener
) : PopupWindow(LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    init {
        val layout = contentView as LinearLayout
        layout.orientation = LinearLayout.VERTICAL
        layout.setBackgroundColor(0xFFFFFFFF.toInt())
        layout.addView(TextView(context).apply {
            text = message
            setPadding(40, 32, 40, 32)
        })
        layout.addView(LinearLayout(context).apply {
            addView(TextView(context).apply {
                text = cancel
                setPadding(40, 24, 40, 24)
                // The buttons do not close the popup themselves; the listener or caller has to
                // dismiss it.
                setOnClickListener { listener.onCancel() }
            })
            addView(TextView(context).apply {
                text = confirm
                setPadding(40, 24, 40, 24)
                setOnClickListener { listener.onConfirm() }
            })
        })
    }

    /**
     * The context must be an Activity, since its decor view anchors the popup; any other context
     * fails the cast.
     */
    fun showPopupWindow() = showAtLocation((context as Activity).window.decorView, Gravity.BOTTOM, 0, 0)
}
