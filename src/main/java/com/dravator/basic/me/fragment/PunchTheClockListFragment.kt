/*
 * Shows one page at a time of clock-in tasks, fetched with a completion state taken from the
 * fragment arguments, and tracks the four actions a task needs: visit, praise, comment and share.
 * Pages load through loadData and are either replaced (refresh) or appended (load more). In state
 * 0 a statistics listener turns action events into uploadRate calls, which set the item's counters
 * and drop fully finished tasks. Dropping a task posts a RefreshEvent, and a state 1 instance
 * collects that event and reloads itself. The two fragments are linked only through
 * BroadcastEventBus.
 */
package com.dravator.basic.me.fragment

import adapters.PunchTheClockAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import api.PunchTheClockService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.common.base.BaseResponse
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.core.base.BaseRecyclerViewFragment
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.events.BroadcastEventBus
import com.dravator.basic.dao.model.params.user.PunchTheClockTaskParam
import com.dravator.basic.dao.model.params.user.UploadTaskRateParam
import com.dravator.basic.dao.model.response.user.PunchTheClockBean
import com.dravator.basic.dao.model.response.user.PunchTheClockListResponse
import com.dravator.basic.me.R
import com.dravator.xinhuasdk.databinding.FragmentBaseRecyclerViewBinding
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider
import wp.BackDialog
import eventbus.RefreshEvent
import kotlinx.coroutines.launch
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import helper.NewsJumpHelper
import record.PunchRecordQuery
import record.PunchRecordType
import statistics.EventListener
import statistics.LeaderStatistics
import dateutil.DateUtils
import density.DensityUtils
import refresh.PullRefreshLayout
import utils.LifecycleBinder
import utils.ReadHistory

class PunchTheClockListFragment : BaseRecyclerViewFragment<FragmentBaseRecyclerViewBinding>() {

    /**
     * Sent to the server as completeState. It also picks which PunchCountListener callback gets
     * the total, and it gates the time-window check, the statistics listener and the RefreshEvent
     * collector.
     */
    val state by lazy { resolveState() }

    /**
     * Kept as "HH:mm" text so onItemClick can turn it into a comparable number; "08:00" is used
     * when no argument is given.
     */
    val startTime: String by lazy { resolveStartTime() }

    val endTime by lazy { resolveEndTime() }

    /**
     * Read only on first use, so punch records added later in this fragment's life are not seen by
     * onItemClick.
     */
    val punchedIds: List<String>? by lazy { loadPunchedIds() }

    /**
     * Set by the host to receive the server total after each refresh; it is null-checked and so
     * optional.
     */
    var listener: PunchCountListener? = null

    /**
     * Lazy, so initData and onDestroy add and remove the same instance.
     */
    val eventListener: EventListener by lazy { createEventListener() }

    private fun resolveState(): Int {
        // The key must match the one written in newInstance; with no arguments the fragment acts
        // as state 0.
        return arguments?.getInt("state") ?: 0
    }

    val tipDialog: BackDialog by lazy { createTipDialog() }

    private fun resolveStartTime(): String = arguments?.getString("START_TIME") ?: "08:00"

    private fun resolveEndTime(): String = arguments?.getString("END_TIME") ?: "18:00"

    private fun loadPunchedIds(): List<String>? {
        // May return null; onItemClick treats null as "not punched".
        return PunchRecordQuery(context).query(PunchRecordType.PUNCHED)
    }

    private fun createEventListener(): EventListener {
        return EventListener { eventCode, content ->
            dispatchEvent(eventCode, content)
        }
    }

