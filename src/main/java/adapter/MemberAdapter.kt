package adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.dao.model.response.group.MemberBean
import com.dravator.collaborative.R
import com.dravator.xinhuasdk.widget.rclayout.RCImageView
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView

/**
 * A group's member grid: members with their avatar and name, imgType 1 the add tile, 2 the remove tile (each with its
 * word). In delete mode every member has a delete mark (child click iv_delete). Not as a grid: a list, one member a line.
 */
class MemberAdapter(private val deleteMode: Boolean = false, private val grid: Boolean = true) : BaseQuickAdapter<MemberBean, BaseViewHolder>(
    if (grid) R.layout.collaborative_item_member else R.layout.collaborative_recycler_item_all_member) {

    init {
        if (deleteMode) addChildClickViewIds(R.id.iv_delete)
    }

    override fun convert(holder: BaseViewHolder, item: MemberBean) {
        if (!grid) {
            holder.setText(R.id.tv_name, item.userName)
            return
        }
        val tile = holder.getView<RCImageView>(R.id.iv_add)
        val header = holder.getView<ContactAvatarView>(R.id.iv_header)
        when (item.imgType) {
            1 -> tile.setImageResource(R.drawable.collaborative_ic_member_add)
            2 -> tile.setImageResource(R.drawable.collaborative_ic_member_remove)
            else -> header.setData(null, item.userName, 0xFF3F7FD9.toInt())
        }
        tile.visibility = if (item.imgType == 0) View.GONE else View.VISIBLE
        header.visibility = if (item.imgType == 0) View.VISIBLE else View.GONE
        holder.setText(R.id.tv_name, when (item.imgType) {
            1 -> context.getString(R.string.collaborative_add_member)
            2 -> context.getString(R.string.collaborative_delete_member)
            else -> item.userName
        })
        holder.setImageResource(R.id.iv_delete, R.drawable.collaborative_ic_member_delete)
        holder.setGone(R.id.iv_delete, !deleteMode || item.imgType != 0)
    }
}
