/*
 * Builds its two choices in code, without a layout, as a vertical list of text rows. The tapped
 * row's index goes to the listener. A tap does not dismiss the dialog, and show(manager) uses the
 * fixed tag "SelectMediaDialog".
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Where a new video comes from: the listener gets 0 for the gallery, 1 for the camera. */
class SelectMediaDialog : DialogFragment() {
    private var listener: ((Int) -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance() = SelectMediaDialog()
    }

    fun setOnSelectListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun show(manager: FragmentManager) = show(manager, "SelectMediaDialog")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // Row order sets the code: the first text gives 0, the second 1.
            listOf("从相册选择视频", "拍摄视频").forEachIndexed { which, text ->
                addView(TextView(context).apply {
                    this.text = text
                    textSize = 16f
                    // Padding is in raw pixels, not dp.
                    setPadding(48, 36, 48, 36)
                    setOnClickListener { listener?.invoke(which) }
                })
            }
        }
}
