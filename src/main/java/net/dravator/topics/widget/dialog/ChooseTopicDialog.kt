/*
 * Shows a paged list of topics for the id given through setQueryId, lets the user pick one and
 * passes it to a listener. The first load starts in initWidget through the empty layout's click
 * listener. Pull-to-refresh goes back to page 1, load-more advances pageNum, and both go through
 * loadTopics. Each request's LiveData feeds handleResult, which replaces or appends rows depending
 * on isRefresh. The view model's completionLiveData separately stops the matching indicator.
 * setQueryId must be called before initWidget runs for the first load to send a request.
 */
package net.dravator.topics.widget.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.dao.model.response.strait.TopicConvListResponse
import com.dravator.basic.dao.model.response.strait.TopicData
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider
import common.BaseDialog
import net.dravator.topics.R
import net.dravator.topics.base.ApiResult
import net.dravator.topics.viewmodel.SideViewModel
import adapters.TopicAdapter

class ChooseTopicDialog : BaseDialog() {

    lateinit var refreshLayout: SmartRefreshLayout

    lateinit var emptyLayout: EmptyLayout

    val viewModel: SideViewModel by viewModels()

    /**
     * Page to request next; it starts at 1 and refresh sets it back to 1.
     */
    var pageNum = 1
    /**
     * True for the first load and for refreshes, false for load-more. handleResult and
     * finishRefresh both branch on it, so it has to match the request in flight.
     */
    var isRefresh = true

    val adapter: TopicAdapter by lazy { createAdapter() }

    override fun getContentLayoutId(): Int = R.layout.topic_dialog_layout_choose_topic

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.choose_topic)
        emptyLayout = findViewById(R.id.empty_view)
        emptyLayout.setOnLayoutClickListener(::onRetryClick)
        refreshLayout = findViewById(R.id.refresh_layout)
        refreshLayout.setOnRefreshListener { onRefresh() }
        refreshLayout.setOnLoadMoreListener { onLoadMore() }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(::onCloseClick)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.addItemDecoration(
            ItemDivider.DividerBuilder(context).sizeResId(R.dimen.dimen6).colorResId(R.color.trans)
                .showFirstDivider().showLastDivider().build()
        )
        adapter.setOnItemClickListener { a: BaseQuickAdapter<*, *>, v: View, position: Int ->
            onItemClick(
                recyclerView,
                a, v, position
            )
        }
        recyclerView.setAdapter(adapter)
        // Clicking the empty layout starts the first load
        emptyLayout.performClick()
        emptyLayout.setErrorType(2)
        // Indicators are stopped by the view model's completion signal, not by handleResult, and
        // isRefresh decides which indicator that is.
        viewModel.completionLiveData.observe(this) { finishRefresh(it) }

    }

    private fun onRetryClick(v: View?) {
        loadTopics()
    }

    private fun onRefresh() {
        pageNum = 1
        isRefresh = true
        loadTopics()
    }

    private fun onLoadMore() {
        // Example: after page 2 has loaded, load-more requests page 3; if that request fails,
        // handleResult sets pageNum back to 2.
        pageNum++
        isRefresh = false
        loadTopics()
    }

    private fun onCloseClick(v: View?) {
        dismiss()
    }

    private fun onItemClick(
        recyclerView: RecyclerView,
        a: BaseQuickAdapter<*, *>,
        v: View,
        position: Int
    ) {
        val item = a.getItem(position) as TopicData
        // The selection is reported first, then highlighted, and the dialog closes 100 ms later
        // through a post on the RecyclerView.
        listener?.onTopicSelected(item)
        adapter.setSelectedId(item.id)
        recyclerView.postDelayed(::dismissDelayed, 100)
    }

    private fun dismissDelayed() {
        dismiss()
    }

    private fun finishRefresh(c: ApiResult.Completion) {
        if (isRefresh) refreshLayout.finishRefresh()
        else refreshLayout.finishLoadMore()
    }

    private fun createAdapter(): TopicAdapter {
        return TopicAdapter()
    }

    private var listener: OnTopicSelectedListener? = null

    fun setListener(listener: OnTopicSelectedListener) {
        this.listener = listener
    }

    private fun loadTopics() {
        // With no query id set, the call returns before any request is made, so handleResult is
        // not reached.
        viewModel.getTopicList(pageNum, queryId ?: return)
            .observe(this) { handleResult(it) }
    }

    private var queryId: String? = null

    fun setQueryId(queryId: String) {
        this.queryId = queryId
    }

    /**
     * When set, this value is passed to the adapter's setSelectedId after each successful page.
     */
    private var keyword: String? = null

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    private fun handleResult(result: ApiResult) {
        when (result) {
            is ApiResult.Success<*> -> {
                val data = result.data as TopicConvListResponse?
                val list = data?.list ?: arrayListOf<TopicData>()
                // An empty page on refresh clears the rows and sets error type 9. An empty
                // load-more page leaves the rows and the error type unchanged.
                if (list.isEmpty()) {
                    if (isRefresh) {
                        adapter.setList(arrayListOf<TopicData>())
                        emptyLayout.setErrorType(9)
                    }
                } else {
                    // A refresh replaces the rows and a load-more appends to them; in both cases
                    // error type 4 follows.
                    if (isRefresh) {
                        adapter.setList(list)
                    } else {
                        adapter.addData(list)
                    }
                    emptyLayout.setErrorType(4)
                }
                if (keyword != null) {
                    adapter.setSelectedId(keyword!!)
                }
            }
            is ApiResult.Error -> {
                // A failed load-more undoes its pageNum increment, so the next load-more asks for
                // the same page again. A failed refresh sets error type 1 only when no rows are
                // shown, so earlier rows stay visible.
                if (!isRefresh) pageNum--
                else if (adapter.data.isEmpty()) emptyLayout.setErrorType(1)
                result.onError()
            }
            else -> Unit
        }
    }

    override fun getBgColorRes(): Int {
        return R.color.login_register_bg
    }

    interface OnTopicSelectedListener {
        fun onTopicSelected(data: TopicData)
    }

}
