/*
 * Picks channels from a list that can be drilled into level by level, with the behaviour set by
 * the integer bizType extra. For bizType 1 and 5, a tap opens a library screen for that channel.
 * For 2 to 4, taps collect up to five channels into a horizontal selection bar, and the confirm
 * button hands the selection to a follow-up screen. Drilling in starts another instance of this
 * activity with the children, the current picks and the ancestor path. All instances share one
 * static list of picked channels, which only the root instance clears when it is destroyed.
 */
package com.dravator.rmcb.work.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import util.ToastUtils2
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.rmcb.R
import com.dravator.rmcb.databinding.RmcbActivityChannelSelect2Binding
import com.dravator.rmcb.work.activity.operation.FinalReviewActivity
import com.dravator.rmcb.work.activity.operation.TransferReviewActivity
import com.dravator.rmcb.work.network.response.ChannelBean
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerDecoration
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import adapter.CheckedChannelAdapter
import adapter.ChannelAdapter
import adapter.StepAdapter

@Route(path = "/work/activity/ChannelSelectActivity")
class ChannelSelectActivity : BaseTitleActivity<RmcbActivityChannelSelect2Binding>() {

    // 1: central library, 2-4: pick channels for a manuscript, transfer review or final review, 5: cloud library
    @get:JvmName("bizTypeExtra")
    private val bizType: Int by lazy {
        // Falls back to 1 when the extra is absent, so a caller that passes nothing gets the
        // central library behaviour.
        intent.getIntExtra("bizType", 1)
    }
    /**
     * Renames the generated getter so it does not clash on the JVM with getChannelList() below;
     * bizType does the same for getBizType().
     */
    @get:JvmName("channelListExtra")
    private val channelList: ArrayList<ChannelBean>? by lazy {
        intent.getParcelableArrayListExtra<ChannelBean>("channelList")
    }
    private val checkChannels: ArrayList<ChannelBean>? by lazy {
        // Selection carried in from a parent page; only initCheckChannelRecyclerView reads it, to
        // seed the shared list.
        intent.getParcelableArrayListExtra<ChannelBean>("checkChannels")
    }
    private val parentChannel: ArrayList<ChannelBean>? by lazy {
        // Ancestor path from the root down to the channel that was drilled into; null marks the
        // root page, which decides both whether the step bar shows and whether onDestroy clears
        // the shared selection.
        intent.getParcelableArrayListExtra<ChannelBean>("parentChannel")
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.rmcb_work_channel_select)
    }

    fun getBizType() = bizType

    fun getChannelList() = channelList

    fun getCheckChannelList() = checkChannels

    fun getParentChannelList() = parentChannel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleBar.apply {
            visibility = View.VISIBLE
            setLeftButton(0, R.drawable.ic_back_black) { onBackClick(it) }
        }
        initStepRecyclerView()
        initChannelRecyclerView()
        initCheckChannelRecyclerView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the root page clears the shared selection; a nested page returns to its parent,
        // which still needs the picks.
        if (getParentChannelList() == null) {
            checkedChannels.clear()
        }
    }

    override fun onResume() {
        super.onResume()
        if (2 == getBizType()
            || 3 == getBizType()
            || 4 == getBizType()
        ) {
            // Re-syncs the bar with the shared list on every return, so picks made in a child page
            // appear here; the bar hides when nothing is picked.
            binding.selectLayout.visibility =
                if (checkedChannels.isEmpty()) View.GONE else View.VISIBLE
            checkedAdapter?.setList(checkedChannels)
        }
    }

    //region Channel

    fun buildChildCheckList(bean: ChannelBean): List<ChannelBean> {
        val list = mutableListOf<ChannelBean>()
        val item = bean.copy(
            code = bean.code, id = bean.id, level = bean.level, name = bean.name,
            parentId = bean.parentId
        )
        // Returns the current ancestors plus a copy of the tapped channel; e.g. parents [A] and
        // tapped B give [A, B], which becomes the child page's parentChannel.
        getParentChannelList()?.let { list.addAll(it) }
        list.add(item)
        return list
    }

    fun initChannelRecyclerView() {
        val adapter = ChannelAdapter(getChannelList())
        // Item clicks select or open a channel; child clicks are filtered by view id in
        // onMoreClick.
        adapter.setOnItemClickListener { _, view, position -> onChannelItemClick(adapter, view, position) }
        adapter.setOnItemChildClickListener { _, view, position -> onMoreClick(adapter, view, position) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this@ChannelSelectActivity)
        binding.recyclerView.addItemDecoration(
            HorizontalDividerDecoration.Builder(this@ChannelSelectActivity)
                .sizeRes(R.dimen.rmcb_work_dp_0_5)
                .marginRes(R.dimen.dimen12)
                .colorRes(R.color.divider)
                .build()
        )
        binding.recyclerView.adapter = adapter
    }

    //endregion

    //region CheckedChannel

    private var checkedAdapter: CheckedChannelAdapter? = null

    fun initCheckChannelRecyclerView() {
        if (2 == getBizType()
            || 3 == getBizType()
            || 4 == getBizType()
        ) {
            // Resets the shared list to the selection passed in, so a page opened from a parent
            // starts with that parent's picks.
            checkedChannels.clear()
            getCheckChannelList()?.let { checkedChannels.addAll(it) }
            binding.selectLayout.visibility = View.VISIBLE
            // Hands over the shared list as it stands when pressed, on whichever page the user
            // confirms.
            binding.confirmTv.onClick {
                when {
                    2 == getBizType() -> {
                        startActivity<ManuscriptInfoActivity>("channel" to getCheckChannels())
                    }
                    3 == getBizType() -> {
                        startActivity<TransferReviewActivity>("channel" to getCheckChannels())
                    }
                    4 == getBizType() -> {
                        startActivity<FinalReviewActivity>("channel" to getCheckChannels())
                    }
                }
            }
            binding.selectRecyclerView.layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            // The selection bar is built over the shared list; deletions go through this adapter
            // in onDeleteClick.
            checkedAdapter = CheckedChannelAdapter(checkedChannels)
            checkedAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                onDeleteClick(adapter, view, position)
            }
            binding.selectRecyclerView.adapter = checkedAdapter
        }
    }

    //endregion

    //region Step

    fun initStepRecyclerView() {
        // The step bar shows the ancestor path and exists only on nested pages.
        binding.stepRecyclerView.visibility =
            if (getParentChannelList() == null) View.GONE else View.VISIBLE
        if (getParentChannelList() != null) {
            binding.stepRecyclerView.layoutManager =
                LinearLayoutManager(this@ChannelSelectActivity, RecyclerView.HORIZONTAL, false)
            val stepAdapter = StepAdapter(getParentChannelList())
            binding.stepRecyclerView.adapter = stepAdapter
        }
    }

    //endregion

    //region Event

    companion object {
        // Channels picked across nested channel pages; cleared when the root page is destroyed
        private val checkedChannels = mutableListOf<ChannelBean>()

        @JvmStatic
        fun getCheckChannels(): List<ChannelBean> = checkedChannels
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onChannelItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = getChannelList()?.get(position)
        bean?.let {
            // Channels with checkedStatus 0 are ignored unless they are top level; a top-level
            // channel still opens a library for bizType 1 and 5, but is rejected with a toast in
            // the selection branch below.
            if (it.checkedStatus == 0 && it.level != 0) {
                return
            }
            when {
                getBizType() == 1 -> {
                    startActivity<CentralManuscriptLibraryActivity>("channel" to it)
                }
                (getBizType() == 2
                        || getBizType() == 3
                        || getBizType() == 4) -> {
                    if (bean.level == 0) {
                        ToastUtils2.show("当前频道不可选")
                        return
                    }
                    binding.selectLayout.visibility = View.VISIBLE
                    // Caps the selection at five: with five picked, the tap only shows a toast;
                    // with four, the channel is appended.
                    if (checkedAdapter?.data?.size ?: 0 >= 5) {
                        ToastUtils2.show("频道最多选择五个~")
                        return
                    }
                    var check: ChannelBean? = null
                    // Looks for an already picked channel with the same id, so the same channel
                    // cannot be added twice.
                    checkedAdapter?.data?.forEach { item ->
                        if (item.id == bean.id) {
                            check = item
                            return@forEach
                        }
                    }
                    if (check == null) {
                        checkedAdapter?.addData(bean)
                    } else {
                        ToastUtils2.show("频道已选择，请选择其他频道~")
                    }
                }
                getBizType() == 5 -> {
                    startActivity<CloudManuscriptLibraryActivity>("channel" to it)
                }
            }
        }
    }

    private fun onMoreClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.moreIv) {
            // The position indexes channelList directly because the adapter was built from that
            // list.
            val bean = getChannelList()!![position]
            // Opens a nested page with this channel's children, the current picks and the extended
            // ancestor path, keeping the same bizType.
            startActivity<ChannelSelectActivity>(
                "channelList" to bean.children,
                "checkChannels" to checkedAdapter?.data,
                "parentChannel" to buildChildCheckList(bean),
                "bizType" to getBizType()
            )
        }
    }

    private fun onDeleteClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        if (v.id == R.id.deleteIv) {
            // Removes the chip at the tapped position through the selection bar's adapter.
            checkedAdapter?.removeAt(position)
        }
    }

    //endregion

}
