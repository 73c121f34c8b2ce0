/*
 * Shows the current user's questions in a paged list with pull-to-refresh. getQuestionsByUser
 * returns a LiveData for the inherited page value. initData, onRefresh and onLoadMore each observe
 * one and pass every Resource to handleResult. handleResult fills QuestionListAdapter or switches
 * the empty or error view. A separate completionLiveData observer ends the refresh indicator
 * whenever the ViewModel reports completion.
 */
package net.dravator.live_train.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.core.base.BaseRecyclerViewActivity
import com.dravator.basic.dao.model.response.live.UserQuestionListResult
import com.dravator.xinhuasdk.databinding.ActivityBaseRecyclerViewBinding
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider
import net.dravator.live_train.R
import net.dravator.live_train.base.Resource
import net.dravator.live_train.ui.adapter.QuestionListAdapter
import net.dravator.live_train.viewmodel.UserQuestionModel
import com.scwang.smart.refresh.layout.api.RefreshLayout

@Route(path = "/live_train/activity/LiveTrainMineQuestionActivity")
class LiveTrainMineQuestionActivity :
    BaseRecyclerViewActivity<ActivityBaseRecyclerViewBinding>() {

    /**
     * viewModels scopes this to the activity, so the same UserQuestionModel instance serves every
     * page request made from this screen.
     */
    private val viewModel by viewModels<UserQuestionModel>()

    override fun initView(view: Bundle?) {
        super.initView(view)
        // Colours the root of the shared recycler layout so the list sits on the login/register
        // background.
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.login_register_bg
            )
        )
        with(titleBar) {
            visibility = View.VISIBLE
            setTitle(R.string.mine_question)
            // The first argument is 0 and the icon is the black back arrow; a click finishes the
            // screen through the activity property and does nothing if that is null.
            setLeftButton(
                0, R.drawable.ic_back_black
            ) { this@LiveTrainMineQuestionActivity.activity?.finish() }
        }
    }

    /**
     * Dividers are sized by dimen0_5 and inset by dimen12, and showLastDivider also draws one
     * below the final row.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return ItemDivider.Builder(context)
            .sizeResId(R.dimen.dimen0_5)
            .colorResId(R.color.theme_small_bg_color)
            .marginResId(R.dimen.dimen12)
            .showLastDivider()
            .build()
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return QuestionListAdapter()
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // 观察加载状态
        viewModel.completionLiveData.observe(this) {
            // 加载状态变化
            finishRefresh()
        }
        // Starts the first load for the current page; the observer is tied to this activity's
        // lifecycle.
        viewModel.getQuestionsByUser(page).observe(this) {
            // 加载结果处理
            handleResult(it)
        }
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        // The super call runs first, so the page read next is whatever the base class leaves after
        // its own refresh handling.
        super.onRefresh(refreshlayout)
        // 获取观察结果
        viewModel.getQuestionsByUser(page).observe(this) {
            // 加载结果处理
            handleResult(it)
        }
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        // As with refresh, the base class handles load-more first and the request then uses the
        // page value it leaves behind.
        super.onLoadMore(refreshlayout)
        // 获取观察结果
        viewModel.getQuestionsByUser(page).observe(this) {
            // 加载结果处理
            handleResult(it)
        }
    }

    /**
     * isRefresh decides between replacing and appending a non-empty page: a second page of 10
     * items after 20 shown leaves 30 rows.
     */
    private fun handleResult(resource: Resource<UserQuestionListResult>) {
        when (resource) {
            is Resource.Success -> {
                emptyLoadManager.showContent()
                val list = resource.data?.list
                if (!list.isNullOrEmpty()) {
                    if (isRefresh) {
                        adapter.setList(list)
                    } else {
                        (adapter as QuestionListAdapter).addData(list)
                    }
                } else {
                    // An empty result matters only on refresh, where the list is cleared and the
                    // empty view is shown if no items remain; an empty load-more page leaves the
                    // current rows as they are.
                    if (isRefresh) {
                        (adapter as QuestionListAdapter).setList(arrayListOf())
                        if (adapter.itemCount == 0) {
                            emptyLoadManager.showEmpty(
                                R.drawable.ic_no_data,
                                "暂无内容~"
                            )
                        }
                    }
                }
            }
            is Resource.Error -> {
                // Any error replaces the content with the error view and the Resource's message,
                // whether it came from a refresh or a load-more.
                emptyLoadManager.showError(
                    R.drawable.ic_no_data,
                    resource.message
                )
            }
            // A Loading value also stops the refresh indicator.
            Resource.Loading -> {
                finishRefresh()
            }
            else -> {}
        }
    }
}
