/*
 * Shows a topic detail screen with a header (logo, collapsible description, carousel), a clickable
 * flow list of channel names, and one TopicView per channel stacked inside a scroll view. Data
 * either comes from the routed topicDetailJson, which initData renders at once, or is requested
 * through TopicChannelDetailPresenter. The presenter's handle callbacks then feed showTopicDetail
 * for the header and showChannels for the channel section. showChannels rebuilds channelNames,
 * topicViews and the container's children in one loop, so a list position matches a TopicView.
 * Scrolling and every channel rebuild run playVisibleVideo, which tracks a single playingVideo.
 */
package com.dravator.basic.news.fragment

import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import text.TextHelper
import span.CenterImageSpan
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.dravator.basic.common.base.CommonResponse
import com.dravator.basic.common.widget.CustomScrollView
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.widget.EndTextView
import com.dravator.basic.core.widget.carousel.CommonCarouselView
import com.dravator.basic.core.widget.flow.FlowLayoutManager
import com.dravator.basic.core.widget.media.XYVideoPlayer
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.events.ReadCountEvent
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams
import com.dravator.basic.dao.model.params.topic.TopicArticleParams
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsDetailResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.practice.NewsLiveProgramResponse
import com.dravator.basic.dao.model.response.topic.TopicChannelArticleListResponse
import com.dravator.basic.dao.model.response.topic.TopicChannelBean
import com.dravator.basic.dao.model.response.topic.TopicDetailJsonResponse
import com.dravator.basic.dao.model.response.topic.TopicDetailResult
import com.dravator.basic.dao.presenter.news.TopicChannelDetailPresenter
import com.dravator.basic.dao.wrapper.news.TopicChannelDetailWrapper
import com.dravator.basic.news.R
import com.dravator.basic.news.widget.TopicView
import com.dravator.carousel.OnItemClickListener
import state.NewsState
import adapter.TopicChannelAdapter
import ok.AppAgentUtils
import ok.AppModeChecker
import org.greenrobot.eventbus.Subscribe
import statistics.StatisticsManager
import org.greenrobot.eventbus.ThreadMode
import qj.VideoPlayerManager
import helper.AutoPlayHelper
import util.ImageLoader
import helper.NewsJumpHelper
import ti.StatusBarHelper
import java.util.ArrayList

