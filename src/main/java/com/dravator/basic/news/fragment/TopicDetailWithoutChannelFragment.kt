/*
 * Shows a topic detail screen: a header with the topic logo, a collapsible description and a
 * carousel, above a paged list of news cards in an LRecyclerView. Data either comes ready-made in
 * route arguments (topicDetailJson or topicDetail) or is fetched through TopicListDetailPresenter,
 * whose callbacks handleTopicDetail, handleTopicDetailJson and handleTopicList feed
 * showTopicDetail and showNewsList. Each shown page then starts a properties load and an exposure
 * report, plus a live-program lookup when broadcast items are present. Praise, follow and comment
 * taps go out through the presenter, and counts are kept in step by presenter callbacks and by
 * StateEvent/ReadCountEvent on the main thread. initData must run first, because bindViews and
 * initRecyclerView create the views and adapter that every later step dereferences.
 */
package com.dravator.basic.news.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import util.NewsVisitRecorder
import util.ScreenUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.dravator.basic.common.base.CommonResponse
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.widget.EndTextView
import com.dravator.basic.core.widget.carousel.CommonCarouselView
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.events.AddCountEvent
import com.dravator.basic.dao.model.events.AddIntegralEvent
import com.dravator.basic.dao.model.events.ReadCountEvent
import com.dravator.basic.dao.model.events.StateEvent
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams
import com.dravator.basic.dao.model.params.news.NewsLiveProgramParams
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams
import com.dravator.basic.dao.model.params.topic.TopicArticleParams
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsDetailResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.NewsPraiseBean
import com.dravator.basic.dao.model.response.practice.NewsLiveProgramResponse
import com.dravator.basic.dao.model.response.subscribe.AudioBean
import com.dravator.basic.dao.model.response.topic.TopicDetailJsonResponse
import com.dravator.basic.dao.model.response.topic.TopicDetailResult
import com.dravator.basic.dao.presenter.news.TopicListDetailPresenter
import com.dravator.basic.dao.wrapper.news.TopicListDetailWrapper
import com.dravator.carousel.OnItemClickListener
import com.dravator.basic.news.R

import adapters.NewsCardAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import ok.AppModeChecker
import ok.AppAgentUtils

import org.greenrobot.eventbus.ThreadMode

import helper.NewsJumpHelper
import util.ImageLoader
import helper.NewsPropertiesHelper
import helper.FollowStateHelper
import helper.FollowStatistics
import helper.ItemDividerHelper
import helper.EventStatHelper
import helper.CarouselHelper

import user.UserManager

import statistics.LeaderStatistics

import statistics.StatisticsManager

import state.NewsState

import history.HistoryItem

import historystore.HistoryManager

import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

