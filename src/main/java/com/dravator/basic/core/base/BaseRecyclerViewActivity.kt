/*
 * Builds a paged list screen on top of the binding activity. The parent's onCreate calls initView,
 * which finds the title bar or adds one, sends the refresh layout's callbacks to this class, and
 * gives createAdapter's adapter to a vertical linear list. onRefresh and onLoadMore only change
 * page and isRefresh, so a subclass overrides them to fetch and then calls finishRefresh. The
 * empty and error state is built lazily, so refreshLayout must already be set when
 * emptyLoadManager is first read.
 */
package com.dravator.basic.core.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import emptyload.EmptyLoadX
import com.dravator.basic.core.R
import com.dravator.xinhuasdk.widget.StatusLayout
import com.dravator.xinhuasdk.widget.TitleBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * A paged list page (layout activity_base_recycler_view): a title bar, a status layout and a pull-to-refresh list.
 * A refresh asks for page 1, each load-more for the next page; subclasses fetch in onRefresh/onLoadMore.
 * A layout of its own (refreshLayout / recyclerView, no title bar) gets the title bar above it.
 */
abstract class BaseRecyclerViewActivity<VB : ViewBinding> : BaseViewBindingActivity<VB>(), OnRefreshLoadMoreListener {
    lateinit var titleBar: TitleBar
    lateinit var refreshLayout: RefreshLayout
    lateinit var adapter: BaseQuickAdapter<Any, *>
    /**
     * The page to request. onRefresh sets it back to 1 and each onLoadMore adds one, so a refresh
     * followed by two load-mores asks for page 3.
     */
    var page = 1
    var isRefresh = true
    val context: android.content.Context get() = this
    val mContext: android.content.Context get() = this
    val mActivity: android.app.Activity get() = this
    val activity: android.app.Activity get() = this
    /** The empty and error states, on the view that createEmptyLoadConfig names. */
    val emptyLoadManager: EmptyLoadX by lazy { createEmptyLoadConfig() }

    abstract fun createAdapter(): BaseQuickAdapter<*, *>

    open fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    /**
     * This is first called through the lazy emptyLoadManager and reads refreshLayout, so reading
     * it before initView has run fails on the uninitialized lateinit.
     */
    open fun createEmptyLoadConfig(): EmptyLoadX =
        EmptyLoadX.newBuilder().target(refreshLayout as View).onRetry { retry() }.build()

    open fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    /** Asks for the first page again (the empty state's retry). */
    fun retry() = onRefresh(refreshLayout)

    @Suppress("UNCHECKED_CAST")
    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // When the layout has no R.id.title_bar, a new bar is made and the binding root is moved
        // under it in a vertical LinearLayout. The root must leave its current parent first,
        // because a view can be added to only one parent.
        titleBar = findViewById(R.id.title_bar) ?: TitleBar(this, null).also { bar ->
            val content = binding.root
            (content.parent as ViewGroup).removeView(content)
            setContentView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(bar)
                addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            })
        }
        // Either id spelling of the refresh layout is accepted, so both layout styles work with
        // this base.
        refreshLayout = findViewById(R.id.refresh_layout) ?: findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        // The unchecked cast lets any typed adapter be stored as one over Any; the item type is
        // not checked here.
        adapter = createAdapter() as BaseQuickAdapter<Any, *>
        adapter.setOnItemClickListener { a, v, position -> onItemClick(a, v, position) }
        val recyclerView = findViewById(R.id.recycler_view) ?: findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        createItemDecoration()?.let { recyclerView.addItemDecoration(it) }
        recyclerView.adapter = adapter
    }

    /**
     * This runs after initView inside the parent's onCreate, so showInitialLoading can rely on the
     * list and refresh layout being wired.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        showInitialLoading()
    }

    open fun showInitialLoading() {}

    fun statusLayout(): StatusLayout = findViewById<StatusLayout>(R.id.status_layout)

    /**
     * This only resets the paging state. An override should call super before building its
     * request, so that page is already 1.
     */
    override fun onRefresh(refreshlayout: RefreshLayout) {
        isRefresh = true
        page = 1
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        isRefresh = false
        page++
    }

    /**
     * Both animations are finished, so the same call ends whichever of refresh or load-more is
     * running.
     */
    fun finishRefresh() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }
}
