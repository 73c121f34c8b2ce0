/*
 * Shows topics in topic_item_text with the title wrapped in hash signs (a title "news" shows as
 * "#news#"). It marks the row whose id equals selectedId. setSelectedId rebinds every row so the
 * mark follows the new id.
 */
package adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.dao.model.response.strait.TopicData
import net.dravator.topics.R

/** Topics to choose from; the one of the selected id is marked. */
class TopicAdapter : BaseQuickAdapter<TopicData, BaseViewHolder>(R.layout.topic_item_text) {
    private var selectedId: String? = null

    fun setSelectedId(id: String) {
        selectedId = id
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: TopicData) {
        holder.setText(R.id.tv_title, "#${item.title}#")
        holder.getView<android.view.View>(R.id.tv_title).isSelected = item.id == selectedId
    }
}
