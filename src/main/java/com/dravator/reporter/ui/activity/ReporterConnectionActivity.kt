/*
 * Shows the user's connection records as a paged list with pull-to-refresh and load-more, each
 * page fetched through ConnectionRecordViewModel and either replacing or extending the adapter's
 * rows. A hidden header becomes visible when a refreshed page holds a record with connectionState
 * 1; that record is kept in connectedBean, and tapping the header joins it through
 * ConnectionJoiner with auto-join on. A delete tap on a row asks the view model to delete it, and
 * on success removes the row by id, rechecks the header if the removed row was the kept record,
 * and shows the empty state when no rows remain. Every onResume starts a refresh.
 */
package com.dravator.reporter.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.dravator.basic.core.base.BaseRecyclerViewActivity
import com.dravator.basic.dao.model.response.reporter.ReporterConnectionBean
import com.dravator.basic.dao.model.response.reporter.ReporterConnectionResponse
import com.dravator.reporter.R
import com.dravator.reporter.base.ConnectionEvent
import com.dravator.reporter.ui.adapter.ReporterConnectionAdapter
import com.dravator.reporter.ui.view.ReporterConnectionEnterView
import com.dravator.reporter.viewmodel.ConnectionRecordViewModel
import com.dravator.xinhuasdk.databinding.ActivityBaseRecyclerViewBinding
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider
import connection.ConnectionJoiner

