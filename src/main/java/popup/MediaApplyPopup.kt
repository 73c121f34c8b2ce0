/*
 * Builds the popup's content once in init and shows it over the activity's window at the chosen
 * gravity. The transparent background drawable leaves only the white content visible.
 */
package popup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * Posting needs a media account: the popup offers to apply for one. Both buttons call the confirm listener, the
 * view's tag telling apply (true) from cancel (false).
 */
class MediaApplyPopup(private val activity: Activity?, width: Int, height: Int) : PopupWindow(width, height) {
    private var gravity = Gravity.CENTER
    private var confirmListener: View.OnClickListener? = null

    init {
        contentView = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(48, 48, 48, 24)
            addView(TextView(activity).apply { text = "发布拍拍需要先开通媒体号，是否申请？" })
            addView(LinearLayout(activity).apply {
                gravity = Gravity.END
                addView(button("取消", false))
                addView(button("申请", true))
            })
        }
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun button(text: String, apply: Boolean) = TextView(activity).apply {
        this.text = text
        tag = apply
        setPadding(36, 36, 36, 24)
        // With no confirm listener set, both buttons do nothing, and neither button closes the
        // popup on its own.
        setOnClickListener { confirmListener?.onClick(it) }
    }

    /**
     * Only show() reads this, so the new gravity takes effect on the next call.
     */
    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setOutsideDismiss(dismiss: Boolean) {
        // With true, a touch outside dismisses the popup, and because it is focusable it takes key
        // events such as back. With false, neither happens.
        isOutsideTouchable = dismiss
        isFocusable = dismiss
    }

    fun setOnConfirmListener(listener: View.OnClickListener) {
        confirmListener = listener
    }

    fun show() {
        // Needs the activity given to the constructor; a null activity throws here.
        showAtLocation(activity!!.window.decorView, gravity, 0, 0)
    }
}
