/*
 * Shows one community board as a post list topped by a header of at most five topics, and lets the
 * user switch board, publish a post and open topic details. When the fragment first becomes
 * visible it loads the board list under the root code. The chosen board sets plateCode and
 * pageStyle, and then onRefresh asks SideViewModel for the board's topics and posts. Topic results
 * fill a header view inside the inherited post adapter; post results replace or extend its rows.
 * topicLoaded and postLoaded let checkEmptyState wait for both requests before the empty view is
 * shown, and PlateStore keeps the picked board so later visits open the same one.
 */
package net.dravator.topics.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import display.DensityUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.dravator.basic.core.base.ActivityResultHelper
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.community.CommunityChannelBean
import com.dravator.basic.dao.model.response.strait.PostListResponse
import com.dravator.basic.dao.model.response.strait.TopicConvListResponse
import com.dravator.basic.dao.model.response.strait.TopicData
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider.MarginProvider
import user.UserManager
import store.PlateStore
import statistics.LeaderStatistics
import kotlin.math.min
import net.dravator.topics.R
import net.dravator.topics.activity.CommunityChangePlateActivity
import net.dravator.topics.base.ApiResult
import net.dravator.topics.databinding.TopicFragmentPostlistBinding
import net.dravator.topics.viewmodel.SideViewModel
import intents.IntentHelper
import helper.NewsJumpHelper
import adapter.TopicHorizontalAdapter
import adapter.TopicVerticalAdapter
import emptyload.EmptyLoadBuilder

/**
 * ARouter creates this fragment from the route path, and the fragment reads its arguments in
 * initBundle.
 */
@Route(path = "/topics/InteractionTopicFragment")
class InteractionTopicFragment : PostListFragment() {
    /**
     * Created on first use and reused after that. While null, checkEmptyState treats this style of
     * topic list as empty.
     */
    private var horizontalAdapter: TopicHorizontalAdapter? = null
    private var verticalAdapter: TopicVerticalAdapter? = null
    /**
     * Set only in addHeadView, which runs once the post adapter has no header, so other reads of
     * it depend on that header having been added.
     */
    private lateinit var headView: View
    /**
     * Stays empty when the arguments give no board code; loadChannels then falls back to the
     * stored or first board.
     */
    private var plateCode = ""
    private var plateName: String? = null
    private var channel: ChannelBean? = null
    /**
     * Set on a topic success and cleared on loading or error, so checkEmptyState only acts on
     * finished results.
     */
    private var topicLoaded = false
    private var postLoaded = false
    /**
     * A value of 1 shows the topic header as a vertical list; any other value shows it
     * horizontally.
     */
    private var pageStyle = 0

    private val sideViewModel by viewModels<SideViewModel>()
    private val rootCode = "root"

    /**
     * A missing or empty PLATE_CODE leaves plateCode empty, which sends loadChannels down its
     * default-board branch.
     */
    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            channel = it.getParcelable("channel")
            val pCode = it.getString("PLATE_CODE")
            plateName = it.getString("PLATE_NAME")
            pageStyle = it.getInt("PAGE_STYLE")
            if (!pCode.isNullOrEmpty()) {
                plateCode = pCode
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Each time completionLiveData emits, the refresh or load-more indicator is stopped,
        // whichever request produced the emission.
        sideViewModel.completionLiveData.observe(this) {
            finishRefreshLayout()
        }
    }

