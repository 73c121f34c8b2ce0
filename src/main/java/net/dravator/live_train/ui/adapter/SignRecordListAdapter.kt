/*
 * Fills each layout_item_sign_record row with the item's title, sign time and status, all set as
 * text with no conversion or formatting.
 */
package net.dravator.live_train.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.dao.model.response.live.UserSignListResult
import net.dravator.live_train.R

/** The user's sign-ins: the live, when, and its state. */
class SignRecordListAdapter : BaseQuickAdapter<UserSignListResult.Item, BaseViewHolder>(R.layout.layout_item_sign_record) {
    override fun convert(holder: BaseViewHolder, item: UserSignListResult.Item) {
        // The status is shown exactly as the item carries it.
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_time, item.signTime)
            .setText(R.id.tv_status, item.status)
    }
}
