package adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.dao.model.response.group.OrgData
import com.dravator.collaborative.R

/** The address book's crumb bar: the organisations opened so far, an arrow after all but the last. */
class OrgStepAdapter : BaseQuickAdapter<OrgData, BaseViewHolder>(R.layout.collaborative_item_contacts_org_step) {
    override fun convert(holder: BaseViewHolder, item: OrgData) {
        holder.setText(R.id.orgNameTv, item.name)
        holder.setGone(R.id.rightIv, getItemPosition(item) == data.size - 1)
    }
}
