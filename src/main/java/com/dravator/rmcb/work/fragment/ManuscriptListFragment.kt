/*
 * Shows a paged manuscript list from CentralViewModel, filtered by search key, content type and
 * the state argument, with a long-press batch mode for submitting or deleting checked items.
 * initData builds the type filter, loads the first page and listens on BroadcastEventBus for
 * SearchKeyEvent, which swaps the key and refreshes. Every load goes through loadManuscripts,
 * which reads the base class paging fields, then replaces or appends rows and closes the refresh
 * or load-more through updateLoadState. Submit and delete both read the checked rows, confirm in a
 * dialog, call the view model, then refresh and leave batch mode.
 */
package com.dravator.rmcb.work.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.ManuscriptListAdapter
import adapters.ManuscriptTypeAdapter
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.core.base.BaseRecyclerViewFragment
import com.dravator.basic.dao.model.events.BroadcastEventBus
import com.dravator.rmcb.R
import com.dravator.rmcb.dao.model.ManuscriptTypeBean
import com.dravator.rmcb.databinding.RmcbFragmentManuscriptList2Binding
import com.dravator.rmcb.work.activity.CentralManuscriptLibraryActivity
import com.dravator.rmcb.work.activity.ManuscriptDetailActivity
import com.dravator.rmcb.work.network.Result
import com.dravator.rmcb.work.network.params.SubNewsParams
import com.dravator.rmcb.work.network.response.ManuscriptBean
import com.dravator.rmcb.work.network.viewmodel.CentralViewModel
import com.dravator.rmcb.work.widget.ConfirmDialog
import com.dravator.xinhuasdk.smartrefresh.itemdivider.LineDividerDecoration
import decoration.SpaceItemDecoration
import emptyload.EmptyLoadX
import event.SearchKeyEvent
import kotlinx.coroutines.launch
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick
import refresh.PullRefreshLayout
import util.ToastUtils2

class ManuscriptListFragment : BaseRecyclerViewFragment<RmcbFragmentManuscriptList2Binding>() {

    /**
     * Read from arguments; falls back to "0" when the key is missing. Only "0" lets a long press
     * start batch mode, and the value is also sent with every list request.
     */
    private val state by lazy { arguments?.getString("state", "0") }

    /**
     * Only used as the first value of searchKey in initWidget.
     */
    private val channelId by lazy { arguments?.getString("channelId", "") }

    /**
     * Query text sent with every list request, replaced by each SearchKeyEvent key.
     */
    private var searchKey: String = ""

    /**
     * Content type code of the selected filter chip; "0" is the "全部" entry and it may hold several
     * codes, such as "2,3".
     */
    private var contentType: String = "0"

    private val viewModel by viewModels<CentralViewModel>()

    /**
     * Returning true from the long-press listener marks the press as handled, whether or not batch
     * mode was entered.
     */
    override fun getRecyclerAdapter(): BaseQuickAdapter<ManuscriptBean?, *> {
        return ManuscriptListAdapter().apply {
            setOnItemLongClickListener { _, _, _ ->
                // 进入长按批量模式
                if ("0" == state) {
                    setBatchMode(true)
                }
                true
            }
        }
    }

    /**
     * The empty and error overlay covers the refresh layout, and its retry button calls
     * onClickEmptyLayout.
     */
    override fun getEmptyLoadX(): EmptyLoadX {
        return EmptyLoadX.newBuilder().target(viewBinding.refreshLayout).onRetry { onClickEmptyLayout() }.build()
    }

    override fun getDividerItemDecoration(): RecyclerView.ItemDecoration {
        return LineDividerDecoration.Builder(context)
                .sizeRes(R.dimen.dimen0_5)
                .colorRes(R.color.theme_small_bg_color)
                .marginRes(R.dimen.dimen16)
                .showLastDivider().build()
    }

