/*
 * Shows the user's watch records as a paged, refreshable list, with a header line giving the total
 * watch time passed in by the launching screen. The first load, pull-to-refresh and load-more each
 * ask the view model for the current inherited page and route every emitted Resource into
 * handleResult. handleResult either replaces or appends the list depending on the inherited
 * isRefresh flag, and switches the empty/load view between content, empty and error states.
 */
package net.dravator.live_train.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import density.DensityUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.core.base.BaseRecyclerViewActivity
import com.dravator.basic.dao.model.response.live.UserWatchListResult
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider
import emptyload.EmptyLoadX
import net.dravator.live_train.R
import net.dravator.live_train.base.Resource
import net.dravator.live_train.databinding.ActivityWatchRecordsBinding
import net.dravator.live_train.ui.adapter.WatchRecordListAdapter
import net.dravator.live_train.viewmodel.UserWatchRecordModel
import com.scwang.smart.refresh.layout.api.RefreshLayout

@Route(path = "/live_train/activity/LiveTrainMineWatchRecordActivity")
class LiveTrainMineWatchRecordActivity :
    BaseRecyclerViewActivity<ActivityWatchRecordsBinding>() {

    /**
     * Scoped to this activity's ViewModelStore with the default factory, so the same instance
     * survives configuration changes.
     */
    val viewModel: UserWatchRecordModel by ViewModelLazy(UserWatchRecordModel::class,
        { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })


    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Registered once here: every completion signal from the view model stops the refresh or
        // load-more indicator.
        viewModel.completionLiveData.observe(this) {
            finishRefresh()
        }
        viewModel.getViewRecordByUser(page).observe(this) {
            handleResult(it)
        }
    }


    override fun onRefresh(refreshlayout: RefreshLayout) {
        super.onRefresh(refreshlayout)
        viewModel.getViewRecordByUser(page).observe(this) {
            handleResult(it)
        }
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        super.onLoadMore(refreshlayout)
        viewModel.getViewRecordByUser(page).observe(this) {
            handleResult(it)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        adapter.getItem(position)
    }

    /**
     * Example: refresh returning three items replaces the adapter contents with those three;
     * load-more returning an empty list changes nothing and keeps the items already shown.
     */
    private fun handleResult(resource: Resource<UserWatchListResult>){
        when (resource) {
            is Resource.Success -> {
                emptyLoadManager.showContent()
                val list = resource.data?.list
                if (!list.isNullOrEmpty()) {
                    // A refresh replaces the list, loading more appends to it
                    if (isRefresh) {
                        adapter.setList(list)
                    } else {
                        (adapter as WatchRecordListAdapter).addData(list)
                    }
                } else {
                    // Only a refresh clears the adapter and shows the empty state; an empty page
                    // during load-more is ignored.
                    if (isRefresh) {
                        (adapter as WatchRecordListAdapter).setList(mutableListOf())
                        emptyLoadManager.showEmpty(R.drawable.ic_no_data, "暂无内容~")
                    }
                }
            }
            is Resource.Error -> {
                // Errors replace the list area with the error view showing the message from the
                // Resource.
                emptyLoadManager.showError(R.drawable.ic_no_data, resource.message)
            }

            // A Loading result only stops the refresh indicator; no progress view is shown.
            Resource.Loading -> {
                finishRefresh()
            }

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.root.setBackgroundColor(ContextCompat.getColor(mContext, R.color.login_register_bg))
        titleBar.visibility = View.VISIBLE
        titleBar.setTitle(R.string.mine_watch_record)
        titleBar.setLeftButton(0, R.drawable.ic_back_black) { mActivity?.finish() }


        val textView = TextView(this).apply {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // The total comes from the "watchCount" extra of the launching intent, read as a
            // nullable String.
            text =
                "${this.resources.getString(R.string.watch_time_sum)}: ${intent.extras?.get("watchCount") as String?}"
            background = ContextCompat.getDrawable(context, R.color.record_btn_bg)
            setTextColor(
                ContextCompat.getColor(
                    context, R.color.theme_black
                )
            )
            // Padding is 16dp left, 12dp top and bottom and none on the right, with dp2px results
            // truncated to whole pixels.
            setPadding(
                DensityUtils.dp2px(context, 16f).toInt(),
                DensityUtils.dp2px(context, 12f).toInt(),
                DensityUtils.dp2px(context, 0f).toInt(),
                DensityUtils.dp2px(context, 12f).toInt()
            )
            paint.isFakeBoldText = true
            textSize = 16f
        }
        // Added as an adapter header so it sits above the records and scrolls with them.
        adapter.addHeaderView(textView)

    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return ItemDivider.Builder(this)
            .colorResId(R.color.white)
            .build()
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return WatchRecordListAdapter()
    }

    /**
     * The empty and error views are drawn into emptyViewContent, and tapping retry there calls the
     * inherited retry().
     */
    override fun createEmptyLoadConfig(): EmptyLoadX {
        return EmptyLoadX.newBuilder()
            .target(binding.emptyViewContent)
            .onRetry {
                retry()
            }.build()
    }


}
