/*
 * Binds each LiveItemBean's nested data to one row of layout_item_live. Title and begin time are
 * set as text, the state picks one of three icons, and ImageLoader loads the cover with a 16:9
 * default drawable as placeholder and error image.
 */
package net.dravator.live_train.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.dao.model.response.live.LiveItemBean
import net.dravator.live_train.R
import util.ImageLoader

/** The rows of a live list: cover, state (preview, live, replay), title and start time. */
class LiveListAdapter : BaseQuickAdapter<LiveItemBean, BaseViewHolder>(R.layout.layout_item_live) {
    override fun convert(holder: BaseViewHolder, item: LiveItemBean) {
        val live = item.data
        holder.setText(R.id.tv_title, live.title)
            .setText(R.id.tv_time, live.begintime)
            .setImageResource(R.id.iv_live_state, when (live.state) {
                1 -> R.drawable.ic_live_notice
                2 -> R.drawable.ic_live_living2
                else -> R.drawable.ic_live_record
            })
        ImageLoader.load(0, context, holder.getView(R.id.iv_img), live.videoCover,
            R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9)
    }
}