    companion object {
        /**
         * The arguments written here are what the lazy state and channelId fields read later.
         */
        fun newInstance(state: String, cid: String): ManuscriptListFragment {
            val fragment = ManuscriptListFragment()
            val bundle = Bundle()
            bundle.putString("state", state)
            bundle.putString("channelId", cid)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The autoRefresh call is posted to the list's message queue, so it runs after the jump to the
     * first row has been queued.
     */
    fun scrollToTop() {
        viewBinding.recyclerView.run {
            scrollToPosition(0)
            post {
                refreshLayout.autoRefresh()
            }
        }
    }

    /**
     * Only an exact match of pageNum and totalPage counts as the last page. For example, pageNum 1
     * with 1 page ends the refresh with no more data, pageNum 3 with 5 pages ends a normal
     * load-more, and pageNum 1 with 0 pages ends a normal refresh.
     */
    private fun updateLoadState(totalPage: Int) {
        if (pageNum == 1) {
            if (totalPage == pageNum) {
                viewBinding.refreshLayout.finishRefreshWithNoMoreData()
            } else {
                viewBinding.refreshLayout.finishRefresh()
            }
        } else {
            if (totalPage == pageNum) {
                viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                viewBinding.refreshLayout.finishLoadMore()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        setupTypeFilter()
        loadManuscripts()

        // collect never returns while the events keep coming, so it runs in its own coroutine tied
        // to the fragment's lifecycleScope.
        lifecycleScope.launch {
            BroadcastEventBus.events.collect {
                if (it is SearchKeyEvent) {
                    searchKey = it.key()
                    onRefresh(refreshLayout)
                }
            }
        }
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_ff_1d1d1e))

        // The channel id seeds the search key, so a load that runs after this line queries by
        // channel until a search event arrives.
        searchKey = channelId ?: ""

        // Rows are cast to ManuscriptBean and filtered on checked, and an empty selection only
        // shows a toast. The dialog itself only stores the callback; submitCheckedNews reads the
        // checked rows again when the user confirms.
        viewBinding.submitTv.onClick {
            // 提交审稿
            val checkedData = adapter.data.map {
                it as ManuscriptBean
            }.filter {
                it.checked
            }
            if (checkedData.isEmpty()) {
                ToastUtils2.show("请选择稿件")
                return@onClick
            }
            val confirmDialog = ConfirmDialog(context)
            confirmDialog.getMessageView().textSize = 18f
            confirmDialog.setContent("", "确认提交当前稿件至一审稿件库？", "确定", "取消")
            confirmDialog.setOnDialogClickListener(object : ConfirmDialog.OnDialogClickListener {
                override fun onConfirm() {
                    submitCheckedNews()
                }

                override fun onCancel() {
                    confirmDialog.dismiss()
                }

            })
            confirmDialog.show()
        }

        // The checked rows are captured when the button is tapped. The dialog message is built
        // from their count, and confirming sends their ids joined by commas, for example "12,15".
        viewBinding.cancelTv.onClick {
            // 稿件删除
            val checkedData = adapter.data.map {
                it as ManuscriptBean
            }.filter {
                it.checked
            }
            if (checkedData.isEmpty()) {
                ToastUtils2.show("请选择稿件")
                return@onClick
            }
            val confirmDialog = ConfirmDialog(context)
            confirmDialog.setTextColors(R.color.color_017DFD,R.color.color_017DFD,
                R.color.rmcb_black_222,R.color.rmcb_black_222)
            confirmDialog.setContent("", getString(R.string.rmcb_dialog_msg, checkedData.size), "确定", "取消")
            confirmDialog.setOnDialogClickListener(object : ConfirmDialog.OnDialogClickListener {
                override fun onConfirm() {
                    deleteManuscript2(checkedData.joinToString(",") { it.id })
                }

                override fun onCancel() {
                    confirmDialog.dismiss()
                }

            })
            confirmDialog.show()

        }
    }

    /**
     * On success the server's msg is shown, the list reloads and batch mode ends, which clears
     * every check. On error only a toast appears, and the selection stays as it was.
     */
    private fun deleteManuscript2(ids: String) {
        viewModel.deleteManuscript(ids).observe(this@ManuscriptListFragment) {
            when (it) {
                is Result.Success -> {
                    ToastUtils2.show(it.data?.msg)
                    onRefresh(refreshLayout)
                    setBatchMode(false)
                }

                is Result.Error -> {
                    ToastUtils2.show(it.msg)
                }
            }
        }
    }


    private fun loadManuscripts() {
        // Each call observes a new LiveData with the fragment as owner. It reads state with !!, so
        // the state argument must not be null.
        viewModel.getManuscriptList(searchKey, contentType, state!!, pageNum).observe(this) {
            when (it) {
                is Result.Success -> {
                    val data = it.data!!
                    // The load state is closed before the rows change, so the refresh indicator
                    // stops whatever the page holds.
                    updateLoadState(data.pages)
                    emptyLoad.showContent()
                    // 展示数据
                    val list = data.list
                    // An empty page on refresh clears the rows and shows the empty view if the
                    // adapter then has no items. An empty page on load-more changes nothing but
                    // the load state.
                    if (list.isEmpty()) {
                        if (isRefresh) {
                            adapter.setList(ArrayList<ManuscriptBean>())
                            if (adapter.itemCount == 0) {
                                // 加载空布局
                                emptyLoad.showEmpty(R.drawable.ic_no_data, "当前暂无内容呢~")
                            }
                        }
                    } else {
                        // A refresh replaces all rows and a load-more appends the page after the
                        // existing ones.
                        if (isRefresh) {
                            adapter.setList(list)
                        } else {
                            (adapter as ManuscriptListAdapter).addData(list)
                        }
                    }
                }

                is Result.Error -> {
                    // On error during a refresh, the overlay shows the message with a retry
                    // button. During a load-more, the rows stay and a toast appears.
                    if (isRefresh) {
                        viewBinding.refreshLayout.finishRefresh()
                        emptyLoad.showError(R.drawable.ic_no_data, it.msg)
                    } else {
                        viewBinding.refreshLayout.finishLoadMore()
                        ToastUtils2.show(it.msg)
                    }
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is ManuscriptListAdapter) {
            val item = (adapter.data[position]) as ManuscriptBean
            // In check mode a tap flips the row's checked flag and redraws only that row.
            // Otherwise it opens ManuscriptDetailActivity with the manuscript id as extra "id".
            if (adapter.isCheckMode()) {
                // 批量操作，选择后记录
                item.checked = item.checked.not()
                adapter.notifyItemChanged(position)
            } else {
                // 跳转到详情
                startActivity(requireActivity().intentFor<ManuscriptDetailActivity>("id" to item.id))
            }
        }
    }

    override fun onLoadMore(refreshlayout: PullRefreshLayout) {
        // The base handler runs first, and loadManuscripts then reads pageNum and isRefresh when
        // it builds the request.
        super.onLoadMore(refreshlayout)
        loadManuscripts()
    }

    override fun onRefresh(refreshlayout: PullRefreshLayout) {
        super.onRefresh(refreshlayout)
        // 刷新
        loadManuscripts()
    }

    /**
     * Leaving batch mode clears every checked flag, so entering it again starts with nothing
     * selected. The operate bar, the adapter's check mode and the host activity's right button all
     * follow the flag, and the host must be a CentralManuscriptLibraryActivity.
     */
    fun setBatchMode(isBatchMode: Boolean) {
        if (isBatchMode.not()) {
            adapter.data.forEach {
                if (it is ManuscriptBean) {
                    it.checked = false
                }
            }
        }

        viewBinding.operateLayout.visibility = if (isBatchMode) View.VISIBLE else View.GONE
        // 长按批量操作
        (adapter as ManuscriptListAdapter).setCheckMode(isBatchMode)
        (activity as CentralManuscriptLibraryActivity).showOrHideRightBtn(isBatchMode)

        // All rows are redrawn so their check boxes appear or disappear together.
        adapter.notifyItemRangeChanged(0, adapter.data.size)
    }

    private fun setupTypeFilter() {
        val typeList = ArrayList<ManuscriptTypeBean>()
        typeList.add(ManuscriptTypeBean("全部", "0", true))
        typeList.add(ManuscriptTypeBean("音频", "5", false))
        typeList.add(ManuscriptTypeBean("视频", "4", false))
        typeList.add(ManuscriptTypeBean("图集", "2,3", false))
        typeList.add(ManuscriptTypeBean("图文", "1", false))

        with(viewBinding.typeRecyclerView) {
            // Five columns hold all five chips in one row.
            layoutManager = GridLayoutManager(context, 5)
            // The spacing decoration is added only when the list has none, so running this setup
            // again does not add more spacing.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    SpaceItemDecoration(
                        SizeUtils.dp2px(6F),
                        SizeUtils.dp2px(8f)
                    )
                )
            }
        }

        ManuscriptTypeAdapter(typeList).also { typeAdapter ->
            viewBinding.typeRecyclerView.adapter = typeAdapter
            // Selecting a chip unchecks all, checks the tapped one and redraws them all. It then
            // stores that chip's code, for example "2,3" for 图集, and scrolls up and refreshes.
            typeAdapter.setOnItemClickListener { _, _, position ->
                typeAdapter.typeList().forEach {
                    it.setCheck(false)
                }
                typeAdapter.typeList()[position].setCheck(true)
                typeAdapter.notifyItemRangeChanged(0, typeAdapter.typeList().size)

                contentType = typeAdapter.typeList()[position].contentType
                scrollToTop()
            }
        }
    }

    private fun submitCheckedNews() {
        // The checked rows are read again at confirm time. Their ids are sent comma-joined in
        // SubNewsParams together with the constant 1.
        val checkedData = adapter.data.map {
            it as ManuscriptBean
        }.filter {
            it.checked
        }
        val ids = checkedData.joinToString(",") { it.id }

        val params = SubNewsParams(ids, 1)
        viewModel.submitNewsCheck(params).observe(this@ManuscriptListFragment) {
            when (it) {
                is Result.Success -> {
                    ToastUtils2.show("提交成功")
                    onRefresh(refreshLayout)
                    setBatchMode(false)
                }

                is Result.Error -> {
                    ToastUtils2.show(it.msg)
                }
            }
        }
    }

}