@Route(path = "/news/TopicDetailWithoutChannelFragment")
class TopicDetailWithoutChannelFragment : TopicCardFragment(), TopicListDetailWrapper.View,
    OnItemClickListener<NewsItemBean> {

    private var recyclerView: LRecyclerView? = null
    private var emptyLayout: EmptyLayout? = null
    private var headerView: View? = null

    //轮播图：
    private var carouselView: CommonCarouselView<NewsItemBean>? = null
    /**
     * Both are filled by showCarousel from contentResult each time the header is rebuilt.
     */
    private var carouselTitles: List<String> = ArrayList()
    private var carouselUrls: List<String> = ArrayList()

    /**
     * Wraps the carousel list for the header; buildHeaderView dereferences it, so every caller
     * (initData, handleTopicDetail, page 1 of handleTopicDetailJson) creates it first.
     */
    private var contentResult: NewsContentResult? = null

    /**
     * 适配器对象
     */
    private lateinit var adapter: NewsCardAdapter
    /**
     * Wraps adapter so headerView can be attached; initData and showTopicDetail add the header
     * only while the header count is below 1, so it is added at most once.
     */
    private var wrapperAdapter: LRecyclerViewAdapter? = null
    private var itemDecoration: ItemDivider? = null // 分隔线
    private var presenter: TopicListDetailPresenter? = null

    /**
     * Both are copied from topicDetail in initData and sent with every page request by
     * loadTopicPage.
     */
    private var topicId: String? = null
    private var detailJsonPath: String? = null

    /**
     * Marked for ARouter injection; passed through to NewsJumpHelper whenever a list or carousel
     * item is opened.
     */
    @Autowired
    @JvmField
    var fromChannelId: String? = null

    @Autowired
    @JvmField
    var fromChannelName: String? = null

    private var clickPosition: Int = 0

    /**
     * When topicDetailJson is also supplied, initData overwrites this with the topic detail inside
     * it.
     */
    @Autowired
    @JvmField
    var topicDetail: TopicDetailResult? = null

    @Autowired
    @JvmField
    var topicDetailJson: TopicDetailJsonResponse? = null

    /**
     * Copied onto each tapped list item with setEedsBox before the item is opened.
     */
    @Autowired
    @JvmField
    var eerdsBx: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_topic_detail_without_channel
    }

    private fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.recyclerview)
        emptyLayout = view.findViewById(R.id.empty_view)
    }

    /**
     * Builds TopicArticleParams from the topic fields and pageSize and hands refresh straight to
     * the presenter. The presenter is created here when null, so a request made after onDestroy
     * has nulled it still has one. topicDetail must be non-null because its version is sent.
     */
    private fun loadTopicPage(refresh: Boolean, pageNum: Int) {
        if (presenter == null) {
            presenter = TopicListDetailPresenter(context, this)
        }
        val topicArticleParams = TopicArticleParams()
        topicArticleParams.detailJsonPath = detailJsonPath
        topicArticleParams.topicId = topicId
        topicArticleParams.pageNum = pageNum
        topicArticleParams.pageSize = pageSize
        topicArticleParams.version = topicDetail!!.version
        presenter!!.requestTopicDetail(refresh, topicArticleParams)
    }

    /**
     * Stops the refresh indicator, then tells addItems whether this is the first page, so
     * currentPage must already hold the page of this list.
     */
    private fun showNewsList(noMore: Boolean, list: List<NewsItemBean>) {
        recyclerView!!.refreshComplete(pageSize)
        adapter.addItems(currentPage == 1, list)
        requestNewsProperties(list)
        recyclerView!!.setNoMore(noMore, true)
        // 收集广播电视类内容的频道id
        var channelIds = ""
        for (item in list) {
            // Only content types 22 and 23, the broadcast/TV items named above, with a non-empty
            // id are collected.
            if (!TextUtils.isEmpty(item.id) && (item.contentType == 22 || item.contentType == 23)) {
                channelIds = channelIds + item.id + ","
            }
        }
        if (channelIds.isNotEmpty()) {
            channelIds = channelIds.substring(0, channelIds.length - 1);
        }
        if (!TextUtils.isEmpty(channelIds)) {
            val newsLiveProgramParams = NewsLiveProgramParams()
            newsLiveProgramParams.channelIds = channelIds
            // The reply arrives in handleNewsLiveProgramList, which writes program names into the
            // matching items.
            presenter!!.requestLiveProgram(newsLiveProgramParams)
        }
        exposeStatistic(list)
    }

    /**
     * Inflates the header only once and reuses it, finding its child views again on each call. The
     * logo and its divider appear only when mTopicLogo is non-empty, the description only when
     * description is non-empty, and contentResult must be non-null.
     */
    private fun buildHeaderView() {
        if (headerView == null) {
            headerView = View.inflate(context, R.layout.topic_header_item, null)
        }
        headerView!!.setBackgroundColor(ContextCompat.getColor(context!!, R.color.color_bg_ff_1d1d1e))
        carouselView = headerView!!.findViewById(R.id.banner)
        val ivPic = headerView!!.findViewById<ImageView>(R.id.iv_pic)
        val dividerView = headerView!!.findViewById<View>(R.id.view_divider)
        if (topicDetail != null && !TextUtils.isEmpty(topicDetail!!.mTopicLogo)) {
            dividerView.visibility = View.VISIBLE
            ivPic.visibility = View.VISIBLE
            ImageLoader.loadImage(0, context, ivPic, topicDetail!!.mTopicLogo)
        } else {
            dividerView.visibility = View.GONE
            ivPic.visibility = View.GONE
        }
        val textView = headerView!!.findViewById<EndTextView>(R.id.end_tv_desc)
        textView.setOpenSuffixColor(ContextCompat.getColor(context!!, R.color.color_4385F4))
        if (topicDetail != null && !TextUtils.isEmpty(topicDetail!!.description)) {
            textView.visibility = View.VISIBLE
            textView.initWidth(ScreenUtils.getScreenWidth(context))
            textView.maxLines = 4
            // Picks the label put before the description: none when the prefix is hidden, the
            // editor's note label in editor-note mode, and the abstract label otherwise.
            val abstract = if (AppModeChecker.isHideAbstractPrefix()) {
                ""
            } else {
                if (AppModeChecker.isEditorNoteMode()) {
                    "「编者按」"
                } else {
                    "「摘要」"
                }
            }
            val spannableString = SpannableString(abstract + topicDetail!!.description)
            if (!AppModeChecker.isHideAbstractPrefix()) {
                // Each span ends at the label's length: "「编者按」" has 5 chars and "「摘要」" has 4, so
                // bold and 16sp cover the label only. It is skipped when there is no label.
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    if (AppModeChecker.isEditorNoteMode()) 5 else 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    AbsoluteSizeSpan(
                        SizeUtils.sp2px(16.0f)
                    ),
                    0,
                    if (AppModeChecker.isEditorNoteMode()) 5 else 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            textView.setCloseSuffix("")
            textView.setOriginalText(spannableString)
        } else {
            textView.visibility = View.GONE
        }
        // The carousel is shown only when contentResult.list has at least one item.
        if (contentResult!!.list != null && contentResult!!.list.size > 0) {
            carouselView!!.visibility = View.VISIBLE
            showCarousel()
        } else {
            carouselView!!.visibility = View.GONE
        }
    }

    /**
     * The adapter is wrapped before it is set on the list, so the header can be added to the
     * wrapper later in initData. Load-more requests the next page, and pull-to-refresh restarts
     * from page 1.
     */
    private fun initRecyclerView() {
        adapter = NewsCardAdapter(context)
        wrapperAdapter = LRecyclerViewAdapter(adapter)
        itemDecoration = ItemDividerHelper.createDivider(hostActivity)
        recyclerView!!.addItemDecoration(itemDecoration!!)
        recyclerView!!.adapter = wrapperAdapter
        recyclerView!!.layoutManager = LinearLayoutManager(context)
        recyclerView!!.setRefreshProgressStyle(23)
        //设置箭头图片
        recyclerView!!.setArrowImageView(R.drawable.ic_pulltorefresh_arrow)
        recyclerView!!.setLoadingMoreProgressStyle(23)
        recyclerView!!.setFooterViewHint(
            getString(R.string.list_footer_loading),
            getString(R.string.list_footer_end),
            getString(R.string.list_footer_network_error)
        )


        //设置上拉加载更多监听
        recyclerView!!.setOnLoadMoreListener { onLoadMore() }

        recyclerView!!.setOnRefreshListener { onPullRefresh() }

        // Item taps and child-view taps are routed to onNewsItemClick and onNewsChildClick.
        adapter.setOnItemClickListener { pos, item, view ->
            onNewsItemClick(pos, item, view)
        }

        adapter.setOnItemChildClickListener { holder, view, position ->
            onNewsChildClick(holder, view, position)
        }
    }

    private fun onLoadMore() {
        loadNextPage()
    }

    private fun onPullRefresh() {
        onRefresh()
    }

    /**
     * A list tap stores topicId, not the item id, in NewsState.newsId, and passes adapter.data
     * along with the tapped bean and an AudioBean carrying the topic id.
     */
    private fun onNewsItemClick(pos: Int, item: Any, view: View) {
        val itemBean = item as NewsItemBean
        itemBean.setEedsBox(eerdsBx)
        val audioBean = AudioBean()
        audioBean.topicId = topicId
        audioBean.fromType = 3
        NewsState.newsId = topicId
        NewsJumpHelper.openNewsItem(
            view,
            context,
            adapter.data,
            itemBean,
            audioBean, fromChannelId, fromChannelName
        )
    }

    /**
     * position indexes adapter.getItems(). A follow tap needs a logged-in user, otherwise it goes
     * to login; praise and comment each accept either their text view or their layout.
     */
    private fun onNewsChildClick(holder: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val itemBean = adapter.getItems()[position] as NewsItemBean
        if (view.id == R.id.follow_btn) {
            if (UserManager.getInstance().isLogin()) {
                val mediaBean = itemBean.mediaBean
                // isSubScribe == 1 means already followed, so followSubscribe cancels; the
                // statistics flag is the negation, true when a follow is being added.
                followSubscribe(mediaBean.mediaId, mediaBean.isSubScribe == 1)
                FollowStatistics.record(mediaBean.isSubScribe != 1, 1, mediaBean.mediaId)
            } else {
                NewsJumpHelper.toLogin(hostActivity)
            }
        } else if (view.id == R.id.tv_praise || view.id == R.id.praiseLayout) {
            onClickPraiseBtn(position, itemBean)
        } else if (view.id == R.id.tv_comment || view.id == R.id.commentLayout) {
            gotoCommentARouter(itemBean)
        }
    }

    /**
     * Asks for currentPage + 1 without advancing currentPage, which is set from pageNum only when
     * the reply arrives, so a failed load-more asks for the same page again.
     */
    private fun loadNextPage() {
        loadTopicPage(false, currentPage + 1)
    }

    /**
     * Copies carouselImgUrl into carouselImg on each bean before binding. The indicator dot is
     * blue for theme index 0 and red for any other index.
     */
    private fun showCarousel() {
        carouselTitles = CarouselHelper.getTitles(contentResult!!)
        carouselUrls = CarouselHelper.getUrls(contentResult!!)
        val carouselBeans = contentResult!!.list
        if (carouselBeans != null) {
            for (carouselBean in carouselBeans) {
                carouselBean.carouselImg = carouselBean.carouselImgUrl
            }
            if (carouselBeans.isNotEmpty()) {
                val dotColor: Int = if (AppThemeInstance.getInstance().getThemeIndex() == 0) {
                    resources.getColor(R.color.color_theme_blue)
                } else {
                    resources.getColor(R.color.color_theme_red)
                }
                carouselView!!.bindData(
                    context,
                    carouselBeans,
                    AppThemeInstance.getInstance().getCarouselStyle(),
                    dotColor
                )
            }
        }
    }

    /**
     * Builds a JSON-style array of quoted ids, with isFirst putting commas only between entries:
     * ids a and b give ["a","b"], and an empty list gives [].
     */
    private fun exposeStatistic(list: List<NewsItemBean>) {
        val contents = StringBuilder("[")
        var isFirst = true
        for (item in list) {
            if (isFirst) {
                isFirst = false
            } else {
                contents.append(",")
            }
            contents.append("\"")
            contents.append(item.id)
            contents.append("\"")
        }
        contents.append("]")
        StatisticsManager.getInstance().report(6, contents.toString())
    }

    // 关注订阅
    private fun followSubscribe(mediaId: String, isFollowed: Boolean) {
        // true cancels the follow and false adds it; the results arrive in
        // handleAddFollowSubscribe and handleCancelFollowSubscribe, which update the adapter by
        // mediaId.
        val followMediaParams = FollowMediaParams()
        followMediaParams.mediaId = mediaId
        followMediaParams.userId = UserManager.getInstance().getUserId()
        if (isFollowed) {
            this.presenter!!.cancelFollowSubscribe(followMediaParams)
        } else {
            this.presenter!!.addFollowSubscribe(followMediaParams)
        }
    }

    /**
     * Resets to page 1 and clears the no-more footer state before requesting. A tap on the empty
     * layout also lands here.
     */
    private fun onRefresh() {
        currentPage = 1
        recyclerView!!.setNoMore(false)
        loadTopicPage(false, currentPage)
    }

    override fun isEventBus(): Boolean {
        return true
    }

    /**
     * 轮播图点击
     */
    override fun onItemClick(item: NewsItemBean?, position: Int) {
        // Carousel taps record the tapped item's own id, unlike list taps, and a null item is
        // ignored.
        if (item != null) {
            NewsState.newsId = item.id
            NewsJumpHelper.openNews(context, item, null, fromChannelId, fromChannelName)
        }
    }

    override fun setPresenter(presenter: TopicListDetailWrapper.Presenter) {
        // Only TopicListDetailPresenter is accepted; any other implementation throws
        // ClassCastException at this cast.
        this.presenter = presenter as TopicListDetailPresenter
    }

    override fun handleAddFollowSubscribe(response: CommonResponse, params: FollowMediaParams) {
        // Marks the media as followed in the adapter; the cancel callback below marks it
        // unfollowed.
        FollowStateHelper.updateFollowState(params.mediaId, true, adapter)
    }

    override fun handleAddPraise(data: NewsPraiseBean) {
        // Praise callbacks pass op 1 to add one to the count, and cancel callbacks pass 0 to take
        // one away.
        handleNewsPraise(data.id, 1)
    }

    override fun handleCancelFollowSubscribe(
        response: CommonResponse,
        params: FollowMediaParams
    ) {
        FollowStateHelper.updateFollowState(params.mediaId, false, adapter)
    }

    override fun handleCancelPraise(data: NewsPraiseBean) {
        handleNewsPraise(data.id, 0)
    }

    override fun handleError(
        refresh: Boolean,
        errorCode: String,
        errorType: Int,
        what: String
    ) {
        emptyLayout!!.setErrorType(4)
        emptyLayout!!.setErrorType(3)
        // Ends the refresh indicator so the list does not stay in its loading state; currentPage
        // is not changed.
        recyclerView!!.refreshComplete(pageSize)
    }

    /**
     * For every returned program it scans all adapter items, setting liveProgramName on type 22/23
     * items whose id equals the program's channelId and whose radioTelevisionBean is non-null. A
     * single notifyDataSetChanged follows all updates, and a null or empty list changes nothing.
     */
    override fun handleNewsLiveProgramList(response: NewsLiveProgramResponse) {
        val list = response.list
        if (list != null && list.size > 0) {
            for (item in list) {
                for (i in this.adapter.getItems().indices) {
                    if (item != null && TextUtils.equals(
                            item.channelId,
                            (this.adapter.getItems()[i] as NewsItemBean).id
                        ) && ((this.adapter.getItems()[i] as NewsItemBean).contentType == 22 || (this.adapter.getItems()[i] as NewsItemBean).contentType == 23) && (this.adapter.getItems()[i] as NewsItemBean).radioTelevisionBean != null
                    ) {
                        (this.adapter.getItems()[i] as NewsItemBean).radioTelevisionBean.liveProgramName =
                            item.liveProgramName
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * op 1 adds one and any other value subtracts one, floored at 0: a count of 0 with op 0 gives
     * -1, then 0, and a count of 5 with op 1 gives 6. The isInitialized check covers events that
     * arrive before initRecyclerView has created the adapter.
     */
    fun handleNewsPraise(id: String, op: Int) {
        if (::adapter.isInitialized) {
            val itemBean = adapter.getPropertiesById(id)
            val count: Int = if (op == 1) {
                itemBean.praiseCount + 1
            } else {
                var c = itemBean.praiseCount - 1
                c = if (c < 0) 0 else c
                c
            }
            itemBean.praiseCount = count
            adapter.updateProperties(itemBean)
        }
    }

    /**
     * Replaces topicDetail and the carousel wrapper, then rebuilds the header; the news list is
     * left as it is.
     */
    override fun handleTopicDetail(news: NewsDetailResult) {
        topicDetail = news.topicDetailResult
        contentResult = NewsContentResult()
        if (topicDetail != null && topicDetail!!.carouselList != null) {
            contentResult!!.list = topicDetail!!.carouselList
        }
        showTopicDetail(news.topicDetailResult)
    }

    override fun handleTopicDetailJson(news: TopicDetailJsonResponse) {
        // currentPage is set before showNewsList reads it. Only page 1 replaces the topic detail
        // and header, while every page's contentList goes to the list.
        currentPage = news.pageNum
        if (currentPage == 1) {
            topicDetail = news.topicDetail
            contentResult = NewsContentResult()
            if (topicDetail != null && news.carouseList != null) {
                contentResult!!.list = news.carouseList
            }
            showTopicDetail(news.topicDetail)
        }
        showNewsList(news.noMoreData(), news.contentList)
    }

    override fun handleTopicList(news: NewsContentResult) {
        currentPage = news.pageNum
        // No-more is set when the page is shorter than pageSize: with pageSize 20, a 12-item page
        // sets it, while a full 20-item page leaves it off so one more request is made.
        showNewsList(pageSize > news.list.size, news.list)
    }

    override fun initData() {
        // Views must be bound and the recycler set up before anything below touches emptyLayout,
        // recyclerView or wrapperAdapter.
        bindViews(mRootView)
        emptyLayout!!.setBackgroundColor(Color.WHITE)
        emptyLayout!!.setOnLayoutClickListener { v -> onRefresh() }

        initRecyclerView()

        // A supplied JSON response replaces topicDetail and its carousel list, and this has to run
        // before the topicDetail block below reads them.
        if (topicDetailJson != null) {
            topicDetail = topicDetailJson!!.topicDetail
            topicDetail!!.carouselList = topicDetailJson!!.carouseList
        }

        if (topicDetail != null) {
            topicId = topicDetail!!.id
            detailJsonPath = topicDetail!!.detailJsonPath
            // A version of 0 becomes the current time, since loadTopicPage sends
            // topicDetail.version with every request.
            if (topicDetail!!.version == 0L) {
                topicDetail!!.version = System.currentTimeMillis()
            }
            contentResult = NewsContentResult()
            if (topicDetail != null && topicDetail!!.carouselList != null) {
                contentResult!!.list = topicDetail!!.carouselList
            }
            buildHeaderView()
            if (wrapperAdapter!!.getHeaderViewsCount() < 1) {
                wrapperAdapter!!.addHeaderView(headerView)
                wrapperAdapter!!.notifyDataSetChanged()
            }
        }

        if (presenter == null) {
            presenter = TopicListDetailPresenter(context, this)
        }

        currentPage = 1
        // With a supplied JSON response, page 1 is shown straight from it with no request;
        // otherwise page 1 is fetched.
        if (topicDetailJson != null) {
            showNewsList(
                pageSize > topicDetailJson!!.contentList.size,
                topicDetailJson!!.contentList
            )
        } else {
            recyclerView!!.setNoMore(false)
            loadTopicPage(false, currentPage)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the presenter and nulls it; loadTopicPage creates a fresh one if it is called
        // again.
        if (presenter != null) {
            presenter!!.destroy()
            presenter = null
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeItemPraiseCount(event: StateEvent) {
        handleNewsPraise(event.id, event.praiseState)
    }

    fun gotoCommentARouter(item: NewsItemBean) {
        NewsJumpHelper.toComment(hostContext, item)
    }

    /**
     * The header reads the topicDetail field, so callers assign that field before calling.
     */
    fun showTopicDetail(topicDetail: TopicDetailResult?) {
        emptyLayout!!.setErrorType(4)
        buildHeaderView()

        if (wrapperAdapter!!.getHeaderViewsCount() < 1) {
            wrapperAdapter!!.addHeaderView(headerView)
            wrapperAdapter!!.notifyDataSetChanged()
        }

    }

    /**
     * properties.isPraise is the state before the tap. Only a new praise posts count and integral
     * events, tracks it, records the visit and saves a history entry; a cancel only reports.
     * Articles send their own id, subscribed items with a mediaBean send mediaBean.id and the user
     * id, and other items send no request.
     */
    fun onClickPraiseBtn(position: Int, item: NewsItemBean) {
        clickPosition = position
        val properties = adapter.getProperties(item)
        val contentBuilder = java.util.HashMap<String, String>()
        contentBuilder["id"] = item.id
        contentBuilder["title"] = item.title
        contentBuilder["url"] = item.url
        contentBuilder["channel_name"] = item.channelName
        contentBuilder["content_type"] = item.contentType.toString() + ""

        if (!properties.isPraise) {
            EventBus.getDefault().post(AddCountEvent(item.id, 0, 2))
            EventBus.getDefault().post(AddIntegralEvent(item.id, 0, 2))
            LeaderStatistics.getInstance()
                .trackPraise(item.id, item.title, item.url, item.channelId, item.channelName)
            val url = item.url
            NewsVisitRecorder.getInstance().record(url)
            val userStudyInfo = HistoryItem()
            userStudyInfo.setId(item.id)
            userStudyInfo.setTitle(item.title)
            userStudyInfo.setUrl(item.url)
            userStudyInfo.setPublishTime(item.publishTime)
            userStudyInfo.setChannelId(item.channelId)
            userStudyInfo.setCoverImage(item.mCoverImg_s)
            HistoryManager.getInstance().saveHistory(userStudyInfo)

            EventStatHelper.getInstance().reportPraise(contentBuilder)

        } else {
            EventStatHelper.getInstance().reportCancelPraise(contentBuilder)
        }
        if (item.isArticle) {
            val addPraiseParams = NewsAddPraiseParams()
            addPraiseParams.id = item.id
            if (properties.isPraise) {
                presenter!!.cancelPraise(addPraiseParams)
            } else {
                presenter!!.addPraise(addPraiseParams)
            }
        } else if (item.isSubscribe && item.mediaBean != null) {
            val addPraiseParams = AddPraiseParams()
            addPraiseParams.contentId = item.mediaBean.id
            addPraiseParams.userId = UserManager.getInstance().getUserId()
            if (properties.isPraise) {
                presenter!!.mediaDelPraise(addPraiseParams)
            } else {
                presenter!!.mediaAddPraise(addPraiseParams)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun readCountChange(event: ReadCountEvent) {
        // Updates the read count only when the adapter exists, read counts are enabled and the
        // value has changed, so an unchanged count causes no update.
        if (::adapter.isInitialized) {
            if (AppAgentUtils.isReadCountEnabled()) {
                val properties = adapter.getProperties(event.getItemBean())
                if (properties.readCount != event.getItemBean().getVisitCount()) {
                    properties.readCount = event.getItemBean().getVisitCount()
                    adapter.updateProperties(properties)
                }
            }
        }
    }

    fun requestNewsProperties(list: List<NewsItemBean>) {
        // The callback sets the loaded properties only once the adapter exists, and returns null
        // as its result.
        NewsPropertiesHelper.load(list) { newsPropertiesResult ->
            if (::adapter.isInitialized) {
                adapter.setPropertiesResult(newsPropertiesResult)
            }
            null
        }
    }
}
