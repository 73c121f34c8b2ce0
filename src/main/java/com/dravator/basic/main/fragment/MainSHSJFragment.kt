/*
 * Builds a home news screen: a collapsing header with a carousel and a list of header sections
 * above a channel pager, under a title bar whose colours flip as the header collapses. Data flows
 * from loadData through MainNewsFragmentPresenter into handleHomeResult, which fills the carousel
 * and the header list. Pull-to-refresh, a click on the error layout and a RefreshEvent all lead
 * back to loadData. A sticky FloatEvent picks a floating ad, which showFloatAd adds to the root
 * layout and slides half out when the app bar moves; pager scrolling hides it. The app bar
 * listener recolours ivScan, which only setupTitleBar assigns, so setupTitleBar must have run
 * before the header scrolls.
 */
package com.dravator.basic.main.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import adapter.HeaderListAdapter

import helper.ContextHelper
import util.ImageLoader

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dravator.basic.common.widget.SmartRefreshHeaderView
import com.dravator.basic.common.widget.WordImageButton
import com.dravator.basic.core.base.Refreshable
import com.dravator.basic.core.widget.carousel.CommonCarouselView
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.events.FloatEvent
import com.dravator.basic.dao.model.events.RefreshEvent
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.ChannelListResult
import com.dravator.basic.dao.model.response.config.NavListBean
import com.dravator.basic.dao.model.response.news.ChannelHeaderData
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.PopDataBean
import com.dravator.basic.dao.presenter.main.MainNewsFragmentPresenter
import com.dravator.basic.main.R
import com.dravator.basic.main.widget.MainChannelTitleView
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import widgets.ApiResult

import kotlin.math.abs

import net.lucode.hackware.magicindicator.MagicIndicator

import support.LocalImageLoader
import support.PopDataManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import helper.NewsJumpHelper
import ti.ScanHelper
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Registered with ARouter under this path so it can be opened by path.
 */
@Route(path = "/main/MainSHSJFragment")
class MainSHSJFragment : MainFragment() {

    lateinit var appBarLayout: AppBarLayout
    lateinit var banner: CommonCarouselView<NewsItemBean>
    private lateinit var refreshLayout: SmartRefreshLayout

    private lateinit var ivAddChannel: ImageView
    /**
     * Last slide animation of the float ad; it is only read while advertAnimating is true, which
     * is set after this is assigned.
     */
    private lateinit var animator: ObjectAnimator
    /**
     * True from the start of a slide until the ad is tapped; while true, offset changes start no
     * new slide, and a tap resumes the paused animation instead of opening the ad.
     */
    private var advertAnimating = false
    /**
     * Set when the user closes the ad so onPageScrollStateChanged stops showing it again; each
     * showFloatAd resets it.
     */
    private var advertClosed = false
    /**
     * Kept so a later showFloatAd can detach the previous listener before adding its own, leaving
     * one attached at a time.
     */
    private var advertOffsetListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * banner下方的列表
     */
    lateinit var rvBelowCarousel: RecyclerView

    lateinit var indicator: MagicIndicator

    /**
     * banner下方列表的适配器
     */
    var headerListAdapter: HeaderListAdapter? = null
    /**
     * Container of the current float ad; set in showFloatAd and replaced each time a new ad is
     * shown.
     */
    private lateinit var clAdvert: View

    /**
     * Scan button created in setupTitleBar; the app bar listener recolours it together with the
     * title bar.
     */
    lateinit var ivScan: WordImageButton

    /**
     * Read once when the fragment is constructed; used as the selected tab colour unless the theme
     * asks for a white indicator.
     */
    private val themeColor: Int = AppThemeInstance.getInstance().getThemeColor()

