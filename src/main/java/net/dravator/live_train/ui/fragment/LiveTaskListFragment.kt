/*
 * Shows a list of live-stream items for a search keyword, loading pages through LiveTaskViewModel
 * into a LiveListAdapter. The first load, pull-to-refresh and load-more each call getMyLiveList
 * with the inherited pageNum and keyword, then pass every result to renderResult. renderResult
 * replaces the list on a refresh and appends to it otherwise. A separate completion LiveData ends
 * the refresh indicator. Tapping an item opens the live launcher activity with that item's data.
 */
package net.dravator.live_train.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.core.base.BaseRecyclerViewFragment
import com.dravator.basic.dao.model.response.live.LiveItemBean
import com.dravator.basic.dao.model.response.live.NewsLiveListResult
import com.dravator.xinhuasdk.databinding.FragmentBaseRecyclerViewBinding
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider
import refresh.PullRefreshLayout
import net.dravator.live_train.R
import net.dravator.live_train.base.Resource
import net.dravator.live_train.ui.adapter.LiveListAdapter
import net.dravator.live_train.viewmodel.LiveTaskViewModel
import helper.NewsJumpHelper

/**
 * ARouter registers this fragment under this path so it can be created by path.
 */
@Route(path = "/live_train/activity/LiveTaskFragment")
class LiveTaskListFragment : BaseRecyclerViewFragment<FragmentBaseRecyclerViewBinding>() {
    override fun getRecyclerAdapter(): BaseQuickAdapter<out Any, *> {
        return LiveListAdapter()
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.login_register_bg))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // The cast assumes every adapter item is a LiveItemBean; its data goes under "liveBean"
        // for the launcher activity to read.
        val item = adapter.getItem(position) as LiveItemBean
        val bundle = Bundle()
        bundle.putParcelable("liveBean", item.data)
        NewsJumpHelper.navigate("/live_train/activity/LauncherLiveActivity", bundle)
    }

    private val viewModel: LiveTaskViewModel by viewModels()

    // Search keyword passed inside the "bundle" argument
    private val keyword by lazy {
        // A missing arguments bundle, nested bundle or key all give an empty keyword.
        this.arguments?.getBundle("bundle")?.getString("keyword", "") ?: ""
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The loading state stays until renderResult switches to content, empty or error.
        emptyLoad.showLoading()
        // Ends the refresh or load-more indicator apart from the data rendering.
        viewModel.completionLiveData.observe(this) {
            finishRefreshLayout()
        }
        viewModel.getMyLiveList(pageNum, keyword).observe(this) {
            renderResult(it)
        }
    }

    override fun onRefresh(refreshlayout: PullRefreshLayout) {
        super.onRefresh(refreshlayout)
        // Reads pageNum after super.onRefresh, so any paging state set by the base call is used.
        viewModel.getMyLiveList(pageNum, keyword).observe(this) {
            renderResult(it)
        }
    }

    override fun onLoadMore(refreshlayout: PullRefreshLayout) {
        super.onLoadMore(refreshlayout)
        viewModel.getMyLiveList(pageNum, keyword).observe(this) {
            renderResult(it)
        }
    }

    private fun renderResult(result: Resource<NewsLiveListResult>) {
        when (result) {
            is Resource.Success -> {
                emptyLoad.showContent()
                val list = result.data?.list
                if (!list.isNullOrEmpty()) {
                    // A refresh that returns 10 items replaces the list, while a load-more that
                    // returns 10 items appends them.
                    if (isRefresh) {
                        adapter.setList(list)
                    } else {
                        (adapter as LiveListAdapter).addData(list)
                    }
                } else if (isRefresh) {
                    (adapter as LiveListAdapter).setList(ArrayList())
                    // On a refresh with no items the list is cleared first, so itemCount is 0 and
                    // the empty view shows; an empty load-more page changes nothing.
                    if (adapter.itemCount == 0) {
                        emptyLoad.showEmpty(R.drawable.ic_no_data, "暂无内容~")
                    }
                }
            }
            is Resource.Error -> {
                // An error replaces the view with its message, even when earlier pages are already
                // shown.
                emptyLoad.showError(R.drawable.ic_no_data, result.message)
            }
            else -> {
            }
        }
    }

    /**
     * Draws a thin divider with side margins, including one after the last item.
     */
    override fun getDividerItemDecoration(): RecyclerView.ItemDecoration {
        return ItemDivider
            .Builder(context)
            .sizeResId(R.dimen.dimen0_5)
            .colorResId(R.color.theme_small_bg_color)
            .marginResId(R.dimen.dimen12)
            .showLastDivider()
            .build()
    }
}
