/*
 * Shows a paged news list under a collapsing image header, opened by route with injected extras.
 * When `channelCode` is non-empty, pages come from a direct site-code request and the header image
 * comes from channel JSON. Otherwise pages come through the presenter using `styleCard`'s channel
 * id, and the header image comes from `styleCard`. Both paths end in `handleNewsListResponse` or
 * `handleError`, which share `pageNum`, `totalCount` and the adapter. Scrolling puts the publish
 * time of the top item into the title, collapsing the header switches the status bar style, and
 * video players are released as their rows leave the screen.
 */
package com.dravator.basic.news.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import helper.ContextHelper
import util.ImageLoader
import util.ToastUtils2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.core.widget.media.XYVideoPlayer
import com.dravator.basic.dao.logic.news.RequestNewsListLogic
import com.dravator.basic.dao.model.params.news.GetNewsBySiteCodeParams
import com.dravator.basic.dao.model.params.news.NewsContentListParams
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.StyleCardBean
import com.dravator.basic.dao.model.response.subscribe.AudioBean
import com.dravator.basic.dao.presenter.news.NewsListPresenter
import com.dravator.basic.dao.wrapper.news.NewsListWrapper
import com.dravator.basic.news.R
import io.reactivex.Observer as RequestObserver
import newsapi.ChannelApi
import com.dravator.basic.dao.api.NewsApi
import adapters.NewsCardAdapter as NewsContentAdapter
import ok.AppModeChecker
import dateutil.DateUtils
import utils.LifecycleBinder
import newscore.NewsParser
import okhttp3.ResponseBody
import io.reactivex.disposables.Disposable
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter as LRecyclerAdapter
import qj.VideoPlayerManager
import io.reactivex.functions.Function as ResponseMapper
import helper.NewsJumpHelper
import ti.StatusBarHelper
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 快讯列表页
 */
@Route(path = "/news/NewsFlashActivity")
class NewsFlashActivity : BaseActivity<NewsListPresenter>(), NewsListWrapper.View {

    private lateinit var leftBtn: ImageButton
    private lateinit var titleTv: TextView
    private lateinit var recyclerView: LRecyclerView
    private lateinit var emptyLayout: EmptyLayout
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var titleBg: ImageView
    private lateinit var leftBtnNormal: ImageButton
    /**
     * Set by `setPresenter` or created on first use in `requestNews`; an existing one is kept and
     * reused.
     */
    private var newsPresenter: NewsListWrapper.Presenter? = null
    /**
     * One params object is reused for every presenter request; only its channel and paging fields
     * are rewritten each time.
     */
    private var listParams: NewsContentListParams? = null
    private lateinit var newsAdapter: NewsContentAdapter
    private lateinit var lRecyclerAdapter: LRecyclerAdapter
    /**
     * Filled by `ARouter.inject` in `initData`. It is read only when `channelCode` is empty, and
     * then it must be non-null because it is dereferenced with `!!`.
     */
    @kotlin.jvm.JvmField
    @Autowired
    var styleCard: StyleCardBean? = null
    @kotlin.jvm.JvmField
    @Autowired
    var routeExtra: String? = null
    /**
     * Holds only the most recent page, not the whole list; each non-empty response clears it and
     * refills it before it is handed to the adapter.
     */
    private var newsItems: MutableList<NewsItemBean> = ArrayList()

    /**
     * Total reported by the latest response; once the adapter holds at least this many items, the
     * footer switches to no-more.
     */
    private var totalCount: Int = 0

    private var firstPageLoaded: Boolean = false

    // The views keep the listeners of the first setup, so a new intent's setup adds none again.
    private var listenersAdded: Boolean = false
    /**
     * Filled by injection; a non-empty value sends every request through `requestNewsBySite`
     * instead of the presenter.
     */
    @kotlin.jvm.JvmField
    @Autowired
    var channelCode: String? = null

