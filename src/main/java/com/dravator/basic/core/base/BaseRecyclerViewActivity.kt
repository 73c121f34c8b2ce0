package com.dravator.basic.core.base

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.core.R
import com.dravator.xinhuasdk.widget.StatusLayout
import com.dravator.xinhuasdk.widget.TitleBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * A paged list page (layout activity_base_recycler_view): a title bar, a status layout and a pull-to-refresh list.
 * A refresh asks for page 1, each load-more for the next page; subclasses fetch in onRefresh/onLoadMore.
 */
abstract class BaseRecyclerViewActivity<VB : ViewBinding> : BaseViewBindingActivity<VB>(), OnRefreshLoadMoreListener {
    lateinit var titleBar: TitleBar
    lateinit var refreshLayout: RefreshLayout
    lateinit var adapter: BaseQuickAdapter<Any, *>
    var page = 1
    var isRefresh = true

    abstract fun createAdapter(): BaseQuickAdapter<*, *>

    open fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    @Suppress("UNCHECKED_CAST")
    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        titleBar = findViewById<TitleBar>(R.id.title_bar)
        refreshLayout = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        adapter = createAdapter() as BaseQuickAdapter<Any, *>
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        createItemDecoration()?.let { recyclerView.addItemDecoration(it) }
        recyclerView.adapter = adapter
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        showInitialLoading()
    }

    open fun showInitialLoading() {}

    fun statusLayout(): StatusLayout = findViewById<StatusLayout>(R.id.status_layout)

    override fun onRefresh(refreshlayout: RefreshLayout) {
        isRefresh = true
        page = 1
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        isRefresh = false
        page++
    }

    fun finishRefresh() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }
}
