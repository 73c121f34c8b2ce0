/*
 * Shows the user's sign-in records in a paged list with pull-to-refresh. A bold header above the
 * list shows the sign-in count passed in the launching intent. initData, onRefresh and onLoadMore
 * each observe getSignRecordByUser for the inherited page and hand every Resource to handleResult.
 * handleResult fills SignRecordListAdapter or shows the empty or error state. completionLiveData
 * ends the refresh indicator, and createEmptyLoadConfig places those states inside
 * emptyViewContent with a retry hook.
 */
package net.dravator.live_train.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.core.base.BaseRecyclerViewActivity
import com.dravator.basic.dao.model.response.live.UserSignListResult
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider
import emptyload.EmptyLoadX
import net.dravator.live_train.R
import net.dravator.live_train.base.Resource
import net.dravator.live_train.databinding.ActivityWatchRecordsBinding
import net.dravator.live_train.ui.adapter.SignRecordListAdapter
import net.dravator.live_train.viewmodel.UserSignRecordModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import density.DensityUtils

/**签到记录
 */
@Route(path = "/live_train/activity/LiveTrainMineSignInRecordActivity")
class LiveTrainMineSignInRecordActivity :
    BaseRecyclerViewActivity<ActivityWatchRecordsBinding>() {

    /**
     * Scoped to the activity, so one UserSignRecordModel serves every page request from this
     * screen.
     */
    val viewModel by viewModels<UserSignRecordModel>()

    override fun initView(view: Bundle?) {
        super.initView(view)
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.login_register_bg
            )
        )

        with(titleBar) {
            visibility = View.VISIBLE
            setTitle(R.string.mine_sign_record)
            setLeftButton(
                0, R.drawable.ic_back_black
            ) { this@LiveTrainMineSignInRecordActivity.activity?.finish() }
        }

        // signCount is read untyped from the intent extras; if the extras or the key are missing,
        // null is formatted into sign_in_count1.
        val extras = intent.extras
        val textView =
            TextView(this)
        // Full width and wrapping its text height, so the header spans the list above the records.
        textView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        textView.text =
            textView.resources.getString(R.string.sign_in_count1, extras?.get("signCount"))
        textView.background = ContextCompat.getDrawable(textView.context, R.color.record_btn_bg)
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.theme_black))
        // dp2px returns a Float, which is truncated to Int: 16dp left, 12dp top and bottom, and
        // none on the right.
        textView.setPadding(
            DensityUtils.dp2px(textView.context, 16F)
                .toInt(),
            DensityUtils.dp2px(textView.context, 12F)
                .toInt(),
            DensityUtils.dp2px(textView.context, 0F)
                .toInt(),
            DensityUtils.dp2px(textView.context, 12F)
                .toInt()
        )
        textView.paint.isFakeBoldText = true
        // The Float setter takes scaled pixels, so the header text is 16sp.
        textView.textSize = 16F

        // Added as an adapter header, kept apart from the record data that setList and addData
        // change.
        adapter.addHeaderView(
            textView
        )
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return ItemDivider.Builder(context)
            .sizeResId(R.dimen.dimen0_5)
            .colorResId(R.color.theme_small_bg_color)
            .marginResId(R.dimen.dimen12)
            .showLastDivider()
            .build()
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return SignRecordListAdapter()
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // 观察加载状态
        viewModel.completionLiveData.observe(this) {
            // 加载状态变化
            finishRefresh()
        }
        // The !! asserts that each emitted Resource is non-null; a null emission would throw here.
        viewModel.getSignRecordByUser(page).observe(this) {
            // 加载结果处理
            handleResult(it!!)
        }
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        // The base refresh runs first, then a new request is observed for the page it leaves.
        super.onRefresh(refreshlayout)
        // 获取观察结果
        viewModel.getSignRecordByUser(page).observe(this) {
            // 加载结果处理
            handleResult(it!!)
        }
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        // The base load-more runs first, then a new request is observed for the resulting page;
        // each emission must be non-null.
        super.onLoadMore(refreshlayout)
        // 获取观察结果
        viewModel.getSignRecordByUser(page).observe(this) {
            // 加载结果处理
            handleResult(it!!)
        }
    }

    /**
     * A non-empty success replaces the data on refresh and appends otherwise, so a load-more page
     * of 5 after 15 records gives 20.
     */
    private fun handleResult(resource: Resource<UserSignListResult>) {
        when (resource) {
            is Resource.Success -> {
                emptyLoadManager.showContent()
                val list = resource.data?.list
                if (!list.isNullOrEmpty()) {
                    if (isRefresh) {
                        adapter.setList(list)
                    } else {
                        (adapter as SignRecordListAdapter).addData(list)
                    }
                } else {
                    // On an empty refresh the records are cleared and the empty view is shown
                    // without checking the item count; an empty load-more page changes nothing.
                    if (isRefresh) {
                        (adapter as SignRecordListAdapter).setList(arrayListOf())
                        emptyLoadManager.showEmpty(
                            R.drawable.ic_no_data,
                            "暂无内容~"
                        )
                    }
                }
            }
            is Resource.Error -> {
                // Any error shows the error view with the Resource's message, whether it came from
                // a refresh or a load-more.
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


    /**
     * Overrides the default so the empty, loading and error states render inside emptyViewContent
     * of the watch-records layout; tapping retry calls the base class's retry().
     */
    override fun createEmptyLoadConfig(): EmptyLoadX {
        return EmptyLoadX.newBuilder().target(binding.emptyViewContent).onRetry {
            retry()
        }.build()
    }
}
