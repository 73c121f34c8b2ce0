package adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.rmcb.R
import com.dravator.rmcb.work.network.response.ChannelBean

/** The breadcrumb of the channel tree: the path from the root to the current level. */
class StepAdapter(list: List<ChannelBean>?) :
    BaseQuickAdapter<ChannelBean, BaseViewHolder>(R.layout.rmcb_item_step, list?.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: ChannelBean) {
        holder.setText(R.id.nameTv, if (holder.layoutPosition == 0) item.name else " > ${item.name}")
    }
}
