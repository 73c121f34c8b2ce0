package adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.dao.model.response.user.PunchTheClockBean
import com.dravator.basic.me.R

/** A check-in task row: the content's title and the four actions done of it. */
class PunchTheClockAdapter : BaseQuickAdapter<PunchTheClockBean, BaseViewHolder>(R.layout.item_punch_the_clock) {
    override fun convert(holder: BaseViewHolder, item: PunchTheClockBean) {
        holder.setText(R.id.tv_title, item.contentTitle)
        holder.setText(R.id.tv_progress, "浏览 ${item.visitNum}/1  点赞 ${item.praiseNum}/1  评论 ${item.commentNum}/1  分享 ${item.shareNum}/1")
    }
}
