/*
 * Shows one list holding two kinds of row, told apart by whether a bean has an id.
 * getDefItemViewType marks id-less beans as TITLE, onCreateDefViewHolder gives that type the title
 * layout, and convert fills either a title or a meeting row. Clicks on a row's delete text, body
 * and join button go to the adapter's child-click listener.
 */
package net.dravator.xiaoyu.ui.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.dao.model.response.xiaoyu.XiaoYuConferenceBean
import net.dravator.xiaoyu.R

/**
 * The meeting list: section titles (beans without id: itemType 1 current, 2 past) and meeting rows, whose menu
 * cancels a current meeting (itemType 0) or deletes a past one.
 */
class XiaoYuVideoConferenceListAdapter :
    BaseQuickAdapter<XiaoYuConferenceBean, BaseViewHolder>(R.layout.xiaoyu_item_conference) {

    init {
        // Only these ids report to the child-click listener.
        addChildClickViewIds(R.id.tv_delete, R.id.constraint_layout, R.id.tv_into_conference)
    }

    /**
     * A null id alone makes a title; every other bean takes the base adapter's type.
     */
    override fun getDefItemViewType(position: Int) = if (data[position].id == null) TITLE else super.getDefItemViewType(position)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        if (viewType == TITLE) createBaseViewHolder(parent, R.layout.xiaoyu_item_conference_title)
        else super.onCreateDefViewHolder(parent, viewType)

    override fun convert(holder: BaseViewHolder, item: XiaoYuConferenceBean) {
        if (item.id == null) {
            // itemType 1 gives the current-meetings heading; any other value gives the history
            // heading.
            holder.setText(R.id.tv_title, if (item.itemType == 1) R.string.xiaoyu_current_meetings else R.string.xiaoyu_history_meetings)
            return
        }
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_start_time, item.startTime)
        // itemType 0 shows cancel and keeps the join button; any other type shows delete and hides
        // join.
        holder.setText(R.id.tv_delete, if (item.itemType == 0) R.string.cancel else R.string.xiaoyu_delete)
        holder.setGone(R.id.tv_into_conference, item.itemType != 0)
    }

    companion object {
        private const val TITLE = 1
    }
}
