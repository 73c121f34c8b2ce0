/*
 * Builds a full-width, focusable popup at the bottom of the activity's window. It holds a title, a
 * label, a text field and cancel and confirm buttons; confirm passes the field's text to
 * onConfirm.
 */
package popup

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/** Asks for a text (e.g. a reason) under a title; the confirm button hands it on. */
class InputPopupWindow(
    private val context: Context, title: String, label: String, cancel: String, confirm: String, hint: String,
    onConfirm: (String) -> Unit
) : PopupWindow(LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
    /**
     * Public so callers can preset or read the text; the hint is the one passed in.
     */
    val inputView = EditText(context).apply { this.hint = hint }

    init {
        val layout = contentView as LinearLayout
        layout.orientation = LinearLayout.VERTICAL
        layout.setBackgroundColor(0xFFFFFFFF.toInt())
        layout.addView(TextView(context).apply { text = title })
        layout.addView(TextView(context).apply { text = label })
        layout.addView(inputView)
        layout.addView(LinearLayout(context).apply {
            addView(TextView(context).apply {
                text = cancel
                setPadding(40, 24, 40, 24)
                // Cancel closes the popup, but confirm leaves it open, so the caller dismisses it
                // after handling the text.
                setOnClickListener { dismiss() }
            })
            addView(TextView(context).apply {
                text = confirm
                setPadding(40, 24, 40, 24)
                // Passes the text exactly as typed, which may be empty; nothing is trimmed or
                // checked.
                setOnClickListener { onConfirm(inputView.text.toString()) }
            })
        })
    }

    fun showPopupWindow() = showAtLocation((context as Activity).window.decorView, Gravity.BOTTOM, 0, 0)
}