    /**
     * Must run before anything touches the `lateinit` view fields, which is why `initData` calls
     * it first.
     */
    private fun bindViews(rootView: View) {
        leftBtn = rootView.findViewById(R.id.left_btn)
        titleTv = rootView.findViewById(R.id.title_tv)
        recyclerView = rootView.findViewById(R.id.recyclerview)
        emptyLayout = rootView.findViewById(R.id.empty_view)
        appBarLayout = rootView.findViewById(R.id.app_bar)
        toolbar = rootView.findViewById(R.id.toolbar)
        titleBg = rootView.findViewById(R.id.title_bg)
        leftBtnNormal = rootView.findViewById(R.id.left_btn_normal)
    }

    /**
     * Taken from `styleCard` only on the presenter path; it is also copied into the bean passed on
     * item clicks.
     */
    private var channelId: String? = null

    /**
     * Both paths read the current `pageNum`, so the same call serves a refresh, a load-more or a
     * retry, depending on how `pageNum` was last set.
     */
    private fun requestNews() {
        if (!TextUtils.isEmpty(channelCode)) {
            requestNewsBySite()
            return
        }
        if (newsPresenter == null) {
            newsPresenter = NewsListPresenter(mContext, this)
        }
        if (listParams == null) {
            listParams = NewsContentListParams()
        }
        listParams!!.channelId = channelId
        listParams!!.pageNum = pageNum
        listParams!!.pageSize = pageSize
        newsPresenter!!.requestNewsList(listParams)
    }

    /**
     * Adds a page to the adapter and advances paging only if at least one item has a non-empty id.
     * For example, ids "a", "" and "b" join to "a,b" and the page is added; if every id is empty,
     * nothing is added and `pageNum` stays the same.
     */
    private fun handleNewsPage(bean: NewsContentResult) {

        var ids = ""
        for (item in bean.list) {
            if (!TextUtils.isEmpty(item.id)) {
                ids = ids + item.id + ","
            }
        }
        if (ids.isNotEmpty()) {
            // Drops the trailing comma left by the loop.
            ids = ids.substring(0, ids.length - 1)
        }
        if (!TextUtils.isEmpty(ids)) {
            emptyLayout.setErrorType(4)
            if (newsItems.size == 0 && newsAdapter.itemCount == 0) {

                emptyLayout.setErrorType(9)
            } else {
                // Passes true only for page 1, so the first page and later pages are told apart.
                newsAdapter.addItems(pageNum == 1, newsItems)
            }
            if (newsAdapter.itemCount >= totalCount) {
                recyclerView.setNoMore(true)
            }
            // Advanced only after a page is added, so the next load-more asks for the following
            // page, while a failed request leaves it in place for a retry.
            pageNum++
        }
    }

    override fun getContentView(): Int {
        // The status bar mode is applied before the layout id is returned.
        ContextHelper.setStatusBarMode(this, 0)
        ContextHelper.applyStatusBarStyle(this)
        return R.layout.activity_news_flash_more
    }

