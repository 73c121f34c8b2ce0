/*
 * Shows each community channel by name in topic_item_text and marks the row whose id equals
 * selectedId by setting its title view's selected state. setSelectedId stores the id and rebinds
 * every row, so the mark moves to the new match.
 */
package adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.dao.model.response.community.CommunityChannelBean
import net.dravator.topics.R

/** Plates to choose from; the one of the selected id is marked. */
class PlateAdapter : BaseQuickAdapter<CommunityChannelBean, BaseViewHolder>(R.layout.topic_item_text) {
    private var selectedId: String? = null

    fun setSelectedId(id: String) {
        selectedId = id
        // A full refresh is used because both the old marked row and the new one must be redrawn.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: CommunityChannelBean) {
        holder.setText(R.id.tv_title, item.name)
        holder.getView<android.view.View>(R.id.tv_title).isSelected = item.id == selectedId
    }
}
