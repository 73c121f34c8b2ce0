/*
 * Builds a focusable, wrap-sized popup with one text row per item, in list order, and shows it
 * below the anchor. A tapped row passes its index in items to onItemClick.
 */
package popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.dravator.rmcb.dao.model.work.PopItemBean

/** A drop-down list of menu entries under an anchor; a tap reports the entry's position. */
class OperationPopupWindow<T : PopItemBean>(context: Context, items: List<T>, onItemClick: (Int) -> Unit) :
    PopupWindow(LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
    init {
        val list = contentView as LinearLayout
        list.orientation = LinearLayout.VERTICAL
        list.setBackgroundColor(0xFFFFFFFF.toInt())
        items.forEachIndexed { position, item ->
            list.addView(TextView(context).apply {
                text = item.name
                setPadding(40, 24, 40, 24)
                // The popup stays open after a tap; the callback or caller has to dismiss it.
                setOnClickListener { onItemClick(position) }
            })
        }
    }

    fun showPopupWindow(anchor: View) = showAsDropDown(anchor)
}
