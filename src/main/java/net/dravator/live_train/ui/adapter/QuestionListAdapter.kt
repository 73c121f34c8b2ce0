/*
 * Fills each layout_item_question row straight from the item: the question text, the live's title,
 * the creation time and the status, all set as text without formatting.
 */
package net.dravator.live_train.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.dao.model.response.live.UserQuestionListResult
import net.dravator.live_train.R

/** The user's questions: the question, its live, when it was asked and its state. */
class QuestionListAdapter : BaseQuickAdapter<UserQuestionListResult.Item, BaseViewHolder>(R.layout.layout_item_question) {
    override fun convert(holder: BaseViewHolder, item: UserQuestionListResult.Item) {
        // setText returns the holder, so the four setters chain on the same row.
        holder.setText(R.id.tv_title, item.problemInfo)
            .setText(R.id.tv_video_title, item.liveTitle)
            .setText(R.id.tv_time, item.createTime)
            .setText(R.id.tv_status, item.status)
    }
}
