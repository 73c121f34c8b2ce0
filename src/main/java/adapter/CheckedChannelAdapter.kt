package adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.rmcb.R
import com.dravator.rmcb.work.network.response.ChannelBean

/** The picked channels, each with a delete button (deleteIv); works on the list it is given. */
class CheckedChannelAdapter(list: MutableList<ChannelBean>) :
    BaseQuickAdapter<ChannelBean, BaseViewHolder>(R.layout.rmcb_item_checked_channel, list) {
    init {
        addChildClickViewIds(R.id.deleteIv)
    }

    override fun convert(holder: BaseViewHolder, item: ChannelBean) {
        holder.setText(R.id.nameTv, item.name)
    }
}