    lateinit var rlRootView: RelativeLayout

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_shsj
    }

    override fun onTabSelected(i: Int) {
        super.onTabSelected(i)
        // The title bar divider is hidden again after every tab switch.
        mTitleBar.vDivider.setVisibility(View.GONE)
    }

    override fun getChannelFragment(bean: ChannelBean?): Fragment {
        // Every channel gets contentType 1 before the base class builds its page; a null bean
        // passes through unchanged.
        bean?.contentType = 1
        return super.getChannelFragment(bean)
    }

    override fun getMagicIndicator(): MagicIndicator? {
        return indicator
    }

    override fun createIndicatorAdapter(): CommonNavigatorAdapter {
        return object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mIndicatorTitles.size
            }

            /**
             * No indicator line is drawn under the tabs.
             */
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                return MainChannelTitleView(context).apply {
                    setTextSize(16F)
                    setNormalColor(Color.BLACK)
                    setSelectedColor(
                        if (AppThemeInstance.getInstance()
                                .isWhiteIndicator()
                        ) Color.WHITE else themeColor
                    )
                    text = mIndicatorTitles[i]
                    setNeedBold(true)
                    setOnClickListener {
                        // Jumps to the page without the smooth-scroll animation.
                        mViewPager.setCurrentItem(i, false)
                    }
                }
            }
        }
    }


    override fun setupErrorLayout() {
        mEmptyLayout.setErrorType(4)
        // Clicking the error layout retries the same home request that pull-to-refresh makes.
        mEmptyLayout.setOnLayoutClickListener {
            loadData()
        }
    }

    override fun initView() {
        super.initView()
        val v = mRootView
        //页面渐变背景
        val ivBg = v.findViewById<ImageView>(R.id.iv_bg)
        val vTabBg = v.findViewById<View>(R.id.v_tab_bg)
        // The white theme swaps in its own tab bar background.
        if (AppThemeInstance.getInstance().isWhiteTheme()) {
            vTabBg.background = ContextCompat.getDrawable(v.context, R.drawable.bg_home_white_tab_bar)
        }

        rlRootView = v.findViewById(R.id.rl_container)
        refreshLayout = v.findViewById(R.id.refreshLayout)
        banner = v.findViewById(R.id.head_carousel)
        rvBelowCarousel = v.findViewById(R.id.rv_below_carousel)

        indicator = v.findViewById(R.id.indicator) //频道指示器
        ivAddChannel = v.findViewById(R.id.iv_add)

        //顶部渐变背景图
        LocalImageLoader.load(v.findViewById(R.id.iv_bg), "icon_sj_home_head_bg.png")

        //tab与标题栏的渐变
        appBarLayout = v.findViewById(R.id.appbar_layout)
        // total caches the scroll range and lastPercent the previous collapse fraction, so the
        // colour switch below runs only when the fraction crosses 0.5, not on every offset.
        var total = 0
        var lastPercent = 0f
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange = appBarLayout.totalScrollRange
            if (total != totalScrollRange) {
                total = totalScrollRange
            }

            // Collapse fraction from 0 (expanded) to 1 (collapsed): an offset of -150 with a range
            // of 300 gives 0.5, so both backgrounds fade to alpha 0.5 and the dark title bar
            // colours apply.
            val percent = abs(verticalOffset * 1.0F) / total
            val alpha = 1 - percent
            ivBg.alpha = alpha
            vTabBg.alpha = alpha
            // Crossing halfway while collapsing switches the status bar to dark icons and tints
            // title bar items for a light background.
            if (lastPercent < 0.5 && percent >= 0.5) {
                ContextHelper.setDarkStatusBar(mActivity)
                mTitleBar.ivLogo.setColorFilter(Color.parseColor("#D43602"))
                mTitleBar.weatherView.setColorFilter(Color.parseColor("#D43602"))
                mTitleBar.llyNavTopMiddle.setBackgroundResource(R.drawable.shape_nav_top_search_bg_corner30)
                mTitleBar.ivSearchBox.setColorFilter(
                    ContextCompat.getColor(
                        mTitleBar.context,
                        R.color.color_b7_99
                    )
                )
                ivScan.setColorFilter(
                    ContextCompat.getColor(
                        mTitleBar.context,
                        R.color.color_b7_99
                    )
                )
                ivScan.setTextColor(ContextCompat.getColor(mTitleBar.context, R.color.color_b7_99))
                mTitleBar.searchNavTopMiddle.setTextColor(
                    ContextCompat.getColor(
                        mTitleBar.context,
                        R.color.color_b7_99
                    )
                )
            } else if (lastPercent >= 0.5 && percent < 0.5) {
                // Crossing back below halfway restores the white styling that setupTitleBar
                // applied.
                ContextHelper.setLightStatusBar(mActivity)
                mTitleBar.ivLogo.setColorFilter(Color.WHITE)
                mTitleBar.weatherView.setColorFilter(Color.WHITE)
                mTitleBar.llyNavTopMiddle.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white)
                mTitleBar.ivSearchBox.setColorFilter(Color.WHITE)
                ivScan.setColorFilter(Color.WHITE)
                ivScan.setTextColor(Color.WHITE)
                mTitleBar.searchNavTopMiddle.setTextColor(Color.WHITE)
            }
            // Remembered so the next callback can detect a crossing in either direction.
            lastPercent = percent
        })

        //轮播图下方内容适配器
        headerListAdapter = HeaderListAdapter(mContext)
        val rvBelowCarouselContext = rvBelowCarousel.context
        rvBelowCarousel.layoutManager = LinearLayoutManager(rvBelowCarouselContext)
        rvBelowCarousel.adapter = headerListAdapter
        // Transparent 10dp gaps between sections, including one after the last.
        rvBelowCarousel.addItemDecoration(
            ItemDivider.Builder(rvBelowCarouselContext)
                .sizeResId(R.dimen.dimen10)
                .colorResId(R.color.trans)
                .showLastDivider()
                .build()
        )

        //刷新的头部View
        val headerView = SmartRefreshHeaderView(mContext)
        // White text and progress so the header stays readable on the dark background.
        headerView.setStatusTextColor(Color.WHITE)
        headerView.setProgressColor(Color.WHITE)
        refreshLayout.setRefreshHeader(headerView)

        //刷新控件监听
        refreshLayout.setOnRefreshListener {
            // Reloads home data, then refreshes the current page if it implements Refreshable; an
            // out-of-range page index skips only the page refresh.
            loadData()
            if (mViewPager.currentItem < 0 || mViewPager.currentItem >= mFragments.size) {
                return@setOnRefreshListener
            }
            val fragment = mFragments[mViewPager.currentItem]
            if (fragment is Refreshable) {
                fragment.refresh()
            }
        }

        ivAddChannel.setOnClickListener {
            openChannelNav(it, NavListBean("addChannel"))
        }
    }

    /**
     * Rebuilds the current footer tab's top navigation: drops every tool except search and logo,
     * appends a weather placeholder, lets the title bar redraw from that list, then forces white
     * tinting and adds a scan button to the search row. navList is edited in place, so the change
     * stays in mAppConfig.
     */
    override fun setupTitleBar() {
        val navBean = mAppConfig.footList[mFootIndex].topNav
        var navList = navBean.navList
        // 只保留搜索和logo
        navList?.iterator()?.apply {
            while (hasNext()) {
                val bean = next()
                if (bean != null && bean.toolType != "search" && bean.toolType != "logo") {
                    remove()
                }
            }
        }

        //添加天气预留位
        val weatherNav = NavListBean("weather")
        weatherNav.icon = "ignore"
        // When the config has no list, a new one is created and stored back so the weather entry
        // is still added.
        if (navList == null) {
            navList = ArrayList()
            navBean.navList = navList
        }
        navList.add(weatherNav)

        // Clicks on title bar items are forwarded to openChannelNav.
        mTitleBar.refreshTheme(mAppConfig, mFootIndex) { v, bean ->
            openChannelNav(v, bean)
        }
        mTitleBar.ivLogo.setColorFilter(Color.WHITE)
        mTitleBar.weatherView.setColorFilter(Color.WHITE)
        mTitleBar.llyNavTopMiddle.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white)
        mTitleBar.ivSearchBox.setImageResource(R.mipmap.main_icon_search_white)
        mTitleBar.searchNavTopMiddle.text = mTitleBar.context.getString(R.string.input_key_search)
        mTitleBar.searchNavTopMiddle.setTextColor(Color.WHITE)
        mTitleBar.ivSearchBox.setColorFilter(Color.WHITE)
        //扫一扫
        val llTitleTools = mTitleBar.llyNavTopMiddle
        // The scan button starts white to match the expanded header; the app bar listener
        // recolours it later.
        val ivTitleIcon = WordImageButton(mTitleBar.context).apply { setColorFilter(Color.WHITE); setTextColor(Color.WHITE) }
        // Tapping starts a scan with this fragment as the host.
        ivTitleIcon.setOnClickListener {
            // 展开扫一扫
            ScanHelper.startScan(this@MainSHSJFragment)
        }
        LocalImageLoader.load(ivTitleIcon, "icon_home_scan.png")
        ivTitleIcon.contentDescription = "扫一扫"
        ivScan = ivTitleIcon
        val llTitleIconParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            marginEnd = SizeUtils.dp2px(8F)
            height = ViewGroup.LayoutParams.MATCH_PARENT // the search box's height: the image with its word under it
        }
        ivScan.setPadding(
            SizeUtils.dp2px(4F),
            SizeUtils.dp2px(4F),
            SizeUtils.dp2px(4F),
            SizeUtils.dp2px(4F)
        )
        // Added to the search row after refreshTheme has built the title bar's own views.
        llTitleTools.addView(ivScan, llTitleIconParams)
    }


    override fun initData() {
        super.initData()
        // The empty layout starts in type 2 before the first request; handleHomeResult moves it to
        // type 4.
        mEmptyLayout.setErrorType(2)
        loadData()
    }

    /*
     * 浮层广告
     */
    private var floatBean: PopDataBean? = null

    private fun loadData() {
        // Created lazily on the first load, so initData and every later refresh share one
        // presenter.
        if (mPresenter == null) {
            mPresenter = MainNewsFragmentPresenter(context, this)
        }
        // The merged result arrives in handleHomeResult.
        mPresenter.requestHomeData("lbfw", "sjsyfwpd", "lbfw")
    }

    /**
     * Ends the refresh indicator, then fills the banner, the channel header section and the
     * below-carousel section. The adapter keys each section by a type number: a non-empty list
     * replaces that section, an empty list removes it, and a null result leaves it unchanged.
     */
    override fun handleHomeResult(homeMergeData: MainNewsFragmentPresenter.HomeMergeData) {
        refreshLayout.finishRefresh()
        loadBanner(homeMergeData.getBannerResult())
        showChannelHeader(homeMergeData.getChannelHeaderResult())
        val belowCarousel = homeMergeData.getBelowCarouselResult()
        //轮播图下方内容添加
        if (belowCarousel != null) {
            if (!belowCarousel.list.isNullOrEmpty()) {
                rvBelowCarousel.visibility = View.VISIBLE
                val itemData = ChannelHeaderData(
                    20019,
                    belowCarousel.list
                )
                headerListAdapter?.setHeaderData(
                    itemData
                )
            } else {
                headerListAdapter?.let {
                    it.removeHeaderData(20019)
                    // The list is hidden only when removing this section leaves it with no items.
                    if (it.itemCount == 0) {
                        rvBelowCarousel.visibility = View.GONE
                    }
                }
            }
        }

        val view = mRootView.findViewById<View>(R.id.rlChannelContainer)
        ApiResult.process(view)
        // Same error type as setupErrorLayout sets.
        mEmptyLayout.setErrorType(4)
    }

    /**
     * 展示推荐位
     */
    fun showChannelHeader(channelHeader: ChannelListResult?) {
        // Same replace-or-remove logic under key 20026, but an empty list here never hides the
        // RecyclerView, even when it ends up with no items.
        if (channelHeader != null) {
            if (!channelHeader.list.isNullOrEmpty()) {
                rvBelowCarousel.visibility = View.VISIBLE
                val itemData = ChannelHeaderData(
                    20026,
                    channelHeader.list
                )
                headerListAdapter?.setHeaderData(itemData)
            } else {
                headerListAdapter?.removeHeaderData(20026)
            }
        }
    }

    /**
     * 加载轮播
     */
    private fun loadBanner(pageResult: NewsContentResult?) {
        // A null result keeps the banner's current items.
        if (pageResult != null) {
            banner.setData(mContext, pageResult.list, 100)
        }
    }

    /**
     * 展示浮层广告
     */
    private fun showFloatAd(bean: PopDataBean) {
        // A new ad view is inflated on each call; any earlier ad with the same id is removed from
        // rlRootView before the new one is added.
        val content = LayoutInflater.from(mContext).inflate(R.layout.layout_news_advert, null)
        clAdvert = content.findViewById(R.id.cl_advert)
        // Showing a new ad clears an earlier close.
        advertClosed = false
        val ivNews = content.findViewById<ImageView>(R.id.iv_news)
        ImageLoader.loadImage(0, mContext, ivNews, bean.floatUrl)
        val rlp = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Pinned to the bottom end corner, 100dp above the bottom edge.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        rlp.addRule(RelativeLayout.ALIGN_PARENT_END)
        rlp.bottomMargin = SizeUtils.dp2px(100F)
        val oldAdvert = rlRootView.findViewById<View>(R.id.cl_advert)
        if (oldAdvert != null) {
            rlRootView.removeView(oldAdvert)
        }
        rlRootView.addView(content, rlp)

        rlRootView.findViewById<View>(R.id.iv_news_close).setOnClickListener {
            // Closing hides the ad and sets advertClosed so page scrolling no longer shows it
            // again.
            clAdvert.visibility = View.GONE
            clAdvert.setOnTouchListener(null)
            advertClosed = true
        }
        clAdvert.onClick {
            // During a slide, a tap resumes the paused animator, which plays the reverse half and
            // brings the ad back; otherwise the tap opens the ad's target through NewsJumpHelper.
            if (advertAnimating) {
                animator.resume()
                advertAnimating = false
            } else {
                NewsJumpHelper.openPop(mContext, bean)
            }
        }
        //监听AppBarLayout的偏移，滑动时浮窗移出一半
        advertOffsetListener?.let { appBarLayout.removeOnOffsetChangedListener(it) }
        advertOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (advertAnimating || abs(verticalOffset) <= 0)
                return@OnOffsetChangedListener
            clAdvert.apply {
                if (visibility == View.VISIBLE) {
                    // The slide distance is half the ad's width: a 200px-wide ad moves 100px to
                    // the right.
                    val distance = right - left
                    val pvh = PropertyValuesHolder.ofFloat(
                        "translationX",
                        0F,
                        (distance / 2).toFloat()
                    )
                    ObjectAnimator.ofPropertyValuesHolder(this, pvh)
                        .setDuration(500)
                        .apply {
                            // REVERSE with one repeat plays out and then back; pausing at the
                            // repeat keeps the ad half hidden until it is tapped.
                            repeatMode = ValueAnimator.REVERSE
                            repeatCount = 1
                            interpolator = AccelerateDecelerateInterpolator()
                        }
                        .also {
                            animator = it
                            it.start()
                            it.addListener(object : AnimatorListenerAdapter() {
                                // 移出后停住，点击时再移回
                                override fun onAnimationRepeat(animation: Animator) {
                                    animation.pause()
                                }
                            })
                        }
                    // Set after the animator is assigned, so the click handler never resumes an
                    // unset animator.
                    advertAnimating = true
                }
            }
        }
        appBarLayout.addOnOffsetChangedListener(advertOffsetListener)
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // The ad is hidden while the pager is dragging or settling and shown again when it is
        // idle; a closed ad, or no ad at all, is left alone.
        if (null != floatBean && !advertClosed) {
            clAdvert.apply {
                visibility = if (state == ViewPager.SCROLL_STATE_IDLE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    override fun isEventBus(): Boolean {
        return true
    }

    /**
     * Sticky, so an event posted before registration is still delivered. When the event carries no
     * ad, the first pop entry of the first channel is used; with no channel or no entry, floatBean
     * stays null and no ad is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun handleFloatNews(event: FloatEvent) {
        floatBean = event.bean
        if (null == floatBean) {
            if (mChannelList.size > 0) {
                val list = PopDataManager.getInstance()
                    .getPopList(mChannelList[0].id)
                floatBean = if (list.isNullOrEmpty()) {
                    null
                } else {
                    list[0]
                }
            }
        }
        floatBean?.let {
            showFloatAd(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshEvent?) {
        // Acts only when this fragment is prepared, visible and user-visible, and its parent, if
        // any, is also user-visible. The app bar is expanded first, and autoRefresh runs 20ms
        // later, which fires the refresh listener and so loadData.
        if (mIsPrepared && isVisible && userVisibleHint) {
            val parentFragment = parentFragment
            if (parentFragment != null && parentFragment.userVisibleHint) {
                appBarLayout.setExpanded(true)
                refreshLayout.postDelayed({
                    refreshLayout.autoRefresh()
                }, 20)
            } else if (parentFragment == null) {
                appBarLayout.setExpanded(true)
                refreshLayout.postDelayed({
                    refreshLayout.autoRefresh()
                }, 20)
            }
        }
    }
}