    @SuppressLint("CheckResult")
    fun loadChannelJson(code: String?) {
        // The channel code is formatted into the URL; the request runs on the io scheduler, is
        // delivered on the main thread and is bound to this activity's lifecycle.
        RetrofitManager.getInstance().create(ChannelApi::class.java).getChannelJson(String.format("https://media.example/json/channel/%s.channeljson", code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleBinder.bind(activity))
                .subscribe(object : RequestObserver<ChannelBean> {
                    override fun onNext(data: ChannelBean) {
                        if (data != null) {
                            // The channel thumbnail becomes the header; the same drawable is
                            // passed for the placeholder and the error arguments.
                            ImageLoader.display(0, titleBg.context, titleBg, data.thumb, 0.0f, null,
                                    R.drawable.ic_news_flash_bg, R.drawable.ic_news_flash_bg)
                        } else {
                            titleBg.setBackgroundResource(R.drawable.ic_news_flash_bg)
                        }
                    }

                    override fun onComplete() {
                    }

                    // On a failed request the header still gets the default drawable, so it is
                    // never left blank.
                    override fun onError(e: Throwable) {
                        titleBg.setBackgroundResource(R.drawable.ic_news_flash_bg)
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
    }

    /**
     * Reacts only to the tag of `RequestNewsListLogic`, compared without case; `requestNewsBySite`
     * reports its failures with that same tag, so both paths land here.
     */
    override fun handleError(isRefreshing: Boolean, requestTag: String?, code: Int, errorMsg: String?) {
        if (RequestNewsListLogic::class.java.name.equals(requestTag, ignoreCase = true)) {
            recyclerView.refreshComplete(pageSize)
            if (newsAdapter.itemCount <= 0) {
                emptyLayout.setErrorType(9)
            } else {
                // With items already shown, the footer's network-error action retries the same
                // page, because `pageNum` was not advanced on failure.
                recyclerView.setOnNetWorkErrorListener { onNetWorkRetry() }
            }
            ToastUtils2.show(errorMsg)
        }
    }

    /**
     * Reached from the presenter path and from `requestNewsBySite`.
     */
    override fun handleNewsListResponse(bean: NewsContentResult) {
        totalCount = bean.total
        if (pageNum == 1) {
            // The scroll listener reads adapter items only after this flag is set, and only while
            // the adapter holds any, so it never indexes an empty list.
            firstPageLoaded = true
        }
        // A null list and an empty list are handled alike by the else branch.
        if (bean.list != null && bean.list.size > 0) {
            newsItems.clear()
            newsItems.addAll(bean.list)
            recyclerView.refreshComplete(pageSize)
            handleNewsPage(bean)
        } else {
            recyclerView.refreshComplete(pageSize)
            emptyLayout.setErrorType(4)
            if (newsAdapter.itemCount == 0) {
                emptyLayout.setErrorType(9)
            } else if (pageNum == 1) {
                // An empty response after the first page leaves the footer as it is; only an empty
                // first page, with items already in the adapter, marks the end here.
                recyclerView.setNoMore(true)
            }
        }
    }

    override fun initData() {
        bindViews(rootView)

        // Injection must run before `channelCode` and `styleCard` are read below; on a new intent
        // it reads the intent set in `onNewIntent`.
        ARouter.getInstance().inject(this)

        if (!TextUtils.isEmpty(channelCode)) {
            loadChannelJson(channelCode)
        } else {
            channelId = styleCard!!.channelId
            if (TextUtils.isEmpty(styleCard!!.headImg)) {
                titleBg.setBackgroundResource(R.drawable.ic_news_flash_bg)
            } else {
                ImageLoader.display(0, titleBg.context, titleBg, styleCard!!.headImg, 0.0f, null,
                        R.drawable.ic_news_flash_bg, R.drawable.ic_news_flash_bg)
            }
        }

        // The adapter is created here, before the first request, because response handling reads
        // `newsAdapter`.
        initRecyclerView()
        emptyLayout.setErrorType(2)
        requestNews()

        // Pushes the toolbar down by the status bar height. `setMargins` replaces the old value,
        // so running this again on a new intent does not add to it.
        val layoutParams = toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams
        layoutParams.setMargins(0, StatusBarHelper.getHeight(activity), 0, 0)
        toolbar.layoutParams = layoutParams
        if (!listenersAdded) appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
                val availableScroll = layout.totalScrollRange
                // This is the fraction of the header collapsed. For example, a range of 300 with
                // an offset of -150 gives 0.5 and the expanded style, while -300 gives 1 and the
                // collapsed style. A range of 0 with an offset of 0 gives NaN, which fails `>= 1`.
                val p = Math.abs(verticalOffset).toFloat() / availableScroll.toFloat()
                if (p >= 1) {
                    leftBtn.setImageResource(R.drawable.ic_left_back_black)
                    window.apply {
                        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        statusBarColor = resources.getColor(R.color.login_register_bg)
                    }
                    ContextHelper.applyStatusBarStyle(activity)
                    toolbar.setBackgroundColor(resources.getColor(R.color.login_register_bg))
                    toolbar.visibility = View.VISIBLE
                } else {
                    toolbar.visibility = View.INVISIBLE
                    window.apply {
                        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        statusBarColor = Color.parseColor("#00000000")
                    }
                    ContextHelper.applyStatusBarStyle(activity)
                }
            }
        })
        leftBtnNormal.setOnClickListener {
            onBackClick(it)
        }
        if (leftBtnNormal.layoutParams is ViewGroup.MarginLayoutParams) {
            (leftBtnNormal.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The status bar height is assigned, not added, so a repeated setup leaves the
                // same margin.
                topMargin = StatusBarHelper.getHeight(mContext)
                leftBtnNormal.layoutParams = this
            }
        }
        listenersAdded = true
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Each call builds a new adapter, so a new intent starts from an empty list. The listeners
     * added once keep working because they read the `newsAdapter` field each time they run.
     */
    private fun initRecyclerView() {
        leftBtn.setOnClickListener { onLeftBtnClick(it) }
        newsAdapter = NewsContentAdapter(mContext)
        lRecyclerAdapter = LRecyclerAdapter(newsAdapter)
        recyclerView.adapter = lRecyclerAdapter
        // Pull-to-refresh is switched off, so the refresh listener set below is not triggered by a
        // pull gesture.
        recyclerView.setPullRefreshEnabled(false)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.setRefreshProgressStyle(23)
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow)
        recyclerView.setLoadingMoreProgressStyle(23)
        recyclerView.setFooterViewHint(getString(R.string.list_footer_loading),
                getString(R.string.list_footer_end),
                getString(R.string.list_footer_network_error))
        recyclerView.setOnLoadMoreListener { onLoadMore() }
        recyclerView.setOnRefreshListener { onRefresh() }
        if (!listenersAdded) recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {

            }

            // When a row with a video player scrolls away and is not fullscreen, a playing video
            // is released, unless `VideoPlayerManager` reports this activity as playing.
            override fun onChildViewDetachedFromWindow(view: View) {
                val player = view.findViewById<XYVideoPlayer>(R.id.video_play)
                if (null != player && !player.isIfCurrentIsFullscreen) {
                    if (VideoPlayerManager.isPlayingIn(activity)) {
                        return
                    }
                    if (player.isInPlayingState) {
                        VideoPlayerManager.release()
                    }
                }
            }

        })
        newsAdapter.setOnItemClickListener { position, data, view ->
            onItemClick(position, data, view)
        }
        if (!listenersAdded) recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Both conditions guard the adapter lookup below.
                if (firstPageLoaded && newsAdapter.itemCount > 0) {
                    val firstVisiblePosition: Int
                    val manager = recyclerView.layoutManager
                    if (manager is LinearLayoutManager) {
                        // Maps a position to an adapter index. For example, first visible 5 gives
                        // 4, while 0, 1 or -1 (no visible item) give 0.
                        firstVisiblePosition = if (manager.findFirstVisibleItemPosition() != 0
                                && manager.findFirstVisibleItemPosition() > 1) {
                            manager.findFirstVisibleItemPosition() - 1
                        } else {
                            0
                        }
                        val contentType = (newsAdapter.items[firstVisiblePosition] as NewsItemBean).contentType
                        // The content type selects which nested bean holds the publish time shown
                        // in the title; other types leave the title unchanged.
                        when {
                            contentType < 6 || contentType == 8 || contentType == 9 || contentType == 10 -> titleTv.text = DateUtils.format((newsAdapter.items[firstVisiblePosition] as NewsItemBean).articleBean.publishTime)
                            contentType == 6 -> titleTv.text = DateUtils.format((newsAdapter.items[firstVisiblePosition] as NewsItemBean).topicBean.publishTime)
                            contentType == 7 -> titleTv.text = DateUtils.format((newsAdapter.items[firstVisiblePosition] as NewsItemBean).liveBean.publishTime)
                            contentType == 11 || contentType == 13 || contentType == 14 || contentType == 15 || contentType == 17 -> titleTv.text = DateUtils.format((newsAdapter.items[firstVisiblePosition] as NewsItemBean).mediaBean.publishTime)
                            else -> {
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onBackPressed() {
        // The video manager gets the press first; if it returns true, the activity stays open.
        if (VideoPlayerManager.onBackPressed(this)) {
            return
        }
        super.onBackPressed()
    }


    public override fun onDestroy() {
        super.onDestroy()
        // Releases any player still held once the activity is gone.
        VideoPlayerManager.release()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent runs the whole setup again, including injection, so the new extras take
        // effect. Its list starts from page 1, as a refresh does.
        setIntent(intent)
        pageNum = 1
        // Clears the end-of-list state left by the previous list.
        recyclerView.setNoMore(false)
        initData()
    }

    public override fun onPause() {
        super.onPause()
        VideoPlayerManager.onPause()
    }

    public override fun onResume() {
        super.onResume()
        VideoPlayerManager.onResume()
    }

    fun onLeftBtnClick(v: View) {
        finish()
    }

    /**
     * Resets paging to the first page and clears the no-more state before requesting.
     */
    fun onRefresh() {
        refreshFromFirstPage()
    }

    private fun refreshFromFirstPage() {
        pageNum = 1
        recyclerView.setNoMore(false)
        requestNews()
    }

    /**
     * Load-more and retry share one request; they differ only in whether `pageNum` was advanced by
     * the last success.
     */
    private fun onLoadMore() {
        reloadCurrentPage()
    }

    fun onNetWorkRetry() {
        reloadCurrentPage()
    }

    private fun reloadCurrentPage() {
        requestNews()
    }

    fun onItemClick(position: Int, data: Any?, view: View?) {
        // The cast throws if the adapter ever passes something other than `NewsItemBean`.
        val item = data as NewsItemBean
        val bean = AudioBean(2)
        bean.channelId = channelId
        NewsJumpHelper.jumpToNews(mContext, item, bean)
    }

    @SuppressLint("CheckResult")
    fun requestNewsBySite() {
        val params = GetNewsBySiteCodeParams()
        // The site code depends on whether the app runs in test mode.
        if (AppModeChecker.isTestMode()) {
            params.siteCode = "test.site.example"
        } else {
            params.siteCode = "www.site.example"
        }
        params.channelCode = channelCode
        params.pageNum = pageNum
        params.pageSize = pageSize
        val map = params.map
        // A fixed sort type is added to the request map.
        map["sortType"] = "2"
        RetrofitManager.getInstance().create(NewsApi::class.java).getNewsBySite(map)
                .map(object : ResponseMapper<ResponseBody, NewsContentResult> {
                    override fun apply(responseBody: ResponseBody): NewsContentResult {
                        // The raw body is parsed into the same result type the presenter path
                        // delivers, so both paths share one handler.
                        return NewsParser.parse(responseBody)
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleBinder.bind(activity))
                .subscribe(object : RequestObserver<NewsContentResult> {
                    override fun onNext(data: NewsContentResult) {
                        handleNewsListResponse(data!!)
                    }

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        // Reports the failure with the tag `handleError` accepts, with the refresh
                        // flag set and -1 as the code.
                        handleError(true, RequestNewsListLogic::class.java.name, -1, e.message)
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
    }

    /**
     * A presenter supplied here replaces any presenter created earlier, and `requestNews` then
     * uses it instead of making its own.
     */
    override fun setPresenter(presenter: NewsListWrapper.Presenter?) {
        newsPresenter = presenter
    }
}
