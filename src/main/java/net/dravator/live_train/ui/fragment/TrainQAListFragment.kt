/*
 * Shows a paged list of questions for one live session, and opens a detail dialog when a question
 * is tapped. The live id comes from the fragment arguments. Each initial load, refresh or
 * load-more asks UserQuestionModel for the current pageNum and passes the result to handleState.
 * handleState uses the base class's isRefresh flag to decide whether to replace the list or append
 * to it. A separate completion signal from the view model ends the pull-refresh animation.
 */
package net.dravator.live_train.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.core.base.BaseRecyclerViewFragment
import com.dravator.basic.dao.model.response.train.LiveQuestionsListResponse
import com.dravator.xinhuasdk.databinding.FragmentBaseRecyclerViewBinding

import adapter.TrainQAAdapter

import dialog.QuestionDetailDialog

import refresh.PullRefreshLayout

import net.dravator.live_train.R
import net.dravator.live_train.base.Resource
import net.dravator.live_train.viewmodel.UserQuestionModel

class TrainQAListFragment : BaseRecyclerViewFragment<FragmentBaseRecyclerViewBinding>() {

    /**
     * Stays null when the fragment has no arguments, and then no request is ever made.
     */
    var liveId: String? = null

    private val viewModel: UserQuestionModel by viewModels()


    override fun getRecyclerAdapter(): BaseQuickAdapter<*, *> {
        return TrainQAAdapter()
    }

    override fun getDividerItemDecoration(): RecyclerView.ItemDecoration {
        return com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider.Builder(context).sizeResId(R.dimen.dimen0_5)
            .colorResId(R.color.theme_small_bg_color).marginResId(R.dimen.dimen12).showLastDivider().build()
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        emptyLoad.showLoading()
        rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.login_register_bg))
        // The "" default applies when the key is missing, so liveId is non-null whenever arguments
        // exist.
        liveId = arguments?.getString("liveId", "")
        liveId?.let {
            viewModel.getQuestionsByLive(it, pageNum).observe(this) {
                handleState(it)
            }
        }
        // This observer only ends the refresh or load-more animation; the list itself is updated
        // through handleState.
        viewModel.completionLiveData.observe(this) {
            finishRefreshLayout()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // The cast relies on TrainQAAdapter holding LiveQuestionsBean items.
        val bean = adapter.getItem(position) as LiveQuestionsListResponse.LiveQuestionsBean

        val questionDetailDialog = QuestionDetailDialog()

        questionDetailDialog.setQuestion(bean)
        questionDetailDialog.show(childFragmentManager)
    }

    /**
     * A refresh that returns an empty list clears the adapter and shows the empty state, while an
     * empty load-more leaves the current items untouched. A state other than Success or Error
     * changes nothing.
     */
    private fun handleState(it: Resource<LiveQuestionsListResponse>) {
        when (it) {
            is Resource.Success -> {
                emptyLoad.showContent()
                val list = it.data?.list
                if (!list.isNullOrEmpty()) {
                    if (isRefresh) {
                        adapter.setList(list)
                    } else {
                        (adapter as TrainQAAdapter).addData(list)
                    }
                } else {
                    if (isRefresh) {
                        (adapter as TrainQAAdapter).setList(mutableListOf())
                        if (adapter.itemCount == 0) {
                            emptyLoad.showEmpty(R.drawable.ic_no_data, "暂无内容~")
                        }
                    }
                }
            }
            is Resource.Error -> {
                emptyLoad.showError(R.drawable.ic_no_data, it.message)
            }
        }
    }

    /**
     * super runs before pageNum is read, so the request uses the page the base class holds after
     * its own refresh handling.
     */
    override fun onRefresh(refreshlayout: PullRefreshLayout) {
        super.onRefresh(refreshlayout)
        liveId?.let {
            viewModel.getQuestionsByLive(it, pageNum).observe(this) {
                handleState(it)
            }
        }
    }

    override fun onLoadMore(refreshlayout: PullRefreshLayout) {
        super.onLoadMore(refreshlayout)
        liveId?.let {
            viewModel.getQuestionsByLive(it, pageNum).observe(this) {
                handleState(it)
            }
        }
    }

    /**
     * Stores liveId under the same "liveId" key that initData reads back.
     */
    fun newInstance(liveId: String): TrainQAListFragment {
        val args = Bundle()
        args.putString("liveId", liveId)
        val fragment = TrainQAListFragment()
        fragment.arguments = args
        return fragment
    }
}
