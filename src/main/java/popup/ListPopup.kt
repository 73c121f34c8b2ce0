/*
 * Wraps an AlertDialog whose rows are the item titles, shown either as a plain list or as
 * single-choice radio rows. The builder gathers the items and options, and build() creates the
 * dialog once.
 */
package popup

import android.app.Activity
import android.view.View
import android.widget.ListAdapter
import androidx.appcompat.app.AlertDialog

/** A list of choices; with singleChoice() the checked one is marked. A pick calls the listener and closes it. */
class ListPopup private constructor(private val dialog: AlertDialog) {
    class Item(val title: String)

    fun interface OnItemClickListener {
        fun onItemClick(adapter: ListAdapter?, itemView: View?, position: Int)
    }

    fun show() = dialog.show()

    class Builder(private val activity: Activity) {
        private val items = ArrayList<Item>()
        private var singleChoice = false
        // -1 leaves no row checked in single-choice mode.
        private var checkedIndex = -1
        private var listener: OnItemClickListener? = null

        fun addItem(item: Item) = apply { items.add(item) }
        fun singleChoice() = apply { singleChoice = true }
        fun setCheckedIndex(index: Int) = apply { checkedIndex = index }
        fun setOnItemClickListener(l: OnItemClickListener) = apply { listener = l }

        fun build(): ListPopup {
            val titles = items.map { it.title }.toTypedArray()
            val builder = AlertDialog.Builder(activity)
            // Declared before the dialog exists because the click lambda refers to it. The lambda
            // only runs on a tap, after create() has set it.
            lateinit var dialog: AlertDialog
            val onPick = { position: Int ->
                dialog.dismiss()
                listener?.onItemClick(dialog.listView.adapter, dialog.listView.getChildAt(position - dialog.listView.firstVisiblePosition), position)
            }
            if (singleChoice) builder.setSingleChoiceItems(titles, checkedIndex) { _, which -> onPick(which) }
            else builder.setItems(titles) { _, which -> onPick(which) }
            dialog = builder.create()
            return ListPopup(dialog)
        }
    }
}
