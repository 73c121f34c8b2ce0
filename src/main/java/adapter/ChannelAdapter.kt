/*
 * Shows one level of a channel tree. Each row gets the channel name, and the more icon appears
 * only when children is neither null nor empty.
 */
package adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.rmcb.R
import com.dravator.rmcb.work.network.response.ChannelBean

/** The channels of one tree level; "more" (moreIv) shows on channels that have children. */
class ChannelAdapter(list: List<ChannelBean>?) :
    BaseQuickAdapter<ChannelBean, BaseViewHolder>(R.layout.rmcb_item_channel, list?.toMutableList()) {
    init {
        // Registering moreIv lets the library's child-click listener receive taps on that icon.
        addChildClickViewIds(R.id.moreIv)
    }

    override fun convert(holder: BaseViewHolder, item: ChannelBean) {
        holder.setText(R.id.nameTv, item.name)
        holder.getView<View>(R.id.moreIv).visibility = if (item.children.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