@Route(path = "/news/TopicDetailWithChannel2Fragment")
class TopicDetailWithChannel2Fragment : TopicCardFragment(),
    TopicChannelDetailWrapper.View, OnItemClickListener<NewsItemBean?> {

    lateinit var headerView: ConstraintLayout
    lateinit var channelContainer: LinearLayout
    /**
     * The adapter is created in showTopicDetail, not bindViews, and showChannels calls setList on
     * it, so showTopicDetail must have run before any channel list arrives.
     */
    lateinit var channelAdapter: TopicChannelAdapter
    lateinit var childChannelView: RecyclerView

    /**
     * When topicDetailJson is also supplied, initData replaces this value with the detail taken
     * from the JSON.
     */
    @JvmField
    @Autowired
    var topicDetail: TopicDetailResult? = null

    @JvmField
    @Autowired
    var topicDetailJson: TopicDetailJsonResponse? = null

    /**
     * Both values are copied from topicDetail in initData and sent as request parameters by
     * loadTopicDetail; they stay null when no topic detail was routed in.
     */
    var topicId: String? = null
    var detailJsonPath: String? = null

    @JvmField
    @Autowired
    var jumpSource: String? = null

    @JvmField
    @Autowired
    var jumpSourceId: String? = null

    lateinit var emptyLayout: EmptyLayout
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var carousel: CommonCarouselView<NewsItemBean?>
    lateinit var topicLogo: ImageView
    /**
     * Holds the carousel items and is rebuilt on every detail response; while it is null,
     * showTopicDetail leaves the carousel's visibility unchanged.
     */
    var newsContent: NewsContentResult? = null
    lateinit var descView: EndTextView
    lateinit var scrollView: CustomScrollView
    /**
     * channelNames and topicViews are filled in the same loop, so index i of one matches index i
     * of the other; scrollToChannel relies on this.
     */
    val channelNames: MutableList<String?> = ArrayList()
    val carouselItems: MutableList<NewsItemBean?> = ArrayList()
    val topicViews: MutableList<TopicView?> = ArrayList()
    var presenter: TopicChannelDetailPresenter? = null
    var autoPlayHelper: AutoPlayHelper? = null
    /**
     * The player last found by playVisibleVideo; it is cleared, and all videos released, once no
     * part of it is visible.
     */
    var playingVideo: XYVideoPlayer? = null
    /**
     * Runs first in initData and assigns every lateinit view; channelAdapter is created later, in
     * showTopicDetail.
     */
    private fun bindViews(view: View) {
        topicLogo = view.findViewById(R.id.iv_pic)
        descView = view.findViewById(R.id.end_tv_desc)
        carousel = view.findViewById(R.id.banner)
        childChannelView = view.findViewById(R.id.rvChildChannel)
        scrollView = view.findViewById(R.id.scrollView)
        channelContainer = view.findViewById(R.id.container)
        headerView = view.findViewById(R.id.ll_header_view)
        emptyLayout = view.findViewById(R.id.empty_view)
        refreshLayout = view.findViewById(R.id.refreshLayout)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_topic_detail_with_channel_2
    }

    /**
     * Sets the header from topicDetail and newsContent, then installs a fresh channel adapter.
     * Each call drops the previous adapter's names until showChannels supplies them again.
     */
    private fun showTopicDetail() {
        val logo: String? = topicDetail?.getMTopicLogo()
        if (!TextUtils.isEmpty(logo)) {
            topicLogo.visibility = View.VISIBLE
            ImageLoader.load(0, appContext, topicLogo, logo)
        } else {
            topicLogo.visibility = View.GONE
        }
        // Skipped when topicDetail is null, which leaves the description view's visibility as it
        // was.
        topicDetail?.run {
            if (TextUtils.isEmpty(description)) {
                descView.visibility = View.GONE
            } else {
                descView.visibility = View.VISIBLE
                descView.setTextStyle(TextHelper.getTextStyle(appContext))
                descView.maxLines = 4
                // Outside simple mode, two spaces are prefixed and the summary tag icon replaces
                // the first one (span 0 to 1), so the second space separates icon and text; simple
                // mode shows no icon and no prefix.
                val prefix = if (AppModeChecker.isSimpleMode()) "" else "  "
                val spanText = SpannableString(prefix + description)
                if (!AppModeChecker.isSimpleMode()) {
                    val drawable =
                        ContextCompat.getDrawable(appContext, R.mipmap.news_icon_summary_tag)
                    drawable?.let {
                        // An image span draws its drawable within the drawable's bounds, so the
                        // bounds are set to the drawable's intrinsic minimum size; with empty
                        // bounds nothing would be drawn.
                        it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                        val centerImageSpan = CenterImageSpan(it)
                        spanText.setSpan(
                            centerImageSpan,
                            0,
                            1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                descView.setCloseSuffix("")
                // The text is applied 500 ms later through setDescription, after maxLines and the
                // text style are already set.
                descView.postDelayed({ this@TopicDetailWithChannel2Fragment.setDescription(spanText) }, 500)
            }
        }
        // The carousel is shown only for a non-empty list; initCarousel repeats the same check
        // before binding.
        newsContent?.run {
            if (list != null && list.size > 0) {
                carousel.visibility = View.VISIBLE
                initCarousel()
            } else {
                carousel.visibility = View.GONE
            }
        }
        channelAdapter = TopicChannelAdapter()
        childChannelView.adapter = channelAdapter
        childChannelView.layoutManager = FlowLayoutManager()
        // A tap on a channel name scrolls to the TopicView at the same position.
        channelAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view1: View, position: Int ->
            scrollToChannel(adapter, view1, position)
        }
    }

    /**
     * Builds the request from topicId, detailJsonPath and the inherited pageNum and pageSize. The
     * presenter is created lazily and reused, or is the one handed in through setPresenter.
     * Results come back through the handle callbacks below.
     */
    fun loadTopicDetail(isRefresh: Boolean) {
        val topicArticleParams = TopicArticleParams()
        topicArticleParams.detailJsonPath = detailJsonPath
        topicArticleParams.topicId = topicId
        topicArticleParams.pageNum = pageNum
        topicArticleParams.pageSize = pageSize
        presenter = presenter ?: TopicChannelDetailPresenter(appContext, this)
        presenter!!.requestTopicDetail(isRefresh, topicArticleParams)
    }

    /**
     * Ends the loading and refresh state, then rebuilds the channel section from scratch. A null
     * or empty list leaves the container empty and the name list empty, and does not schedule
     * autoplay. The refresh listener is reinstalled on every call.
     */
    fun showChannels(list: List<TopicChannelBean?>?) {
        emptyLayout.setErrorType(4)
        refreshLayout.finishRefresh()
        channelNames.clear()
        carouselItems.clear()
        topicViews.clear()
        channelContainer.removeAllViews()
        if (list != null && list.size > 0) {
            for (channel in list) {
                channelNames.add(channel?.name)
                val topicView = TopicView(appContext)
                topicView.setTopicBean(channel)
                topicViews.add(topicView)
                channelContainer.addView(topicView)
            }
            // Autoplay is delayed by 300 ms so the new TopicViews can be laid out before their
            // visibility is checked.
            autoPlayVideo()
        }
        channelAdapter.setList(channelNames)
        initRefreshLayout()
    }

    /**
     * Only pull to refresh is enabled; a refresh reloads page data with isRefresh true.
     */
    fun initRefreshLayout() {
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener { f -> onRefreshLoadMore(f) }
    }

    override fun initData() {
        bindViews(mRootView)
        emptyLayout.setBackgroundColor(Color.WHITE)
        emptyLayout.setOnLayoutClickListener { loadTopicDetail(true) }
        // The scroll listener, and with it autoPlayHelper, exists only when scroll autoplay is
        // enabled; without it, playVisibleVideo finds no player.
        if (AppAgentUtils.isScrollAutoPlayEnabled()) addScrollAutoPlayListener()
        // Routed JSON takes priority: its topic detail replaces any routed topicDetail, falling
        // back to an empty TopicDetailResult, and its carousel list is attached to it.
        if (topicDetailJson != null) {
            topicDetail = topicDetailJson!!.getTopicDetail() ?: TopicDetailResult()
            topicDetail?.setCarouselList(topicDetailJson!!.getCarouseList())
        }
        if (topicDetail != null) {
            topicId = topicDetail?.getId()
            detailJsonPath = topicDetail?.getDetailJsonPath()
            newsContent = NewsContentResult()
            if (topicDetail?.getCarouselList() != null) {
                newsContent?.setList(topicDetail?.getCarouselList())
            }
            showTopicDetail()
        }
        // With JSON, the channels render immediately and no request is made; otherwise the detail
        // is fetched, and tapping the empty layout repeats that fetch.
        if (topicDetailJson != null) {
            showChannels(topicDetailJson!!.getChannelList())
        } else {
            loadTopicDetail(true)
        }
    }

    /**
     * The report is sent only when a topic detail was loaded, with the topic id and enterTime, and
     * before the base class is destroyed.
     */
    override fun onDestroy() {
        if (topicDetail != null) {
            StatisticsManager.getInstance()
                .report(
                    6,
                    1003,
                    topicDetail?.getId(),
                    enterTime.toString()
                )
        }
        super.onDestroy()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * The scroll positions are ignored; every scroll step only rechecks which video is visible.
     */
    fun onScrollChanged(
        scrollView: NestedScrollView, l: Int, t: Int, oldL: Int,
        oldT: Int
    ) {
        playVisibleVideo()
    }

    override fun isEventBus(): Boolean {
        return true
    }

    /**
     * Delivered on the main thread. The event reaches every TopicView in the container, but only
     * while the read count feature is enabled; other child views are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun readCountChange(event: ReadCountEvent?) {
        if (AppAgentUtils.isReadCountEnabled()) {
            val count = channelContainer.childCount
            for (i in 0 until count) {
                val childView = channelContainer.getChildAt(i)
                if (childView is TopicView) {
                    childView.onReadCountEvent(event)
                }
            }
        }
    }

    override fun setPresenter(presenter: TopicChannelDetailWrapper.Presenter?) {
        // A presenter of any other Presenter type fails this cast with ClassCastException; null
        // stays null.
        this.presenter = presenter as TopicChannelDetailPresenter?
    }

    /**
     * A null response still redraws the header, from an empty TopicDetailResult; the channel
     * section is not touched.
     */
    override fun handleTopicDetail(newsDetailResult: NewsDetailResult?) {
        topicDetail = newsDetailResult?.topicDetailResult ?: TopicDetailResult()
        newsContent = NewsContentResult()
        newsContent?.setList(topicDetail?.carouselList)
        showTopicDetail()
    }

    override fun handleTopicDetailJson(newsDetailResult: TopicDetailJsonResponse?) {
        // The header is redrawn only for the first page, while the channel section is rebuilt on
        // every response.
        if (pageNum == 1) {
            topicDetail = newsDetailResult?.topicDetail ?: TopicDetailResult()
            newsContent = NewsContentResult()
            newsContent?.setList(newsDetailResult?.carouseList)
            showTopicDetail()
        }
        showChannels(newsDetailResult?.getChannelList())
    }

    override fun handleNewsLiveProgramList(response: NewsLiveProgramResponse?) {

    }

    override fun handleTopicChannel(response: TopicChannelArticleListResponse?) {
        showChannels(response?.getChannelList())
    }

    override fun handleAddFollowSubscribe(
        result: CommonResponse?,
        followParams: FollowMediaParams?
    ) {

    }

    override fun handleCancelFollowSubscribe(
        result: CommonResponse?,
        followParams: FollowMediaParams?
    ) {

    }

    /**
     * Stops the refresh spinner and switches the empty layout to its error display.
     */
    override fun handleError(refresh: Boolean, type: String?, errorCode: Int, message: String?) {
        emptyLayout.setErrorType(4)
        emptyLayout.setErrorType(3)
        refreshLayout.finishRefresh()
    }

    fun setDescription(spanText: SpannableString) {
        descView.setOriginalText(spanText)
    }

    fun scrollToChannel(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position is the channel adapter index and points into topicViews because both are built
        // in the same order.
        val top = topicViews[position]!!.top
        // The target adds the header height, the child channel list height and SizeUtils.dp2px(20.0f) to
        // the TopicView's top within channelContainer. For top 600, header 400 and list 120, it
        // scrolls to 1120 plus that extra offset.
        scrollView.smoothScrollTo(0, top + headerView.height + childChannelView.height + SizeUtils.dp2px(20.0f))
    }

    /**
     * Works out the vertical window for autoplay. The top is dimen49 plus the status bar height,
     * and the bottom is the screen height minus dimen49 and the status bar height. For a screen of
     * 2000 px, dimen49 of 147 and a status bar of 60, the window runs from 207 to 1793.
     */
    fun addScrollAutoPlayListener() {
        val screenHeight: Int = CommonUtil.getScreenHeight(appContext)
        val bottomHeight = appContext.getResources()
            .getDimensionPixelSize(com.dravator.basic.core.R.dimen.dimen49) + StatusBarHelper.getHeight(
            appContext
        )
        val startTop = appContext.getResources()
            .getDimensionPixelSize(com.dravator.basic.core.R.dimen.dimen49) + CommonUtil.getStatusBarHeight(appContext)
        autoPlayHelper = AutoPlayHelper(R.id.video_view, startTop, screenHeight - bottomHeight)
        // NestedScrollView passes itself as the view argument, so it is not null there.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            onScrollChanged(
                view!!,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        })
    }

    /**
     * Also reached after each channel rebuild, so a visible video can be picked before the user
     * scrolls.
     */
    fun autoPlayVideo() {
        scrollView.postDelayed({ playVisibleVideo() }, 300)
    }

    /**
     * Records the item's id in NewsState.newsId before opening it with this screen's jump source;
     * a null item is ignored.
     */
    override fun onItemClick(item: NewsItemBean?, position: Int) {
        item?.apply {
            NewsState.newsId = getId()
            NewsJumpHelper.jump(appContext, this, null, jumpSource, jumpSourceId)
        }
    }

    fun onRefreshLoadMore(f: RefreshLayout) {
        loadTopicDetail(true)
    }

    /**
     * 自动播放可见的视频
     */
    fun playVisibleVideo() {
        // getLocalVisibleRect is false only when no part of a view is visible, so a partly visible
        // player is kept. The loop stops at the first visible TopicView whose RecyclerView yields
        // a player from autoPlayHelper.
        if (topicViews.size > 0) {
            if (playingVideo != null) {
                val scrollRect = Rect()
                val win = playingVideo!!.getLocalVisibleRect(scrollRect)
                if (!win) {
                    playingVideo = null
                    VideoPlayerManager.releaseAllVideos()
                }
            }
            for (view in topicViews) {
                val scrollRect = Rect()
                val win = view!!.getLocalVisibleRect(scrollRect)
                if (win) {
                    val videoCard = autoPlayHelper?.findPlayer(view.getRecyclerView())
                    if (videoCard != null) {
                        playingVideo = videoCard
                        break
                    }
                }
            }
        }
    }

    /**
     * Copies each item's carousel image URL into its carousel image field, then binds the list
     * using the theme's carousel and indicator styles.
     */
    fun initCarousel() {
        if (newsContent?.getList() != null && newsContent?.getList()!!.size > 0) {
            for (newsItem in newsContent?.getList()!!) {
                newsItem?.setCarouselImg(newsItem.getCarouselImgUrl())
            }
            val mIndicatorStyle = AppThemeInstance.getInstance().getIndicatorStyle()
            carousel.bindData(
                appContext,
                newsContent?.getList(),
                AppThemeInstance.getInstance().getCarouselStyle(),
                mIndicatorStyle
            )
        }
    }
}