    // Event codes map to the task action types: 1 visit, 2 praise, 3 comment, 4 share
    private fun dispatchEvent(eventCode: String?, content: String?) {
        // Unknown codes are ignored. For a known code, a null content throws at the non-null
        // assertion.
        when (eventCode) {
            "20002" -> {
                uploadRate(1, content!!)
            }

            "A0021" -> {
                uploadRate(2, content!!)
            }

            "A0023" -> {
                uploadRate(3, content!!)
            }

            "A0022" -> {
                uploadRate(4, content!!)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The listener is added only for state 0, and onDestroy removes it under the same
        // condition, so adds and removes stay paired.
        if (state == 0) {
            LeaderStatistics.getInstance().addListener(eventListener)
        }
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (state == 0) {
            LeaderStatistics.getInstance().removeListener(eventListener)
        }
    }

    private fun finishLoading() {
        // Content is shown first and then swapped for the empty view if nothing is loaded. The
        // check runs after both success and error, because it is called from doFinally.
        emptyLoad.showContent()
        if (adapter.itemCount == 0) {
            emptyLoad.showEmpty()
        }
    }

    /**
     * showLastDivider also draws a line under the final row; both side margins use the same 12
     * dimen.
     */
    override fun getDividerItemDecoration(): RecyclerView.ItemDecoration =
        ItemDivider.Builder(context)
            .sizeResId(R.dimen.dimen0_5)
            .marginResId(R.dimen.dimen12, R.dimen.dimen12)
            .showLastDivider()
            .build()

    override fun getRecyclerAdapter(): BaseQuickAdapter<PunchTheClockBean, BaseViewHolder> {
        return PunchTheClockAdapter()
    }

    fun loadData() {
        val service = RetrofitManager.getInstance().create(PunchTheClockService::class.java)
        val param = PunchTheClockTaskParam()
        param.completeState = state
        // pageNum and pageSize come from the base class; initWidget sets pageSize to 30 before the
        // first call.
        param.pageNum = pageNum
        param.pageSize = pageSize
        service.getPunchTheClockList(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LifecycleBinder.bind(context))
            .doFinally {
                finishLoading()
            }
            .subscribe(object : Observer<PunchTheClockListResponse> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(response: PunchTheClockListResponse) {
                    // A null list leaves the adapter and the refresh layout untouched in onNext.
                    response.list?.let {
                        // On refresh the page replaces the adapter data and the host is told the
                        // total. On load more the page is appended and no count is reported.
                        if (isRefresh) {
                            listener?.let {
                                if (state == 0) {
                                    it.inComplete(response.total)
                                } else {
                                    it.completed(response.total)
                                }
                            }
                            refreshLayout.finishRefresh()
                            adapter.setList(it)
                        } else {
                            refreshLayout.finishLoadMore()
                            (adapter as PunchTheClockAdapter).addData(it)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // Errors only stop the spinner that matches the request kind; the adapter
                    // keeps its current rows.
                    if (isRefresh) {
                        refreshLayout.finishRefresh()
                    } else {
                        refreshLayout.finishLoadMore()
                    }
                }

                override fun onComplete() {}
            })
    }

    companion object {
        @JvmStatic
        fun newInstance(
            state: Int,
            startTime: String,
            endTime: String
        ): PunchTheClockListFragment {
            // The keys must match those read by resolveState, resolveStartTime and resolveEndTime.
            val bundle = Bundle()
            bundle.apply {
                putInt("state", state)
                putString("START_TIME", startTime)
                putString("END_TIME", endTime)
            }
            val fragment = PunchTheClockListFragment().apply {
                arguments = bundle
            }
            return fragment
        }
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        // Set here, before initData calls loadData, so the first request already asks for 30 rows.
        pageSize = 30
        emptyLoad.showLoading()

        // Only the completed-list instance listens. The collector runs in lifecycleScope, so it is
        // cancelled when the fragment's lifecycle is destroyed.
        if (state == 1) {
            lifecycleScope.launch {
                BroadcastEventBus.events.collect { event ->
                    when (event) {
                        is RefreshEvent -> {
                            onRefresh(refreshLayout)
                        }
                    }
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val dateString = DateUtils.format(System.currentTimeMillis(), "HH:mm")
        // "HH:mm" becomes a float by turning the colon into a decimal point, so "12:15" becomes
        // 12.15. Because minutes always have two digits, the numbers order the same way as the
        // times do (09:05 gives 9.05, which is less than 9.30).
        val currentTime = dateString.replace(":", ".").toFloat()
        if (state == 0) {
            val startTime = startTime.replace(":", ".").toFloat()
            val endTime = endTime.replace(":", ".").toFloat()
            // The range is inclusive. With the defaults 8.0 to 18.0, a click at 12:15 shows
            // tipDialog and returns before the item is opened or recorded.
            if (currentTime in startTime..endTime) {
                tipDialog.show()
                return
            }
        }
        val bean = adapter.getItem(position) as PunchTheClockBean
        // An unfinished task with no praise, whose content is already in the punched records,
        // sends the praise code through the same path as a live statistics event, which leads to
        // uploadRate(2, ...).
        if (bean.state == 0) {
            if (bean.praiseNum == 0) {
                if (punchedIds?.contains(bean.contentId) == true) {
                    eventListener.onEvent("A0021", bean.contentId)
                }
            }
        }
        ReadHistory.getInstance().record(bean.contentId)
        NewsJumpHelper.jump(context, bean.contentId, bean.contentType, 0, bean.contentTitle)
    }

    override fun onRefresh(refreshlayout: PullRefreshLayout) {
        super.onRefresh(refreshlayout)
        loadData()
    }

    override fun onLoadMore(refreshlayout: PullRefreshLayout) {
        super.onLoadMore(refreshlayout)
        loadData()
    }

    private fun createTipDialog(): BackDialog {
        // Built lazily on the first blocked click; the message uses the same startTime and endTime
        // that the check compared against.
        return BackDialog.BackDialogBuilder(activity)
            .setTitleSize(18)
            .setContentSize(14)
            .setTitleColor(ContextCompat.getColor(context, R.color.black))
            .setContentColor(ContextCompat.getColor(context, R.color.black_60))
            .setPadding(
                DensityUtils.dp2px(requireActivity(), 25f),
                0,
                DensityUtils.dp2px(requireActivity(), 25f),
                DensityUtils.dp2px(requireActivity(), 18f)
            )
            .setButtonColor(AppThemeInstance.getInstance().themeColor)
            .setTitle("当前时间无法打卡")
            .setMessage(getString(R.string.punch_the_clock_tip, startTime, endTime))
            .setCancelable(true)
            .setPositiveText(getString(R.string.confirm))
            .build()
    }

    private fun uploadRate(type: Int, contentId: String) {
        val service = RetrofitManager.getInstance().create(PunchTheClockService::class.java)
        val param = UploadTaskRateParam().apply {
            actionType = type
            setContentId(contentId)
        }
        service.uploadTaskRate(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(response: BaseResponse) {
                    if (response.isSuccess) {
                        var index = 0
                        val punchTheClockAdapter = adapter as PunchTheClockAdapter
                        var matched: PunchTheClockBean? = null
                        // The loop scans every row without stopping, so if a contentId appears
                        // twice, the last match and its index win. index is used only when a match
                        // exists.
                        punchTheClockAdapter.data.forEachIndexed { i, b ->
                            if (TextUtils.equals(b.contentId, contentId)) {
                                index = i
                                matched = b
                            }
                        }

                        matched?.let {
                            // Each counter only ever moves from 0 to 1, so it works as a done
                            // flag. A repeated event for the same action leaves the values
                            // unchanged but still redraws the row.
                            when (type) {
                                1 -> {
                                    if (it.visitNum == 0) {
                                        it.visitNum = it.visitNum + 1
                                    }
                                }

                                2 -> {
                                    if (it.praiseNum == 0) {
                                        it.praiseNum = it.praiseNum + 1
                                    }
                                }

                                3 -> {
                                    if (it.commentNum == 0) {
                                        it.commentNum = it.commentNum + 1
                                    }
                                }

                                4 -> {
                                    if (it.shareNum == 0) {
                                        it.shareNum = it.shareNum + 1
                                    }
                                }
                            }
                            // Only when all four flags are 1 is the task removed and the completed
                            // list told to reload. Otherwise only the changed row is redrawn.
                            if (it.visitNum == 1 && it.commentNum == 1 && it.praiseNum == 1 && it.shareNum == 1) {
                                adapter.remove(it)
                                // Removing the last row on screen triggers a reload, so the next
                                // page of unfinished tasks fills the list.
                                if (adapter.itemCount == 0) {
                                    onRefresh(refreshLayout)
                                }
                                lifecycleScope.launch {
                                    BroadcastEventBus.postEvent(RefreshEvent())
                                }
                            } else {
                                adapter.notifyItemChanged(index)
                            }
                        }
                    }
                }

                // Upload failures are dropped, so the counters stay at 0 and a later event for the
                // same action can retry.
                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    /**
     * Both callbacks get the total returned by the server, not the number of rows loaded so far.
     */
    interface PunchCountListener {
        fun inComplete(count: Int)
        fun completed(count: Int)
    }

}
