/*
 * Sets each chip's text to its string; a null entry leaves the chip's text empty.
 */
package adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.news.R

/** A topic page's channel chips: one name each. */
class TopicChannelAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.news_item_topic_chip) {
    override fun convert(holder: BaseViewHolder, item: String?) {
        holder.setText(R.id.tv_topic_chip, item)
    }
}
