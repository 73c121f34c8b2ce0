package com.dravator.basic.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.core.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import emptyload.EmptyLoadBuilder
import java.lang.reflect.ParameterizedType

/**
 * A paged list fragment over the binding named by VB (views refresh_layout, recycler_view, empty_layout).
 * A refresh asks for page 1, each load-more for the next; subclasses fetch in onRefresh/onLoadMore and load
 * each time the page resumes (onLazyLoadResume).
 */
abstract class BaseRecyclerViewFragment<VB : ViewBinding> : Fragment(), OnRefreshLoadMoreListener {
    lateinit var viewBinding: VB
    lateinit var refreshLayout: RefreshLayout
    lateinit var adapter: BaseQuickAdapter<Any, *>
    lateinit var emptyLoad: EmptyLoadBuilder
    var pageNum = 1
    var pageSize = 10

    abstract fun getRecyclerAdapter(): BaseQuickAdapter<*, *>

    open fun getDividerItemDecoration(): RecyclerView.ItemDecoration? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        viewBinding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        return viewBinding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout = view.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        emptyLoad = EmptyLoadBuilder.create().contentView(view.findViewById(R.id.empty_layout))
            .onRetry { onLazyLoadResume() }.build()
        adapter = getRecyclerAdapter() as BaseQuickAdapter<Any, *>
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        getDividerItemDecoration()?.let { recyclerView.addItemDecoration(it) }
        recyclerView.adapter = adapter
        initWidget(savedInstanceState)
    }

    open fun initWidget(savedInstanceState: Bundle?) {}

    override fun onResume() {
        super.onResume()
        onLazyLoadResume()
    }

    open fun onLazyLoadResume() {
        pageNum = 1
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        pageNum = 1
        refreshlayout.setNoMoreData(false)
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        pageNum++
    }

    fun noMoreData(noMore: Boolean) {
        refreshLayout.setNoMoreData(noMore)
    }

    fun finishRefreshLayout() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }
}
