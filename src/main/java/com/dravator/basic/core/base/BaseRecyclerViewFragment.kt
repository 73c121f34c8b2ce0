/*
 * Inflates the binding class named by the first type argument found up the class chain, and places
 * it under a hidden title bar. After the view exists it calls initBundle, initWidget and initData,
 * in that order. initWidget looks up refreshLayout and recyclerView inside rootView, so an
 * override must call super before using those fields or adapter. The refresh and load-more
 * callbacks only change pageNum and isRefresh. Subclasses fetch in their overrides, end the
 * animation with finishRefreshLayout, and call noMoreData(true) to stop further load-more.
 */
package com.dravator.basic.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.core.R
import com.dravator.basic.core.widget.TitleBar
import emptyload.EmptyLoadX
import java.lang.reflect.ParameterizedType
import refresh.PullRefreshLayout

/**
 * A paged list page: VB's layout holds a PullRefreshLayout "refreshLayout" around a RecyclerView
 * "recyclerView", under a title bar that is hidden until a page shows it. Pull-down loads page 1 again, load-more
 * the next page.
 */
abstract class BaseRecyclerViewFragment<VB : ViewBinding> : Fragment() {
    lateinit var viewBinding: VB
    lateinit var rootView: View
    lateinit var titleBar: TitleBar
    lateinit var refreshLayout: PullRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: BaseQuickAdapter<Any?, *>
    lateinit var emptyLoad: EmptyLoadX
    /**
     * onRefresh sets this back to 1 and each onLoadMore adds one.
     */
    var pageNum = 1
    var pageSize = 10
    var isRefresh = true

    abstract fun getRecyclerAdapter(): BaseQuickAdapter<*, *>

    open fun getEmptyLoadX(): EmptyLoadX =
        EmptyLoadX.newBuilder().target(refreshLayout).onRetry { onClickEmptyLayout() }.build()

    open fun getDividerItemDecoration(): RecyclerView.ItemDecoration? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This walks up the superclasses until it finds a parameterized one, so a grandchild class
        // still finds its binding class. That first type argument must have the generated static
        // inflate(LayoutInflater, ViewGroup, Boolean).
        var type: java.lang.reflect.Type = javaClass.genericSuperclass
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        // Passing false means the container only supplies layout params; the root is added to the
        // LinearLayout below instead.
        viewBinding = (type.actualTypeArguments[0] as Class<*>).getMethod("inflate", LayoutInflater::class.java,
            ViewGroup::class.java, Boolean::class.java).invoke(null, inflater, container, false) as VB
        // The bar starts out GONE, so a page that never shows it has no title row.
        titleBar = TitleBar(inflater.context).apply { visibility = View.GONE }
        rootView = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar)
            addView(viewBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read first, so their values are ready when initWidget calls
        // getRecyclerAdapter.
        initBundle(arguments)
        initWidget(savedInstanceState)
        initData(savedInstanceState)
    }

    /** Reads the fragment's arguments, before its adapter is made. */
    open fun initBundle(bundle: Bundle?) {}

    open fun initWidget(savedInstanceState: Bundle?) {
        refreshLayout = rootView.findViewById(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener { onRefresh(refreshLayout) }
        refreshLayout.setOnLoadMoreListener { onLoadMore(refreshLayout) }
        @Suppress("UNCHECKED_CAST")
        adapter = getRecyclerAdapter() as BaseQuickAdapter<Any?, *>
        adapter.setOnItemClickListener { a, v, position -> onItemClick(a, v, position) }
        recyclerView = rootView.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        getDividerItemDecoration()?.let { recyclerView.addItemDecoration(it) }
        recyclerView.adapter = adapter
        // This is built last because getEmptyLoadX targets refreshLayout, which is assigned at the
        // top of this method.
        emptyLoad = getEmptyLoadX()
    }

    /**
     * The !! throws a NullPointerException if this is called while the fragment is not attached.
     */
    override fun getContext(): android.content.Context = super.getContext()!!

    open fun initData(savedInstanceState: Bundle?) {}

    override fun onResume() {
        super.onResume()
        onLazyLoadResume()
    }

    /** Each time the page comes to the front. */
    open fun onLazyLoadResume() {}

    fun noMoreData(noMore: Boolean) {
        refreshLayout.setNoMoreData(noMore)
    }

    fun finishRefreshLayout() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    open fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    /**
     * A retry from the empty state reruns the refresh path, so the list starts again at page 1.
     */
    open fun onClickEmptyLayout() {
        onRefresh(refreshLayout)
    }

    /**
     * resetNoMoreData turns load-more back on after noMoreData(true) stopped it at the last page.
     */
    open fun onRefresh(refreshlayout: PullRefreshLayout) {
        pageNum = 1
        isRefresh = true
        refreshlayout.resetNoMoreData()
    }

    open fun onLoadMore(refreshlayout: PullRefreshLayout) {
        pageNum++
        isRefresh = false
    }
}
