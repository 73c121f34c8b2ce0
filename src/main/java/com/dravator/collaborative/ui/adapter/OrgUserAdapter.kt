/*
 * Shows organization users as checkbox rows and keeps the selection as a set of user ids held
 * apart from the rows, so checked states survive view recycling. Toggling a checkbox edits the set
 * and tells the listener whether every row is now selected. selectAll and clearSelection edit the
 * set directly and then redraw all rows.
 */
package com.dravator.collaborative.ui.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.dao.model.response.group.OrgUserBean
import com.dravator.collaborative.R
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange

class OrgUserAdapter : BaseQuickAdapter<OrgUserBean, BaseViewHolder>(R.layout.collaborative_recycler_item_org_user) {

    interface OnSelectAllListener {
        fun onSelectAllChanged(selected: Boolean)
    }

    /**
     * Holds ids rather than positions, so a selection stays with its user when rows move.
     */
    private val selectedIds = mutableSetOf<String>()

    private var listener: OnSelectAllListener? = null

    override fun convert(holder: BaseViewHolder, item: OrgUserBean) {
        holder.setText(R.id.tv_name, item.name)

        val checkBox = holder.getView<CheckBox>(R.id.check_box)
        // Detach the old listener before restoring the recycled view's checked state
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = selectedIds.contains(item.id)

        checkBox.onCheckedChange { _, isChecked ->
            if (isChecked) {
                selectedIds.add(item.id)
            } else {
                selectedIds.remove(item.id)
            }
            // Reports true only when the set size equals the row count. For example, 3 checked of
            // 3 gives true and 2 of 3 gives false.
            listener?.onSelectAllChanged(selectedIds.size == data.size)
        }
    }

    /**
     * The listener is not called here, and rebinding cannot call it either, because convert sets
     * isChecked while the listener is detached.
     */
    fun selectAll() {
        for (item in data) {
            selectedIds.add(item.id)
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own set rather than a copy, so later selection changes show through
     * it.
     */
    fun getSelectedIds(): Set<String> = selectedIds

    fun setOnSelectAllListener(listener: OnSelectAllListener) {
        this.listener = listener
    }

    fun clearSelection() {
        selectedIds.clear()
        notifyDataSetChanged()
    }
}
