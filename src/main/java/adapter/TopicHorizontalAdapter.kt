/*
 * Wraps each topic's title in hash marks, so a topic titled news shows as #news#.
 */
package adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.dao.model.response.strait.TopicData
import net.dravator.topics.R

/** The topics of a plate's header, side by side. */
class TopicHorizontalAdapter : BaseQuickAdapter<TopicData, BaseViewHolder>(R.layout.topic_item_text) {
    override fun convert(holder: BaseViewHolder, item: TopicData) {
        holder.setText(R.id.tv_title, "#${item.title}#")
    }
}