    override fun initWidget(bundle: Bundle?) {
        super.initWidget(bundle)
        val viewBinding = viewBinding as TopicFragmentPostlistBinding
        channel?.let {
            // Channels with contentType 1 turn off pull-to-refresh, so only load-more and board
            // changes reload the list.
            if (it.contentType == 1) {
                viewBinding.refreshLayout.setEnableRefresh(false)
            }
        }

        // Opens the board picker with the stored code, the shown name and the current style, and
        // waits for its result.
        viewBinding.llSelect.setOnClickListener {
            val pairs = arrayOf(
                "BBS_CODE" to PlateStore(context).getCode(),
                "BBS_NAME" to viewBinding.tvBbsName.text,
                "PAGE_STYLE" to pageStyle
            )
            ActivityResultHelper.launchForResult(
                this@InteractionTopicFragment, IntentHelper.createIntent(
                    requireActivity(),
                    CommunityChangePlateActivity::class.java,
                    *pairs
                )
            ) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { data ->
                        val channel = data.getParcelableExtra<CommunityChannelBean>("search_key")
                        viewBinding.tvBbsName.text = channel?.name
                        val aCode = "${channel?.code}"
                        // Only a different board triggers a reload: it is stored, the list is
                        // scrolled to the top, the no-more-data state is cleared and both lists
                        // are refreshed. Picking the same board only rewrites the name label.
                        if (aCode.isNotEmpty() && plateCode != aCode) {
                            plateCode = aCode
                            PlateStore(context).saveCode(aCode)
                            // Falls back to 0, the horizontal topic style, when the returned board
                            // has no style.
                            pageStyle = channel?.pageStyle ?: 0
                            viewBinding.recyclerView.scrollToPosition(0)
                            viewBinding.refreshLayout.resetNoMoreData()
                            onRefresh(viewBinding.refreshLayout)
                        }
                    }
                }
            }
        }
        viewBinding.ivPublish.setOnClickListener {
            // Publishing needs a logged-in user; otherwise the login screen is opened instead.
            if (UserManager.getInstance().isLogin) {
                // The board name from the arguments wins over the label text, which can change
                // after a board switch.
                ARouter.getInstance().build("/topics/ReleaseActivity")
                    .withString("PLATE_CODE", plateCode)
                    .withString(
                        "TOPIC_BBS_NAME",
                        plateName ?: viewBinding.tvBbsName.text.toString()
                    )
                    .navigation()
            } else {
                NewsJumpHelper.toLogin(activity)
            }
        }
    }

    /**
     * Each lazy resume reloads the board list, and that in turn refreshes topics and posts.
     */
    override fun onLazyLoadResume() {
        super.onLazyLoadResume()
        loadChannels()
        trackChannelEnter()
        emptyLoad.showLoading()
    }

    /**
     * A refresh requests topics and posts at the same time with the same pageNum, and each result
     * is handled by its own observer.
     */
    override fun onRefresh(refreshlayout: RefreshLayout) {
        super.onRefresh(refreshlayout)
        loadTopicList()
        loadPostList()
    }

    /**
     * Load-more fetches only posts; the topic header keeps its current content.
     */
    override fun onLoadMore(refreshlayout: RefreshLayout) {
        super.onLoadMore(refreshlayout)
        loadPostList()
    }

    /**
     * Picks the board to show from the root board list and then refreshes. The retry action of the
     * empty view also calls this.
     */
    fun loadChannels() {
        sideViewModel.getChannelList(rootCode).observe(this) {
            when (it) {
                is ApiResult.Success<*> -> {
                    val data = it.data as CommunityChannelBean?
                    if (!data?.list.isNullOrEmpty()) {
                        val list = data!!.list!!
                        // A board given in the arguments must appear in the list with isEnable
                        // equal to 1. Otherwise the empty view is shown and publishing is hidden.
                        if (!TextUtils.isEmpty(plateCode)) {
                            val plateData = list.firstOrNull { item ->
                                TextUtils.equals(item.code, plateCode)
                            }
                            if (plateData != null && plateData.isEnable == 1) {
                                pageStyle = plateData.pageStyle
                                onRefresh(refreshLayout)
                                (viewBinding as TopicFragmentPostlistBinding).ivPublish.visibility = View.VISIBLE
                            } else {
                                showEmptyView(R.drawable.ic_no_data)
                                (viewBinding as TopicFragmentPostlistBinding).ivPublish.visibility = View.GONE
                            }
                        } else {
                            // With no board from the arguments, the stored code is used if it
                            // matches a board, else the first board. Example: list [A, B] with
                            // stored code C selects A, but C stays stored, because a code is saved
                            // here only when nothing was stored.
                            val selectData: CommunityChannelBean
                            var def = PlateStore(context).getCode()
                            selectData = if (def.isNullOrEmpty()) {
                                def = list[0].code
                                PlateStore(context).saveCode(def)
                                list[0]
                            } else {
                                list.firstOrNull { item ->
                                    TextUtils.equals(item.code, def)
                                } ?: list[0]
                            }
                            (viewBinding as TopicFragmentPostlistBinding).llSelect.visibility =
                                if (list.size <= 1) View.GONE else View.VISIBLE
                            plateCode = selectData.code
                            (viewBinding as TopicFragmentPostlistBinding).tvBbsName.text = selectData.name
                            pageStyle = selectData.pageStyle
                            onRefresh(refreshLayout)
                        }
                    } else {
                        // An empty board list clears both the topic header and the posts.
                        showEmptyView(R.drawable.ic_no_data)
                        clearTopicLists()
                        getPostAdapter().setList(arrayListOf())
                    }
                }

                is ApiResult.Loading -> {
                    // While boards load, the empty view is shown with its default arguments.
                    showEmptyView()
                }

                ApiResult.Completion -> {

                }

                else -> {}
            }
        }
    }

    /**
     * Fills the header from the first page of topics for the current board. The header is hidden
     * when there are no topics, not removed.
     */
    private fun loadTopicList() {
        sideViewModel.getTopicList(pageNum, plateCode, false).observe(this) {
            when (it) {
                is ApiResult.Success<*> -> {
                    // The flag is set before checkEmptyState runs below, so it can see this
                    // result.
                    topicLoaded = true
                    emptyLoad.showContent()
                    val data = it.data as TopicConvListResponse?
                    val topicList = data?.list ?: arrayListOf()
                    if (topicList.isEmpty()) {
                        clearTopicLists()
                        checkEmptyState()
                        // The header is only hidden, so a later non-empty result can show it again
                        // without adding a second header.
                        if (adapter.headerLayoutCount != 0) {
                            headView.visibility = View.GONE
                        }
                    } else {
                        if (adapter.headerLayoutCount == 0) {
                            addHeadView()
                        } else {
                            headView.visibility = View.VISIBLE
                        }
                        // 最多展示 5 个话题
                        val limitDataList = topicList.subList(0, min(topicList.size, 5))
                        if (pageStyle == 1) {
                            setupVerticalList(limitDataList)
                        } else {
                            setupHorizontalList(limitDataList)
                        }
                    }
                }

                is ApiResult.Loading -> {
                    // Clearing the flag keeps checkEmptyState from acting while a new topic
                    // request is still running.
                    topicLoaded = false
                }

                is ApiResult.Error -> {
                    topicLoaded = false
                }

                else -> {}
            }
        }
    }

    /**
     * isRefresh decides whether results replace the rows or are appended to them.
     */
    fun loadPostList() {
        sideViewModel.getPostList(pageNum, plateCode).observe(this) {
            when (it) {
                is ApiResult.Success<*> -> {
                    postLoaded = true
                    emptyLoad.showContent()
                    val data = it.data as PostListResponse?
                    val postList = data?.list ?: arrayListOf()
                    if (postList.isEmpty()) {
                        // An empty refresh clears the rows and checks whether the whole page is
                        // empty. An empty load-more only marks that there is no more data.
                        if (isRefresh) {
                            getPostAdapter().setList(arrayListOf())
                            checkEmptyState()
                        } else {
                            noMoreData(true)
                        }
                    } else if (isRefresh) {
                        getPostAdapter().setList(postList)
                    } else {
                        getPostAdapter().addData(postList)
                    }
                }

                is ApiResult.Loading -> {
                    postLoaded = false
                }

                is ApiResult.Error -> {
                    postLoaded = false
                    // A failed load-more lowers pageNum by one, so the next request uses the lower
                    // page number.
                    if (!isRefresh) pageNum--
                }

                else -> {}
            }
        }
    }

    /**
     * Both topic styles share one RecyclerView in the header, so switching style swaps its adapter
     * and layout manager. The horizontal style hides the divider line.
     */
    fun setupHorizontalList(list: List<TopicData>) {
        horizontalAdapter = horizontalAdapter ?: TopicHorizontalAdapter()
        horizontalAdapter?.setList(list)
        headView.findViewById<RecyclerView>(R.id.recyclerView)
            .apply {
                layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
                horizontalAdapter?.setOnItemClickListener { _, _, position ->
                    val item = horizontalAdapter?.getItem(position) as TopicData?
                    item?.let { openTopicDetail(it) }
                }
                adapter = horizontalAdapter
            }
        headView.findViewById<View>(R.id.view_line).visibility = View.GONE
    }

    /**
     * Unlike the horizontal list, this listens for child-view clicks rather than whole-row clicks,
     * and it shows the divider line.
     */
    fun setupVerticalList(list: List<TopicData>) {
        verticalAdapter = verticalAdapter ?: TopicVerticalAdapter()
        verticalAdapter?.setList(list)
        headView.findViewById<RecyclerView>(R.id.recyclerView)
            .apply {
                layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
                verticalAdapter?.setOnItemChildClickListener { _, _, position ->
                    val item = verticalAdapter?.getItem(position) as TopicData?
                    item?.let { openTopicDetail(it) }
                }
                adapter = verticalAdapter
            }
        headView.findViewById<View>(R.id.view_line).visibility = View.VISIBLE
    }

    /**
     * Shows the empty view only when both requests have succeeded, there are no posts, and each
     * topic adapter is absent or empty. Example: no posts but three horizontal topics leaves the
     * content visible.
     */
    fun checkEmptyState() {
        if (postLoaded && getPostAdapter().data.isEmpty() && topicLoaded) {
            if ((horizontalAdapter == null || horizontalAdapter?.data?.isEmpty() == true) &&
                (verticalAdapter == null || verticalAdapter?.data?.isEmpty() == true)) {
                showEmptyView()
            }
        }
    }

    /**
     * Passes the topic's cover, id, title and content to the topic detail screen.
     */
    fun openTopicDetail(it: TopicData) {
        val bundle = Bundle().apply {
            putString("KEY_IMG", it.coverImg)
            putString("KEY_ID", it.id)
            putString("KEY_TITLE", it.title)
            putString("KEY_CONTENT", it.content)
            putInt("KEY_TYPE", 1)
        }
        NewsJumpHelper.navigate("/topics/TopicSecondActivity", bundle)
    }

    /**
     * Enter and exit are recorded by channel name, and nothing is recorded when the arguments gave
     * no channel.
     */
    private fun trackChannelEnter() {
        channel?.let {
            LeaderStatistics.getInstance().recordChannel(true, it.name)
        }
    }


    private fun trackChannelExit() {
        channel?.let {
            LeaderStatistics.getInstance().recordChannel(false, it.name)
        }
    }

    /**
     * Clears both styles, because either may hold data from an earlier board.
     */
    fun clearTopicLists() {
        horizontalAdapter?.setList(arrayListOf())
        verticalAdapter?.setList(arrayListOf())
    }

    /**
     * Pairs with onPauseLoaded so each visible period records one enter and one exit.
     */
    override fun onResumeLoaded() {
        super.onResumeLoaded()
        trackChannelEnter()
    }

    override fun onPauseLoaded() {
        super.onPauseLoaded()
        trackChannelExit()
    }

    /**
     * Retry starts again from the board list rather than only reloading posts.
     */
    override fun getEmptyLoadX(): EmptyLoadBuilder {
        return EmptyLoadBuilder.create()
            .contentView((viewBinding as TopicFragmentPostlistBinding).emptyViewContent)
            .onRetry { loadChannels() }
            .build()
    }

    override fun setEmptyDataBackground() {
        // 禁用父类默认行为
    }

    /**
     * Row 0 gets no divider and no margins. Each later row gets a 0.5dp line inset 12dp on both
     * sides.
     */
    override fun getDividerItemDecoration(): RecyclerView.ItemDecoration {
        return ItemDivider.Builder(context)
            .size { position: Int, parent: RecyclerView ->
                if (position != 0)
                    DensityUtils.dp(parent.context, 0.5f).toInt()
                else 0
            }
            .margin(object : MarginProvider {
                override fun dividerLeftMargin(position: Int, parent: RecyclerView): Int {
                    return if (position == 0) 0 else DensityUtils.dp(context, 12f).toInt()
                }

                override fun dividerRightMargin(position: Int, parent: RecyclerView): Int {
                    return if (position == 0) 0 else DensityUtils.dp(context, 12f).toInt()
                }
            })
            .color(ContextCompat.getColor(context, R.color.black_p6))
            .build()
    }

    /**
     * The More link reads plateCode when it is clicked, so it follows later board switches. The
     * view is added as a header of the post adapter.
     */
    fun addHeadView() {
        headView = LayoutInflater.from(context).inflate(R.layout.topic_news_item_topic_style_horizontal, null)
        headView.findViewById<TextView>(R.id.recommend_more).setOnClickListener {
            val bundle = Bundle().apply {
                putString("PLATE_CODE", plateCode)
            }
            NewsJumpHelper.navigate("/topics/MoreTopicActivity", bundle)
        }
        adapter.addHeaderView(headView)
    }
}
