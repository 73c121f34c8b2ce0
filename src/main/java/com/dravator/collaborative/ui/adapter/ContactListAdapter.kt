/*
 * Multi-type adapter for the address book. Each OrgSystemData row's itemType picks one of two
 * layouts, and convert fills in the name and, for people, the check box. A partial refresh with
 * payload 523 reruns only the check-box step. The divider callbacks size each row's bottom line
 * from the type of the row after it.
 */
package com.dravator.collaborative.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.dao.model.response.group.OrgSystemData
import com.dravator.basic.dao.model.response.group.OrgSystemType
import com.dravator.collaborative.R
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider

/**
 * The address book's rows: organisations (to open) and people; in select mode a person has a check box (editType 1
 * picked, 2 already a member and fixed). Payload 523 updates only the check box. No line between an organisation
 * and the person that follows it.
 */
class ContactListAdapter(private val selectMode: Boolean) :
    BaseMultiItemQuickAdapter<OrgSystemData, BaseViewHolder>(), ItemDivider.SizeProvider, ItemDivider.MarginProvider {

    /**
     * ORG and CHILD_ORG share the organisation layout but stay separate types, so a change between
     * them also counts as a type change for dividers.
     */
    init {
        addItemType(OrgSystemType.ORG.type, R.layout.collaborative_item_contacts_org)
        addItemType(OrgSystemType.CHILD_ORG.type, R.layout.collaborative_item_contacts_org)
        addItemType(OrgSystemType.PERSON.type, R.layout.collaborative_item_contacts_person)
        addChildClickViewIds(R.id.cl_manager)
    }

    override fun convert(holder: BaseViewHolder, item: OrgSystemData) {
        if (item.itemType == OrgSystemType.PERSON.type) {
            holder.setText(R.id.personNameTv, item.orgPerson?.name)
            holder.setGone(R.id.selectPersonCb, !selectMode)
            convertCheck(holder, item)
        } else {
            holder.setText(R.id.orgNameTv, item.childOrg?.name)
            // Organisation rows hide cl_manager, the view registered for child clicks above.
            holder.setGone(R.id.cl_manager, true)
        }
    }

    override fun convert(holder: BaseViewHolder, item: OrgSystemData, payloads: List<Any>) {
        // Payloads without 523, and organisation rows, leave the bound row untouched.
        if (payloads.contains(523) && item.itemType == OrgSystemType.PERSON.type) convertCheck(holder, item)
    }

    private fun convertCheck(holder: BaseViewHolder, item: OrgSystemData) {
        val check = holder.getView<android.widget.CheckBox>(R.id.selectPersonCb)
        // editType 0 leaves the box empty and usable, 1 checks it, and 2 checks and locks it; any
        // other non-zero value shows as checked and usable.
        check.isChecked = item.editType != 0
        check.isEnabled = item.editType != 2
    }

    override fun dividerSize(position: Int, parent: RecyclerView): Int {
        val next = position + 1
        // Example: for rows ORG, PERSON, PERSON, position 0 gets 0 because row 1 differs, and
        // position 1 gets dimen0_5 because row 2 matches; the last row has no next row and always
        // gets dimen0_5.
        if (next < data.size && data[next].itemType != data[position].itemType) return 0
        return parent.resources.getDimensionPixelSize(R.dimen.dimen0_5)
    }

    override fun dividerLeftMargin(position: Int, parent: RecyclerView) = 0

    override fun dividerRightMargin(position: Int, parent: RecyclerView) = 0
}
