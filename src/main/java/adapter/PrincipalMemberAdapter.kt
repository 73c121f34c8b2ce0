package adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.dao.model.response.group.MemberBean
import com.dravator.collaborative.R

/**
 * A topic's members of one's own organisation: the leader is marked; a leader viewing the list (canDelete) swipes a
 * row open to delete it (child click tv_delete).
 */
class PrincipalMemberAdapter(private val canDelete: Boolean) :
    BaseQuickAdapter<MemberBean, BaseViewHolder>(R.layout.collaborative_recycler_item_org_member) {

    init {
        addChildClickViewIds(R.id.tv_delete)
    }

    override fun convert(holder: BaseViewHolder, item: MemberBean) {
        holder.setText(R.id.tv_name, item.userName)
        holder.setText(R.id.tv_delete, R.string.collaborative_remove)
        holder.setText(R.id.tv_principal, R.string.collaborative_principal)
        holder.setGone(R.id.tv_principal, !item.isLeader)
        holder.setGone(R.id.tv_delete, !canDelete || item.isLeader)
    }
}
