package adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.dao.model.response.train.LiveQuestionsListResponse
import net.dravator.live_train.R

/** A live's questions, each with its answer (a question with none ends with itself). */
class TrainQAAdapter : BaseQuickAdapter<LiveQuestionsListResponse.LiveQuestionsBean, BaseViewHolder>(R.layout.layout_item_q_a) {
    override fun convert(holder: BaseViewHolder, item: LiveQuestionsListResponse.LiveQuestionsBean) {
        holder.setText(R.id.tv_ask, item.problemInfo).setText(R.id.tv_answer, item.answer).setGone(R.id.tv_answer, item.answer.isNullOrEmpty())
    }
}
