/*
 * Binds only each member's userName into the row's name view. Everything else in a row comes from
 * the xiaoyu_item_member layout.
 */
package adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.dao.model.response.xiaoyu.XiaoYuMemberBean
import net.dravator.xiaoyu.R

/** A meeting's members, by name. */
class MemberListAdapter : BaseQuickAdapter<XiaoYuMemberBean, BaseViewHolder>(R.layout.xiaoyu_item_member) {
    override fun convert(holder: BaseViewHolder, item: XiaoYuMemberBean) {
        holder.setText(R.id.tv_name, item.userName)
    }
}
