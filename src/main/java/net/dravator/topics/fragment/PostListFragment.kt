/*
 * Base fragment for paged post feeds. onCreateView calls initBundle with the arguments before
 * inflating. onViewCreated then calls initData and initWidget, which sets up the list, adapter,
 * refresh listeners and empty-state view. The refresh and load-more listeners here only move
 * pageNum and isRefresh; nothing in this class fetches data. finishRefreshLayout uses isRefresh to
 * stop whichever indicator the last gesture started. The lazy-load hooks are driven by the loaded
 * flag in onResume and onPause.
 */
package net.dravator.topics.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import emptyload.EmptyLoadBuilder
import net.dravator.topics.adapter.PostListAdapter
import net.dravator.topics.databinding.TopicFragmentPostlistBinding

/**
 * Base of the post feeds: a paged post list (pull to refresh from page 1, load more page by page) under its
 * state view. The first resume calls onLazyLoadResume(), later ones onResumeLoaded(); pauses after it
 * onPauseLoaded().
 */
open class PostListFragment : Fragment(), OnRefreshListener, OnLoadMoreListener {
    /**
     * This is typed as ViewBinding, but initWidget, getEmptyLoadX and setEmptyDataBackground cast
     * it to TopicFragmentPostlistBinding. Any other binding type needs all three overridden.
     */
    lateinit var viewBinding: ViewBinding
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var adapter: PostListAdapter
    lateinit var emptyLoad: EmptyLoadBuilder
    /**
     * A 1-based page index. A refresh resets it to 1 and each load-more adds 1, so two load-mores
     * after a refresh point to page 3.
     */
    var pageNum = 1
    var isRefresh = true
    /**
     * Set on the first resume and never reset, so it stays true across view recreation for as long
     * as this fragment instance lives.
     */
    private var loaded = false

    /**
     * Declared non-null: calling it while the fragment is not attached to a context throws
     * NullPointerException.
     */
    override fun getContext(): Context = super.getContext()!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Arguments are read before the binding exists, so initBundle must not touch views.
        initBundle(arguments)
        val binding = TopicFragmentPostlistBinding.inflate(inflater, container, false)
        viewBinding = binding
        refreshLayout = binding.refreshLayout
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs before initWidget, so the adapter and empty view do not exist yet when
        // initData runs.
        initData(savedInstanceState)
        initWidget(savedInstanceState)
    }

    open fun initBundle(bundle: Bundle?) {}

    open fun initData(bundle: Bundle?) {}

    open fun initWidget(bundle: Bundle?) {
        val binding = viewBinding as TopicFragmentPostlistBinding
        adapter = PostListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(getDividerItemDecoration())
        binding.recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
        setEmptyDataBackground()
        // emptyLoad is built after the content view's background is set. Calling showEmptyView
        // before initWidget throws UninitializedPropertyAccessException.
        emptyLoad = getEmptyLoadX()
    }

    fun getPostAdapter(): PostListAdapter = adapter

    override fun onResume() {
        super.onResume()
        // The first resume marks the fragment as loaded and runs onLazyLoadResume once; every
        // later resume calls onResumeLoaded.
        if (loaded) onResumeLoaded() else {
            loaded = true
            onLazyLoadResume()
        }
    }

    override fun onPause() {
        super.onPause()
        // loaded is set in the first onResume, so every pause that follows a resume reaches
        // onPauseLoaded.
        if (loaded) onPauseLoaded()
    }

    open fun onLazyLoadResume() {}

    open fun onResumeLoaded() {}

    open fun onPauseLoaded() {}

    override fun onRefresh(refreshlayout: RefreshLayout) {
        pageNum = 1
        isRefresh = true
        // Clears any earlier no-more-data state, so load-more works again after the list had
        // reached its end.
        refreshlayout.resetNoMoreData()
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        // The page moves forward as soon as the gesture starts, before any data arrives.
        pageNum++
        isRefresh = false
    }

    fun noMoreData(noMore: Boolean) {
        refreshLayout.setNoMoreData(noMore)
    }

    fun finishRefreshLayout() {
        // Stops the indicator of the last gesture: refresh when isRefresh is true, load-more
        // otherwise.
        if (isRefresh) refreshLayout.finishRefresh() else refreshLayout.finishLoadMore()
    }

    fun showEmptyView() = emptyLoad.showEmpty()

    fun showEmptyView(imageRes: Int) = emptyLoad.showEmpty(imageRes)

    /**
     * Open so that a subclass with another binding can point the empty view at its own content
     * view.
     */
    open fun getEmptyLoadX(): EmptyLoadBuilder =
        EmptyLoadBuilder.create().contentView((viewBinding as TopicFragmentPostlistBinding).emptyViewContent).build()

    open fun setEmptyDataBackground() {
        (viewBinding as TopicFragmentPostlistBinding).emptyViewContent.setBackgroundColor(android.graphics.Color.WHITE)
    }

    open fun getDividerItemDecoration(): RecyclerView.ItemDecoration = ItemDivider.Builder(context).build()
}