@Route(path = "/reporter/ReporterConnectionActivity")
class ReporterConnectionActivity :
    BaseRecyclerViewActivity<ActivityBaseRecyclerViewBinding>(),
    OnItemChildClickListener {

    /**
     * Created lazily on first access and scoped to this activity.
     */
    val viewModel: ConnectionRecordViewModel by viewModels()
    /**
     * Assigned in initView; the header and delete paths assume initView has already run.
     */
    private lateinit var headerView: ReporterConnectionEnterView
    /**
     * First record with connectionState 1 seen by updateHeaderVisibility; read by joinConnection
     * and by onDeleteResult.
     */
    private var connectedBean: ReporterConnectionBean? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        (refreshLayout as SmartRefreshLayout).setBackgroundColor(ContextCompat.getColor(this, R.color.empty_bg))
        titleBar.setVisibility(View.VISIBLE)
        titleBar.setTitle(R.string.reporter_connection)
        titleBar.setLeftButton(0, R.drawable.ic_back_black, ::onBackClicked)
        headerView = ReporterConnectionEnterView(this)
        headerView.setJoinConnectionListener(object : ReporterConnectionEnterView.JoinConnectionListener {
            override fun onJoin() {
                joinConnection()
            }
        })
        // Stays hidden until a refreshed page contains a connected record.
        headerView.setVisibility(View.GONE)
        // Keeps the header on screen together with the adapter's empty view, so the join entry can
        // show while the list is empty.
        adapter.headerWithEmptyEnable = true
        adapter.addHeaderView(headerView)
        // Sends child-view clicks, such as the delete button, to onItemChildClick.
        adapter.setOnItemChildClickListener(this)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return ItemDivider.Builder(this)
            .sizeResId(R.dimen.dimen0_5)
            .marginResId(R.dimen.dimen12)
            .build()
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return ReporterConnectionAdapter()
    }

    /**
     * Refresh and load-more both call the same fetch; the requested page and whether rows are
     * replaced or appended come from page and isRefresh in the base class.
     */
    override fun onRefresh(refreshlayout: RefreshLayout) {
        super.onRefresh(refreshlayout)
        fetchConnections()
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        super.onLoadMore(refreshlayout)
        fetchConnections()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, the first one included, so the list reloads whenever the screen
        // comes back.
        onRefresh(refreshLayout)
    }

    override fun showInitialLoading() {
        super.showInitialLoading()
        statusLayout().showLoading()
    }

    fun fetchConnections() {
        // Each call adds a new observer tied to this activity's lifecycle, and each result goes to
        // onListResult.
        viewModel.getMyConnectionRecord(page).observe(this, ::onListResult)
    }

    private fun onListResult(event: ConnectionEvent<*>) {
        // Stops the refresh or load-more indicator on both success and failure.
        finishRefresh()
        when (event) {
            is ConnectionEvent.Success ->
                showConnections(event.response as ReporterConnectionResponse?)
            is ConnectionEvent.Failure -> {
                // A failed load-more keeps the rows already shown, because updateEmptyView only
                // shows the empty state when the adapter holds no rows.
                if (!TextUtils.isEmpty(event.message)) {
                    ToastUtils.showShort(event.message)
                }
                updateEmptyView()
            }
        }
    }

    fun showConnections(response: ReporterConnectionResponse?) {
        // A null response leaves the status layout, the rows and the header unchanged.
        if (response == null) return
        statusLayout().showContent()
        val list = response.list
        // An empty page on refresh clears the rows, hides the header and shows the empty state; on
        // load-more it changes nothing.
        if (list == null || list.isEmpty()) {
            if (isRefresh) {
                (adapter as ReporterConnectionAdapter).setList(ArrayList())
                updateHeaderVisibility(list)
                updateEmptyView()
            }
            return
        }
        // On refresh the header is rechecked from the new page; load-more appends without a
        // recheck, so a connected record on a later page does not reveal the header.
        if (isRefresh) {
            updateHeaderVisibility(list)
            adapter.setList(list)
        } else {
            (adapter as ReporterConnectionAdapter).addData(list)
        }
    }

    private fun updateEmptyView() {
        if (adapter.data.isEmpty()) {
            statusLayout().showEmpty()
        }
    }

    /**
     * Scans in order and stops at the first record with connectionState 1, so for states [0, 1, 1]
     * the second record is kept; an empty list, or one without such a record, hides the header and
     * leaves connectedBean unchanged.
     */
    fun updateHeaderVisibility(list: List<ReporterConnectionBean>?) {
        if (list == null || list.isEmpty()) {
            headerView.setVisibility(View.GONE)
            return
        }

        for (bean in list) {
            if (bean.connectionState == 1) {
                connectedBean = bean
                headerView.setVisibility(View.VISIBLE)
                return
            }
        }

        headerView.setVisibility(View.GONE)
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        if (view.id == R.id.tv_delete) {
            val connectionBean = adapter.getItem(position) as ReporterConnectionBean
            val id = connectionBean.id
            // The record's id must be non-null, since the !! throws otherwise.
            viewModel.delConnectionRecord(id!!)
                .observe(this) { event -> onDeleteResult(adapter, position, id, event) }
        }
    }

    private fun onDeleteResult(
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        id: String,
        event: ConnectionEvent<*>,
    ) {
        if (event is ConnectionEvent.Success) {
            // Looks the row up by id instead of the clicked position, because the rows may have
            // changed before the response arrives; if the row is already gone, nothing else
            // happens.
            val index = adapter.data.indexOfFirst { TextUtils.equals((it as ReporterConnectionBean).id, id) }
            if (index < 0) return
            adapter.removeAt(index)
            val removed = connectedBean
            // Rechecks the header only when the deleted row was the kept connected record, using
            // the remaining rows, so another connected row can keep it visible.
            if (removed != null && TextUtils.equals(removed.id, id)) {
                val list: List<ReporterConnectionBean> = adapter.data as List<ReporterConnectionBean>
                updateHeaderVisibility(list)
            }
            updateEmptyView()
        } else if (event is ConnectionEvent.Failure) {
            ToastUtils.showShort(event.message)
        }
    }

    fun joinConnection() {
        // Does nothing until a connected record has been kept, then joins it with an empty title
        // and auto-join on.
        val bean = connectedBean ?: return
        ConnectionJoiner.join(
            this,
            bean.id,
            bean.connectionId,
            bean.phone,
            "",
            true
        )
    }

    /**
     * Takes the View only to match the title bar callback and ignores it.
     */
    private fun onBackClicked(view: View) {
        finish()
    }
}
