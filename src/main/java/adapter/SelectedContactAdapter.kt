/*
 * Binds each picked contact's name and a delete icon. Taps on the icon go to the adapter's child
 * click listener together with the row position.
 */
package adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.dao.model.response.group.OrgUserBean
import com.dravator.collaborative.R

/** The picked contacts, each with a delete mark (child click iv_delete). */
class SelectedContactAdapter :
    BaseQuickAdapter<OrgUserBean, BaseViewHolder>(R.layout.collaborative_item_task_select_person) {
    init {
        // Registered once at construction, so the iv_delete view of every row reports its taps as
        // child clicks.
        addChildClickViewIds(R.id.iv_delete)
    }

    override fun convert(holder: BaseViewHolder, item: OrgUserBean) {
        holder.setText(R.id.tv_name, item.name)
        holder.setImageResource(R.id.iv_delete, R.drawable.collaborative_ic_member_delete)
    }
}
