/*
 * Fills a read-only view from a question bean set beforehand. initWidget binds the inflated
 * layout, copies the text, asker, time and answer, and picks the answer or the note by whether
 * answer is null.
 */
package dialog

import android.os.Bundle
import android.view.View
import com.dravator.basic.dao.model.response.train.LiveQuestionsListResponse
import common.BaseDialog
import net.dravator.live_train.databinding.LayoutViewQABinding
import net.dravator.live_train.R

/** One question of a live: who asked it and when, and its answer (or the no-answer note). setQuestion before show. */
class QuestionDetailDialog : BaseDialog() {
    /**
     * lateinit: initWidget throws if setQuestion was not called first.
     */
    private lateinit var question: LiveQuestionsListResponse.LiveQuestionsBean

    fun setQuestion(question: LiveQuestionsListResponse.LiveQuestionsBean) {
        this.question = question
    }

    override fun getContentLayoutId() = R.layout.layout_view_q_a

    override fun initWidget(savedInstanceState: Bundle?) {
        val binding = LayoutViewQABinding.bind(requireView())
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvQuest.text = question.problemInfo
        binding.tvUserName.text = question.userName
        binding.tvQuestTime.text = question.createTime
        binding.tvAnswer.text = question.answer
        // Only null hides the answer; an empty string shows a blank answer and no note.
        binding.tvAnswer.visibility = if (question.answer == null) View.GONE else View.VISIBLE
        binding.tvAnswerEmpty.visibility = if (question.answer == null) View.VISIBLE else View.GONE
    }
}
