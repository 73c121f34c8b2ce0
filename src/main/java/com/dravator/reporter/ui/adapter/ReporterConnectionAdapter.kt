/*
 * Binds each connection record to a list row that shows its creation time and a status label. Taps
 * on the delete view go to the child click listener, and taps on the row's first child go to the
 * item click listener.
 */
package com.dravator.reporter.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.dao.model.response.reporter.ReporterConnectionBean
import com.dravator.reporter.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class ReporterConnectionAdapter : BaseQuickAdapter<ReporterConnectionBean, BaseViewHolder>(R.layout.reporter_connection_recycler_item_record) {

    init {
        // Registering the delete view lets BaseQuickAdapter send its taps to the item child click
        // listener.
        addChildClickViewIds(R.id.tv_delete)
    }

    override fun convert(holder: BaseViewHolder, item: ReporterConnectionBean) {

        val viewGroup = (holder.itemView as ViewGroup)
        // This passes the whole row and the holder's current layout position, and does nothing
        // when no item click listener is set.
        viewGroup.getChildAt(0).onClick {
            getOnItemClickListener()?.onItemClick(this@ReporterConnectionAdapter, viewGroup, holder.layoutPosition)
        }

        holder.setText(R.id.tv_time, item.createTime)

        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        // Only states 1 and 3 show the label, with the not-answered and refused texts; state 2,
        // for example, falls to the else branch.
        when (item.state) {
            1 -> {
                tvStatus.visibility = View.VISIBLE
                tvStatus.text = tvStatus.context.getString(R.string.reporter_connection_not_answer)
            }
            3 -> {
                tvStatus.visibility = View.VISIBLE
                tvStatus.text = tvStatus.context.getString(R.string.reporter_connection_refused)
            }
            else -> {
                // Hiding the label here also clears one left visible by a recycled row.
                tvStatus.visibility = View.GONE
            }
        }
    }
}
