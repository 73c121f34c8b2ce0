/*
 * Shows a dialog that lists channels from the view model's channel list for "root", lets the user
 * pick one and passes the pick to a listener. Loading starts in initWidget through the empty
 * layout's click listener. Each result goes to handleResult, which fills the adapter and sets the
 * empty layout's error type. Choosing a row notifies the listener, highlights the row and closes
 * the dialog 100 ms later. selectedId is read each time a result arrives, so it must be set before
 * then for its row to be highlighted.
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
import com.dravator.basic.dao.model.response.community.CommunityChannelBean
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider
import common.BaseDialog
import net.dravator.topics.R
import net.dravator.topics.base.ApiResult
import net.dravator.topics.viewmodel.SideViewModel
import adapters.PlateAdapter

class ChoosePlateDialog : BaseDialog() {

    /**
     * Id highlighted after each successful load; while it is null, no row is marked.
     */
    private var selectedId: String? = null

    private var listener: OnPlateSelectedListener? = null

    fun setListener(listener: OnPlateSelectedListener) {
        this.listener = listener
    }

    fun setSelectedId(id: String) {
        this.selectedId = id
    }

    lateinit var refreshLayout: SmartRefreshLayout

    lateinit var emptyLayout: EmptyLayout

    val viewModel: SideViewModel by viewModels()

    val adapter: PlateAdapter by lazy { createAdapter() }

    override fun getContentLayoutId(): Int = R.layout.topic_dialog_layout_choose_topic

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.choose_bbs)
        emptyLayout = findViewById(R.id.empty_view)
        emptyLayout.setOnLayoutClickListener(::onRetryClick)
        refreshLayout = findViewById(R.id.refresh_layout)
        // Pull-to-refresh and load-more are both off, so the list arrives in one request and only
        // a click on the empty layout loads it again.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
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
    }

    private fun onRetryClick(v: View?) {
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
        // The cast expects every adapter row to be a CommunityChannelBean; if no listener has been
        // set, the callback is skipped and the row is still highlighted.
        val item = a.getItem(position) as CommunityChannelBean
        listener?.onPlateSelected(item)
        adapter.setSelectedId(item.id)
        // The dismissal is posted 100 ms later on the RecyclerView, so the new highlight is
        // visible briefly before the dialog closes.
        recyclerView.postDelayed(::dismissDelayed, 100)
    }

    private fun dismissDelayed() {
        dismiss()
    }

    private fun createAdapter(): PlateAdapter {
        return PlateAdapter()
    }

    private fun loadTopics() {
        // Each call requests the channels under "root" and observes the returned LiveData with
        // this dialog as lifecycle owner, so no results are delivered after the dialog is
        // destroyed.
        viewModel.getChannelList("root")
            .observe(this) { handleResult(it) }
    }

    private fun handleResult(result: ApiResult) {
        when (result) {
            is ApiResult.Success<*> -> {
                // A null payload becomes an empty list and takes the empty branch below.
                val data = result.data as CommunityChannelBean?
                val list = data?.list ?: arrayListOf<CommunityChannelBean>()
                // An empty result leaves the current rows unchanged and shows the empty state.
                if (list.isNotEmpty()) {
                    adapter.setList(list)
                    emptyLayout.setErrorType(4)
                } else {
                    emptyLayout.setErrorType(9)
                }
                // The stored selection is applied again after every success, even when the list
                // came back empty.
                if (selectedId != null) {
                    adapter.setSelectedId(selectedId!!)
                }
            }
            is ApiResult.Error -> {
                // An error sets error type 1 without clearing the current rows, then lets the
                // result run its own onError handling.
                emptyLayout.setErrorType(1)
                result.onError()
            }
            else -> Unit
        }
    }

    override fun getBgColorRes(): Int {
        return R.color.login_register_bg
    }

    interface OnPlateSelectedListener {
        fun onPlateSelected(bean: CommunityChannelBean)
    }

}
