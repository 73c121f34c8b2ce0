/*
 * Shows the detail page of a live training item and switches its layout to match the loaded live
 * record. initData binds the views, injects the routed arguments and starts a load. The load goes
 * either through the LiveData of LiveDetailViewModel, observed with this activity as owner, or
 * through LiveActivityPresenter callbacks on the LiveActivityWrapper.View methods. Successful
 * loads from both paths end in onLivePositionSaved, which picks one of three layouts: a web page
 * for type 3, a preview with an appointment button for state 1, or a video or picture header with
 * chat and Q&A tabs. liveBean, currentLiveId, description and isPraised are shared state that
 * later clicks and callbacks read. The current live id, content id and position kept in
 * CoreApplication link this page to the floating mini player, so playback can resume where that
 * window left off.
 */
package net.dravator.live_train.ui.activity

import user.UserManager
import adapter.BaseFragmentPagerAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import banner.AdBannerHolderCreator
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.appbar.AppBarLayout
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.dravator.basic.common.base.CommonResponse
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.common.widget.heart.HeartLayout
import com.dravator.basic.core.CoreApplication
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.core.base.BaseWebViewFragment
import com.dravator.basic.core.widget.CommentInputDialog
import com.dravator.basic.core.widget.CustomLinePageIndicator
import com.dravator.basic.core.widget.media.FloatPlayerView
import com.dravator.basic.core.widget.media.XYVideoPlayer
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.logic.live.CancelAdvanceLogic
import com.dravator.basic.dao.logic.live.DoAdvanceLogic
import com.dravator.basic.dao.logic.news.AddLiveCommentLogic
import com.dravator.basic.dao.logic.news.GetLiveImAddrLogic
import com.dravator.basic.dao.logic.news.GetLiveImUserSignLogic
import com.dravator.basic.dao.logic.news.LiveAddPraiseLogic
import com.dravator.basic.dao.logic.news.LiveCancelPraiseLogic
import com.dravator.basic.dao.logic.news.RequestLiveReportListLogic
import com.dravator.basic.dao.logic.news.RequestNewsDetailLogic
import com.dravator.basic.dao.model.events.AddIntegralEvent
import com.dravator.basic.dao.model.events.LiveChatRefreshEvent
import com.dravator.basic.dao.model.others.ShareInfo
import com.dravator.basic.dao.model.params.live.AddLiveCommentParams
import com.dravator.basic.dao.model.params.live.DoAdvanceParams
import com.dravator.basic.dao.model.params.live.LiveActivityParams
import com.dravator.basic.dao.model.params.live.LiveAdListParams
import com.dravator.basic.dao.model.params.live.LiveCommentListParams
import com.dravator.basic.dao.model.params.live.LiveReportParams
import com.dravator.basic.dao.model.params.news.AddReadCountParams
import com.dravator.basic.dao.model.params.news.LiveAddPraiseParams
import com.dravator.basic.dao.model.params.news.NewsDetailParams
import com.dravator.basic.dao.model.response.allive.GiftListResponse
import com.dravator.basic.dao.model.response.allive.QueryMyAccountResponse
import com.dravator.basic.dao.model.response.allive.RechargePresetResponse
import com.dravator.basic.dao.model.response.allive.SendGiftResponse
import com.dravator.basic.dao.model.response.live.ADDetailResponse
import com.dravator.basic.dao.model.response.live.ADListResponse
import com.dravator.basic.dao.model.response.live.DoAdvanceResult
import com.dravator.basic.dao.model.response.live.LiveActivityBaseResult
import com.dravator.basic.dao.model.response.live.LiveReportBean
import com.dravator.basic.dao.model.response.live.LiveReportListResult
import com.dravator.basic.dao.model.response.live.NewsLiveBean
import com.dravator.basic.dao.model.response.live.NewsLiveUserSigBean
import com.dravator.basic.dao.model.response.news.NewsDetailResult
import com.dravator.basic.dao.model.response.news.NewsPraiseBean
import com.dravator.basic.dao.model.response.train.CheckLiveCodeResponse
import com.dravator.basic.dao.model.response.train.SignStateResponse
import com.dravator.basic.dao.model.response.train.ViewPositionResponse
import com.dravator.basic.dao.model.response.user.PersonalIntegralResponse
import com.dravator.basic.dao.presenter.news.LiveActivityPresenter
import com.dravator.basic.dao.wrapper.news.LiveActivityWrapper
import com.dravator.carousel.CarouselView2
import com.dravator.module_uar.bean.param.PageInfoBean
import constants.PageConstants
import dateutil.DateUtils
import com.yhao.floatwindow.FloatWindow
import helper.FloatPermissionHelper
import helper.NewsJumpHelper
import ti.PageTracker
import ti.ShareManager
import statusbar.StatusBarHelper
import helper.ViewSizeHelper
import java.util.Timer
import java.util.TimerTask
import livecode.LiveCodeDialog
import localdata.LocalDataManager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.dravator.live_train.R
import net.dravator.live_train.base.Resource
import net.dravator.live_train.ui.fragment.TrainQAListFragment
import net.dravator.live_train.ui.widget.SignInDialog
import net.dravator.live_train.ui.widget.SubmitQuestDialog
import net.dravator.live_train.viewmodel.LiveDetailViewModel
import org.greenrobot.eventbus.EventBus
import statistics.LeaderStatistics
import util.AppVersionUtils
import bi.ClickGuard
import util.ImageLoader
import util.ScreenUtils
import util.StyleUtils
import util.ToastUtils2
import qj.VideoPlayerManager

@Route(path = "/live_train/activity/LiveTrainDetailActivity")
class LiveTrainDetailActivity : BaseActivity<LiveActivityPresenter>(), LiveActivityWrapper.View {

    /**
     * DELAY_TIME is a tick count, not milliseconds: refreshTask divides tickCount by it. The other
     * three are the signState values that requestSignState switches on.
     */
    companion object {
        const val DELAY_TIME = 350
        const val NO_SIGN_IN_REQUIRED = 2
        const val SIGNED_IN = 1
        const val UN_SIGN = 0
    }

    /**
     * Filled by ARouter.inject in initData, not at construction, so it is null before that call.
     * channelId and channelName only feed statistics and share info.
     */
    @JvmField @Autowired
    var channelId: String? = null
    @JvmField @Autowired
    var channelName: String? = null
    @JvmField @Autowired
    var contentId: String? = null
    /**
     * When non-empty, the detail is fetched as a JSON file through the presenter. handleError
     * clears it on the first failure, so the retry goes through the view model by contentId.
     */
    @JvmField @Autowired
    var detailJsonPath: String? = null
    /**
     * A value of 3 keeps the JSON path without a time suffix in requestLiveDetail. It also makes
     * onBackPressed report the player's position when leaving.
     */
    @JvmField @Autowired
    var liveState = 0

    /**
     * All view fields are looked up once in bindViews. findViewById gives null for an id the
     * layout lacks, and several methods dereference these fields with !!.
     */
    var videoPlayer: XYVideoPlayer? = null
    var leftBtn: ImageButton? = null
    var rightBtn: ImageButton? = null
    var toolbar: AppBarLayout? = null
    var ivImg: ImageView? = null
    var back: ImageView? = null
    var title: TextView? = null
    var iv_video_share: ImageView? = null
    var tvShare: TextView? = null
    var tvVideoTitle: TextView? = null
    var rlTextLive: RelativeLayout? = null
    var magicIndicator: MagicIndicator? = null
    var viewPager: ViewPager? = null
    var rlStartTime: LinearLayout? = null
    var rlVideoImg: RelativeLayout? = null
    var emptyLayout: EmptyLayout? = null
    var tvLiveTimeBottom: TextView? = null
    var tvLiveContent: TextView? = null
    var line: View? = null
    var contentFrame: FrameLayout? = null
    var rl_head: RelativeLayout? = null
    var layout_top: RelativeLayout? = null
    var mTvDescription: TextView? = null
    var mLine: View? = null
    var iv_heart: ImageView? = null
    var iv_comment: ImageView? = null
    var mTvAppointment: TextView? = null
    var llMagicRootView: RelativeLayout? = null
    var ll_comment_heart: LinearLayout? = null
    var heartLayout: HeartLayout? = null
    var tv_activity: TextView? = null
    var bannerTop: View? = null
    var tvAd: TextView? = null
    var tvClose: TextView? = null
    var llDescription: LinearLayout? = null
    var tvTitle: TextView? = null
    var carouselView2: CarouselView2<ADDetailResponse>? = null

    /**
     * Set in initData. It serves JSON-path detail loads, ads, report lists and visit counts. The
     * base class's mPresenter is assigned separately in setPresenter and set to null in onDestroy.
     */
    private lateinit var presenter: LiveActivityWrapper.Presenter
    /**
     * addChatAndQaTabs appends to tabTitles and fragments in the same order, so index i of each
     * list belongs to the same tab.
     */
    private val tabTitles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Replaced as a whole by handleLiveReportList. Its size decides which branch
     * setupTabsForReports takes.
     */
    private var reportList: ArrayList<LiveReportBean> = ArrayList()
    private var pagerAdapter: BaseFragmentPagerAdapter? = null
    private var webFragment: BaseWebViewFragment? = null
    /**
     * Assigned in addChatAndQaTabs; being lateinit, reading it before that call throws.
     */
    private lateinit var qaFragment: TrainQAListFragment
    /**
     * Built once in initData from contentId and reused for every add-praise and cancel-praise
     * request.
     */
    private var praiseParams: LiveAddPraiseParams? = null
    /**
     * Id of the item now shown: the live itself or a selected report. selectLiveItem returns early
     * when asked for this id, and the small-window button stores it in CoreApplication.
     */
    private var currentLiveId: String? = null
    /**
     * Text for the description panel. It is set from the live and overwritten by a selected
     * report's content.
     */
    private var description: String? = null
    private lateinit var liveActivityParams: LiveActivityParams
    private lateinit var localDataManager: LocalDataManager
    private var timer: Timer? = null
    /**
     * True while a live stream rather than a recording or picture is shown. The small-window
     * button then passes position 0 instead of the player's position.
     */
    private var isLiveVideo = false
    /**
     * Counts refreshTask runs and is never reset, so the heart animation stops for good after the
     * thirtieth tick.
     */
    private var tickCount = 0
    /**
     * Set by handleError when the IM address or IM user signature request fails. refreshTask only
     * refreshes chat while this is true.
     */
    private var imError = false
    /**
     * Mirrors liveBean.isPraise when the detail loads and flips on each successful add or cancel.
     * A heart tap reads it to choose which request to send.
     */
    private var isPraised = false
    /**
     * Holds only the ads whose start and end times contain the moment handleAdList ran. The
     * carousel and openAdDetail index into it.
     */
    private val adList: MutableList<ADDetailResponse> = ArrayList()
    /**
     * 16000 ms counted down in 1000 ms steps: the first tick shows "15s", and the close label
     * enables at the end.
     */
    private val countdownMillis: Long = 16000
    private var closeTimer: CloseCountDownTimer? = null
    val viewModel: LiveDetailViewModel by viewModels()
    /**
     * Stays null until joinLive succeeds. onBackPressed only sends leaveLive once it is set.
     */
    private var viewPositionId: String? = null
    /**
     * Starts as an empty NewsLiveBean, so reads before the detail arrives see its defaults rather
     * than null. onLivePositionSaved replaces it.
     */
    private var liveBean = NewsLiveBean()

    /**
     * Runs off the main thread, so each UI change is posted through runOnUiThread. It floats
     * hearts during the first 30 ticks and can periodically refresh chat and activity info.
     */
    private val refreshTask: TimerTask = object : TimerTask() {
        override fun run() {
            tickCount++
            if (tickCount <= 30 && liveBean.openPraise == 1 && liveBean.type != 3 && tickCount % 3 == 0 && iv_heart != null) {
                mActivity.runOnUiThread { heartLayout?.addHeart() }
            }
            // With DELAY_TIME at 350 this fires on ticks 350, 700 and so on, and only when chat is
            // not shielded and IM setup failed. It tells chat to refresh and reloads the activity
            // info.
            if (tickCount % DELAY_TIME == 0 && liveBean.isShield == 0 && isImError()) {
                mActivity.runOnUiThread {
                    EventBus.getDefault().post(LiveChatRefreshEvent())
                    requestActivityInfo()
                }
            }
        }
    }

    /**
     * bindViews comes first because every later line uses the view fields. ARouter.inject fills
     * contentId and the other routed fields, so praiseParams and requestLiveDetail, which read
     * contentId, come after it.
     */
    override fun initData() {
        bindViews(rootView)
        presenter = LiveActivityPresenter(mContext, this)
        ARouter.getInstance().inject(this)
        localDataManager = LocalDataManager(mContext)
        leftBtn?.setImageResource(R.drawable.ic_left_back_black)
        leftBtn?.visibility = View.VISIBLE
        // The share button gets a half-dp stroke in the theme colour, a transparent fill and 12 dp
        // corners.
        val themeColor = AppThemeInstance.getInstance().getThemeColor()
        tvShare?.setTextColor(themeColor)
        tvShare?.background = StyleUtils.createStrokeDrawable(SizeUtils.dp2px(0.5f), themeColor, ContextCompat.getColor(this, R.color.trans), SizeUtils.dp2px(12f))
        // Later steps move this same error type on: onLivePositionSaved and handleLiveReportList
        // set 4, and load failures in handleError set 1.
        emptyLayout?.setErrorType(2)
        praiseParams = LiveAddPraiseParams().apply { liveId = contentId }
        // Tapping the empty layout retries the whole detail load with whatever detailJsonPath
        // holds by then.
        emptyLayout?.setOnLayoutClickListener {
            requestLiveDetail()
        }
        videoPlayer?.setShowSmall(true)
        // The close label stays disabled until CloseCountDownTimer reaches zero; tapping it
        // afterwards hides every ad view.
        tvClose?.isEnabled = false
        tvClose?.setOnClickListener {
            updateAdVisibility(true)
        }
        // Starts the load. Tabs, player, ads and praise views are only set up once the result
        // reaches onLivePositionSaved.
        requestLiveDetail()
        toolbar?.visibility = View.GONE
        contentId?.let {
            // Joining answers a ViewPositionResponse. Its data becomes viewPositionId, which
            // onBackPressed needs to report leaving.
            viewModel.joinLive(it).observe(this) { result -> onViewPositionResult(result) }
        }
    }

    /**
     * Header for type 1 after the live has begun. State 2 plays the stream and state 3 plays the
     * recording. Any other state leaves the player visible but not set up.
     */
    private fun showLiveOrPlayback() {
        currentLiveId = liveBean.id
        description = liveBean.description
        tvLiveContent?.visibility = View.GONE
        toolbar?.visibility = View.GONE
        layout_top?.visibility = View.VISIBLE
        rlVideoImg?.visibility = View.VISIBLE
        videoPlayer?.visibility = View.VISIBLE
        tvVideoTitle?.text = liveBean.allTitle
        llDescription?.visibility = if (TextUtils.isEmpty(description)) View.GONE else View.VISIBLE
        mLine!!.visibility = if (TextUtils.isEmpty(description)) View.GONE else View.VISIBLE
        mTvDescription?.text = description
        setStatusBarStyle(false)

        if (liveBean.state == 2) {
            // liveChannel 1 takes playUrlHls; any other value takes liveAddress. An empty URL
            // shows the no-playback image instead of the player.
            val uri = if (liveBean.liveChannel != 1) liveBean.liveAddress else liveBean.playUrlHls
            if (TextUtils.isEmpty(uri)) {
                showNoPlayback()
            } else {
                isLiveVideo = true
                playVideo(uri, liveBean.videoCover, true)
                // Clicking the start button from code starts the stream without waiting for the
                // user. showLiveState then switches the player into its live display.
                videoPlayer?.startButton?.performClick()
                videoPlayer?.showLiveState()
            }
        } else if (liveBean.state == 3) {
            // addressType "0" or a missing playback address counts as having no recording.
            if (TextUtils.equals(liveBean.addressType, "0") || TextUtils.isEmpty(liveBean.playbackAddress)) {
                showNoPlayback()
            } else {
                rlVideoImg?.visibility = View.VISIBLE
                videoPlayer?.visibility = View.VISIBLE
                playVideo(liveBean.playbackAddress, liveBean.videoCover, true)
                // If the floating window was playing this same live, the window is destroyed and
                // playback resumes at the position CoreApplication stored. Otherwise the saved
                // view position is fetched from the server.
                if (!TextUtils.isEmpty(CoreApplication.instance().getCurrentLiveId()) && currentLiveId == CoreApplication.instance().getCurrentLiveId()) {
                    FloatWindow.destroy()
                    videoPlayer?.setSeekOnStart(CoreApplication.instance().getCurrentPosition())
                    videoPlayer?.startPlayLogic()
                } else {
                    // Playback starts on both Success and Error. Only a Success whose data is
                    // present seeks first, with the data parsed as an integer. Other result kinds
                    // wait for a later emission.
                    viewModel.getViewPosition(liveBean.id).observe(this) { result ->
                        if (result is Resource.Success) {
                            val response = result.data as ViewPositionResponse?
                            response?.data?.let {
                                videoPlayer?.setSeekOnStart(Integer.parseInt(it).toLong())
                            }
                            videoPlayer?.startPlayLogic()
                        } else if (result is Resource.Error) {
                            videoPlayer?.startPlayLogic()
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the pager pages for type 1. Only type 1 adds the chat and Q&A tabs. The adapter is
     * created on the first call and reused afterwards.
     */
    private fun setupTabsForType1() {
        fragments.clear()
        if (liveBean.type == 1) {
            addChatAndQaTabs()
        }

        if (pagerAdapter == null) {
            pagerAdapter = BaseFragmentPagerAdapter(supportFragmentManager, fragments)
        }
        viewPager?.adapter = pagerAdapter

        setupTabIndicator()
    }

    /**
     * Chooses the header for type 2 from the report list and then adds the chat and Q&A tabs in
     * every branch. No reports gives a text-only header, one report is selected directly, and
     * several prefer the report the floating window was playing.
     */
    private fun setupTabsForReports() {
        setStatusBarStyle(false)
        fragments.clear()
        val reportSize = reportList.size
        // With no reports, players are released and the image hidden. The title, description and
        // dark header with black icons show in their place, under a dark status bar.
        if (reportSize == 0) {
            setStatusBarStyle(true)
            videoPlayer?.visibility = View.GONE
            VideoPlayerManager.releaseAllVideos()
            ivImg!!.visibility = View.GONE
            toolbar?.visibility = View.INVISIBLE
            rlTextLive?.visibility = View.VISIBLE
            tvVideoTitle?.visibility = View.VISIBLE
            tvVideoTitle?.text = liveBean.allTitle
            tvLiveContent?.visibility = View.GONE
            llDescription?.visibility = if (TextUtils.isEmpty(description)) View.GONE else View.VISIBLE
            mLine!!.visibility = if (TextUtils.isEmpty(description)) View.GONE else View.VISIBLE
            mTvDescription?.text = description
            layout_top?.visibility = View.VISIBLE
            layout_top?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg_ff_1d1d1e))
            iv_video_share!!.setImageResource(R.drawable.ic_share_black)
            back!!.setImageResource(R.drawable.ic_left_back_black)
            addChatAndQaTabs()
        } else if (reportList.size == 1) {
            selectLiveItem(reportList[0])
            addChatAndQaTabs()
        } else {
            // Both CoreApplication values must match. The content id shows the floating window
            // came from this page; the live id finds which report it was playing.
            if (!TextUtils.isEmpty(CoreApplication.instance().getContentId()) && contentId == CoreApplication.instance().getContentId()) {
                var selected = false
                // The loop does not stop at the first match. selectLiveItem returns early for an
                // id that is already current, so any later match is only marked as selected.
                for (i in 0 until reportSize) {
                    if (reportList[i].id == CoreApplication.instance().getCurrentLiveId()) {
                        selectLiveItem(reportList[i])
                        reportList[i].setSelect(true)
                        selected = true
                    }
                }
                // With no match, the page falls back to the first report, exactly as when the
                // content differs.
                if (!selected) {
                    selectLiveItem(reportList[0])
                    reportList[0].setSelect(true)
                }
            } else {
                selectLiveItem(reportList[0])
                reportList[0].setSelect(true)
            }
            addChatAndQaTabs()
        }

        if (pagerAdapter == null) {
            pagerAdapter = BaseFragmentPagerAdapter(supportFragmentManager, fragments)
        }
        viewPager?.adapter = pagerAdapter

        setupTabIndicator()
    }

    /**
     * Switches the header to one report. It returns at once when the report's id equals
     * currentLiveId, which includes both being null. Otherwise every player is released before the
     * new item is set up, so the previous video stops first.
     */
    private fun selectLiveItem(liveReportBean: LiveReportBean?) {
        if (TextUtils.equals(liveReportBean?.id, currentLiveId)) {
            return
        }
        VideoPlayerManager.releaseAllVideos()
        description = liveReportBean?.content
        currentLiveId = liveReportBean?.id
        tvLiveContent?.visibility = View.GONE
        tvVideoTitle?.text = liveReportBean?.title

        // Report content takes precedence over the live's description. The panel hides only when
        // both are empty.
        if (TextUtils.isEmpty(description) && TextUtils.isEmpty(liveBean.description)) {
            llDescription?.visibility = View.GONE
            mLine!!.visibility = View.GONE
        } else {
            llDescription?.visibility = View.VISIBLE
            mLine!!.visibility = View.VISIBLE
            mTvDescription?.text = if (TextUtils.isEmpty(description)) liveBean.description else description
        }

        when {
            // The still image is set to 16:9 from liveCover, falling back to reportImg1 when
            // liveCover is empty. The live title scrolls as a marquee that repeats without end
            // (limit -1).
            liveReportBean != null && liveReportBean.liveType == 1 -> { // picture
                isLiveVideo = false
                toolbar?.visibility = View.GONE
                back!!.visibility = View.VISIBLE
                ivImg!!.visibility = View.VISIBLE
                videoPlayer?.visibility = View.GONE
                layout_top?.visibility = View.VISIBLE
                title?.let {
                    it.visibility = View.VISIBLE
                    it.text = liveBean.title
                    it.isFocusable = true
                    it.ellipsize = TextUtils.TruncateAt.MARQUEE
                    it.setSingleLine(true)
                    it.setHorizontallyScrolling(true)
                    it.marqueeRepeatLimit = -1
                    it.isSelected = true
                }
                VideoPlayerManager.releaseAllVideos()
                ViewSizeHelper.getInstance().setImageRatio(mContext, ivImg, 1, "16:9", 0)
                ImageLoader.load(0, mContext, ivImg, if (TextUtils.isEmpty(liveReportBean.liveCover)) liveReportBean.reportImg1 else liveReportBean.liveCover)
            }
            // The URL choice matches showLiveOrPlayback, but the addresses come from the report
            // while liveChannel still comes from the live.
            liveReportBean != null && liveReportBean.liveType == 2 -> { // live
                isLiveVideo = true
                val uri = if (liveBean.liveChannel != 1) liveReportBean.liveAddress else liveReportBean.playUrlHls
                if (TextUtils.isEmpty(uri)) {
                    videoPlayer?.visibility = View.GONE
                    VideoPlayerManager.releaseAllVideos()
                    ivImg?.let {
                        it.visibility = View.VISIBLE
                        it.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                        it.setImageResource(R.drawable.live_no_playback)
                    }
                } else {
                    toolbar?.visibility = View.GONE
                    layout_top?.visibility = View.VISIBLE
                    rlVideoImg?.visibility = View.VISIBLE
                    videoPlayer?.visibility = View.VISIBLE
                    playVideo(uri, liveReportBean.liveCover_s, true)
                    videoPlayer?.startButton?.performClick()
                    videoPlayer?.showLiveState()
                }
            }
            // A recording resumes at CoreApplication's stored position when the floating window
            // was playing this report. Otherwise the start button is clicked, which starts it from
            // its default start.
            liveReportBean != null && liveReportBean.liveType == 3 -> { // recording
                isLiveVideo = false
                toolbar?.visibility = View.GONE
                layout_top?.visibility = View.VISIBLE
                rlVideoImg?.visibility = View.VISIBLE
                if (TextUtils.isEmpty(liveReportBean.playbackAddress)) {
                    videoPlayer?.visibility = View.GONE
                    VideoPlayerManager.releaseAllVideos()
                    ivImg!!.visibility = View.VISIBLE
                    ivImg!!.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                    ivImg!!.setImageResource(R.drawable.live_no_playback)
                } else {
                    videoPlayer?.visibility = View.VISIBLE
                    playVideo(liveReportBean.playbackAddress, liveReportBean.liveCover_s, true)
                    if (!TextUtils.isEmpty(CoreApplication.instance().getCurrentLiveId()) && liveReportBean.id == CoreApplication.instance().getCurrentLiveId()) {
                        FloatWindow.destroy()
                        videoPlayer?.setSeekOnStart(CoreApplication.instance().getCurrentPosition())
                        videoPlayer?.startPlayLogic()
                    } else {
                        videoPlayer?.startButton?.performClick()
                    }
                }
            }
        }
    }

    /**
     * Layout for state 1, before the live starts. The pager, tabs, description panel and dividers
     * are hidden, and the start time is shown in the theme colour as yyyy-MM-dd HH:mm. The header
     * is chosen from what exists, in order: a notice video, a cover image, or the plain toolbar.
     */
    private fun showPreviewState() {
        currentLiveId = liveBean.id
        description = liveBean.description
        line!!.visibility = View.GONE
        mLine!!.visibility = View.GONE
        ivImg!!.visibility = View.GONE
        viewPager?.visibility = View.GONE
        llDescription?.visibility = View.GONE
        llMagicRootView?.visibility = View.GONE
        rlTextLive?.visibility = View.VISIBLE
        rlStartTime?.visibility = View.VISIBLE
        leftBtn?.let {
            it.visibility = View.VISIBLE
            it.setImageResource(R.drawable.ic_left_back_black)
        }
        rightBtn?.let {
            it.visibility = View.VISIBLE
            it.setImageResource(R.drawable.ic_share_black)
        }
        tvVideoTitle?.let {
            it.visibility = View.VISIBLE
            it.text = liveBean.allTitle
        }
        title?.let {
            it.visibility = View.VISIBLE
            it.isFocusable = true
            it.ellipsize = TextUtils.TruncateAt.MARQUEE
            it.setSingleLine(true)
            it.setHorizontallyScrolling(true)
            it.marqueeRepeatLimit = -1
            it.isSelected = true
            it.text = liveBean.allTitle
        }
        setStatusBarStyle(true)
        // A long description scrolls inside its own TextView. With an empty description the text
        // is left as the layout set it.
        if (!TextUtils.isEmpty(description)) {
            tvLiveContent?.text = description
            tvLiveContent?.movementMethod = ScrollingMovementMethod()
        }
        tvLiveTimeBottom?.let {
            it.setTextColor(AppThemeInstance.getInstance().getThemeColor())
            it.text = DateUtils.formatTime(liveBean.begintime, "yyyy-MM-dd HH:mm")
        }

        // Any addressType other than "0" plays noticeAddress. The notice only auto-starts when the
        // floating window was showing this live; otherwise the player waits on its cover.
        if (!TextUtils.equals(liveBean.addressType, "0")) {
            isLiveVideo = false
            toolbar?.visibility = View.GONE
            back!!.visibility = View.VISIBLE
            ivImg!!.visibility = View.GONE
            videoPlayer?.visibility = View.VISIBLE
            tvVideoTitle?.visibility = View.GONE
            playVideo(liveBean.noticeAddress, liveBean.videoCover, true)
            if (!TextUtils.isEmpty(CoreApplication.instance().getCurrentLiveId()) && liveBean.id == CoreApplication.instance().getCurrentLiveId()) {
                FloatWindow.destroy()
                videoPlayer?.setSeekOnStart(CoreApplication.instance().getCurrentPosition())
                videoPlayer?.startPlayLogic()
            }
            iv_video_share!!.visibility = View.VISIBLE
            layout_top?.visibility = View.VISIBLE
            setStatusBarStyle(false)
        } else if (!TextUtils.isEmpty(liveBean.videoCover)) {
            toolbar?.visibility = View.GONE
            back!!.visibility = View.VISIBLE
            ivImg!!.visibility = View.VISIBLE
            videoPlayer?.visibility = View.GONE
            ViewSizeHelper.getInstance().setImageRatio(mContext, ivImg, 1, "16:9", 0)
            ImageLoader.load(0, mContext, ivImg, liveBean.videoCover)
            layout_top?.visibility = View.VISIBLE
            setStatusBarStyle(false)
        } else {
            rlVideoImg?.visibility = View.GONE
            toolbar?.visibility = View.VISIBLE
            layout_top?.visibility = View.GONE
        }
        // The label here follows LocalDataManager, keyed by contentId. toggleAppointment instead
        // decides its request from liveBean.isAppointment. handleDoAdvance and handleCancelAdvance
        // update both stores.
        mTvAppointment?.visibility = View.VISIBLE
        if (localDataManager.isAppointed(contentId)) {
            mTvAppointment?.let {
                it.text = "已预约"
                it.setTextColor(ContextCompat.getColor(this, R.color.color_d8))
                it.isSelected = false
            }
        } else {
            mTvAppointment?.let {
                it.text = "预约"
                it.isSelected = true
                it.setTextColor(ContextCompat.getColor(this, R.color.white))
                // Style type 0 uses one background; any other style type uses the red one.
                if (AppThemeInstance.getInstance().getStyleType() == 0) {
                    it.setBackgroundResource(R.drawable.shape_appointment)
                } else {
                    it.setBackgroundResource(R.drawable.shape_red_appointment)
                }
            }
        }
    }

    /**
     * Type 3 shows a web page inside contentFrame. The fragment is built once through ARouter with
     * liveBean.url and reused, and replace() swaps out whatever fragment was there.
     */
    private fun showWebDetail() {
        resetTopBar()
        if (webFragment == null) {
            webFragment = ARouter.getInstance().build("/news/WebLiveDetailFragment")
                    .withString("web_url", liveBean.url).navigation() as BaseWebViewFragment
        }
        contentFrame?.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction().replace(R.id.contentFrame, webFragment!!).commit()
    }

    /**
     * Replaces the player with the no-playback image on black and a marquee title. Releasing the
     * players first stops any earlier stream.
     */
    private fun showNoPlayback() {
        videoPlayer?.visibility = View.GONE
        VideoPlayerManager.releaseAllVideos()
        ivImg?.let {
            it.visibility = View.VISIBLE
            it.setImageResource(R.drawable.live_no_playback)
            it.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        }
        title?.let {
            it.visibility = View.VISIBLE
            it.isFocusable = true
            it.ellipsize = TextUtils.TruncateAt.MARQUEE
            it.setSingleLine(true)
            it.setHorizontallyScrolling(true)
            it.marqueeRepeatLimit = -1
            it.isSelected = true
            it.text = liveBean.allTitle
        }
    }

    /**
     * Wires the player's small-window button. The tap hands playback to a floating window and
     * finishes this page, but only with overlay permission; without it the tap does nothing. The
     * current live id goes to CoreApplication, so reopening this page can recognise and resume it.
     */
    private fun setSmallWindowClick(uri: String?) {
        videoPlayer?.getmIvShowSmall()?.setOnClickListener {
            if (FloatPermissionHelper.hasPermission(videoPlayer?.context)) {
                VideoPlayerManager.releaseAllVideos()
                val playerView = FloatPlayerView(AppVersionUtils.getApp())
                CoreApplication.instance().setCurrentLiveId(currentLiveId)
                // A live stream passes 0, and a recording passes the player's current position. If
                // that position is null, setPlayInfo is skipped and the window opens without play
                // info.
                val currentPosition: Long? = if (isLiveVideo) 0L else videoPlayer?.getGSYVideoManager()?.currentPosition
                currentPosition?.let {
                    playerView.setPlayInfo(uri, liveBean.id, 7, liveBean.title, it, isLiveVideo)
                }
                // The window is 224×126 dp, aligned to the right screen edge. Its top sits 226 dp
                // above the bottom of the screen, leaving 100 dp clear below it. It does not show
                // on the desktop.
                FloatWindow.with(AppVersionUtils.getApp())
                        .setView(playerView)
                        .setWidth(ScreenUtils.dp2px(224f))
                        .setHeight(ScreenUtils.dp2px(126f))
                        .setX(ScreenUtils.getScreenWidth(AppVersionUtils.getApp()) - ScreenUtils.dp2px(224f))
                        .setY(ScreenUtils.getScreenHeight(AppVersionUtils.getApp()) - ScreenUtils.dp2px(226f))
                        .setMoveType(2)
                        .setDesktopShow(false)
                        .build()
                FloatWindow.get().show()
                finish()
            }
        }
    }

    /**
     * Builds the tab bar from tabTitles at call time. A single tab gets a white underline; several
     * get the theme's detail underline colour. Each title click moves the pager, and
     * ViewPagerHelper.bind keeps the indicator in step with swipes.
     */
    private fun setupTabIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabTitles.size

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator: LinePagerIndicator = CustomLinePageIndicator(context)
                if (tabTitles.size == 1) {
                    indicator.setColors(Color.WHITE)
                } else {
                    indicator.setColors(StyleUtils.parseColor(AppThemeInstance.getInstance().getThemeConfig().style.scene.detailTabUnderLine))
                }
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.text = tabTitles[index]
                simplePagerTitleView.normalColor = ContextCompat.getColor(context, R.color.theme_black)
                simplePagerTitleView.selectedColor = StyleUtils.parseColor(AppThemeInstance.getInstance().getThemeConfig().style.scene.detailTabUnderLine)
                simplePagerTitleView.setOnClickListener {
                    viewPager?.currentItem = index
                }
                return simplePagerTitleView
            }
        }
        magicIndicator?.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    /**
     * Falls back to the plain toolbar with back and share buttons and hides the video header. Used
     * for the web page and when a load fails for good.
     */
    private fun resetTopBar() {
        leftBtn?.setImageResource(R.drawable.ic_left_back_black)
        leftBtn?.visibility = View.VISIBLE
        rightBtn?.setImageResource(R.drawable.ic_share_black)
        rightBtn?.visibility = View.VISIBLE
        toolbar?.visibility = View.VISIBLE
        rl_head?.visibility = View.GONE
        layout_top?.visibility = View.GONE
        tvTitle?.text = liveBean.title
    }

    /**
     * 请求接口
     */
    private fun requestLiveDetail() {
        val newsDetailParams = NewsDetailParams().apply {
            id = contentId
            contentType = 7
        }
        // Without a JSON path the view model fetches by contentId and only Success is handled.
        // With one, the presenter fetches the JSON and answers in handleNewsDetailResult or
        // handleError.
        if (TextUtils.isEmpty(detailJsonPath)) {
            contentId?.let {
                viewModel.getLiveDetail(it).observe(this) { result ->
                    if (result is Resource.Success) {
                        result.data?.let { data -> onLivePositionSaved(data as NewsLiveBean) }
                    }
                }
            }
        } else {
            // State 3 uses the path as given. Other states append the suffix from
            // DateUtils.getTimeSuffix(), so successive requests use different paths.
            if (liveState == 3) {
                newsDetailParams.jsonPath = detailJsonPath
            } else {
                newsDetailParams.jsonPath = detailJsonPath + DateUtils.getTimeSuffix()
            }
            newsDetailParams.isRequestJson = true
            presenter.requestNewsDetailResult(newsDetailParams)
        }
    }

    /**
     * With a liveActivityJson URL, the presenter loads it and answers in handleActivityResult.
     * Without one, the activity label is hidden and a successful view-model result goes to the
     * same handler. liveActivityParams is rebuilt on each call.
     */
    private fun requestActivityInfo() {
        if (liveBean != null) {
            liveActivityParams = LiveActivityParams().apply { liveId = liveBean.id }
            if (!TextUtils.isEmpty(liveBean.liveActivityJson)) {
                liveActivityParams.jsonUrl = liveBean.liveActivityJson
                presenter.requestActivityResult(liveActivityParams)
            } else {
                tv_activity?.visibility = View.GONE
                viewModel.getActivityList(liveActivityParams).observe(this) { result ->
                    if (result is Resource.Success) {
                        result.data?.let { handleActivityResult(it as LiveActivityBaseResult) }
                    }
                }
            }
        }
    }

    /**
     * Unsigned users (0) go on to userToSign, and LiveCodeDialog opens when its answer's isData is
     * true. A value of 2 hides the sign-in icon. A signed user (1) or any other value changes
     * nothing.
     */
    fun requestSignState() {
        viewModel.getSignState(liveBean.id).observe(this) { result ->
            if (result is Resource.Success) {
                val response = result.data as SignStateResponse?
                if (response != null) {
                    when (response.signState) {
                        UN_SIGN -> {
                            viewModel.userToSign(liveBean.id).observe(this) { codeResult ->
                                if (codeResult is Resource.Success) {
                                    val data = codeResult.data
                                    if (data != null && (data as CheckLiveCodeResponse).isData) {
                                        LiveCodeDialog().show(supportFragmentManager)
                                    }
                                }
                            }
                        }
                        NO_SIGN_IN_REQUIRED -> {
                            findViewById<ImageView>(R.id.iv_sign_in).visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the filtered ads. Indicators and auto-turning apply only with more than one ad; a
     * single ad stays still and is not infinite.
     */
    private fun setupCarousel() {
        carouselView2?.visibility = View.VISIBLE
        bannerTop!!.visibility = View.VISIBLE
        carouselView2?.setPages(AdBannerHolderCreator(), adList)
        carouselView2?.setIndicatorsVisibility(if (adList.size > 1) View.VISIBLE else View.GONE)
        carouselView2?.setItemInterval(10f)
        carouselView2?.setIndicatorsRightMargin(10)
        carouselView2?.setIndicatorsBottomMargin(10)
        carouselView2?.setIndicatorsGravity(Gravity.END or Gravity.BOTTOM)
        carouselView2?.setIndicatorsResource(R.mipmap.icon_indicator_unselected, R.mipmap.icon_indicator_selected)
        if (adList.size <= 1) {
            carouselView2?.setInfinite(false)
        } else {
            carouselView2?.startTurning()
            carouselView2?.setInfinite(true)
        }
        carouselView2?.setOnItemClickListener { _, position ->
            openAdDetail(position)
        }
    }

    /**
     * Clicking an ad without detailJson does nothing. Otherwise the presenter fetches the detail,
     * and handleAdDetail opens it.
     */
    private fun openAdDetail(position: Int) {
        val adDetailResponse = adList[position]
        if (!TextUtils.isEmpty(adDetailResponse.detailJson)) {
            presenter.requestAdDetail(LiveAdListParams().apply { jsonUrl = adDetailResponse.detailJson })
        }
    }

    /**
     * Snapshot of liveBean for PageTracker, taken at call time, so a call before loading carries
     * the empty default bean. contentType is always 7.
     */
    private fun buildPageInfo(): PageInfoBean {
        val bean = PageInfoBean()
        if (liveBean != null) {
            bean.setContentId(liveBean.id)
            bean.setState(liveBean.state)
            bean.setTitle(liveBean.title)
            bean.setUrl(liveBean.url)
            bean.setPublishTime(liveBean.publishTime)
            bean.setContentType(7)
            bean.setPageType(PageConstants.LIVE_DETAIL)
        }
        return bean
    }

    /**
     * A single flag drives all four ad views together: the carousel, its top strip, the ad label
     * and the close label.
     */
    private fun updateAdVisibility(isAdClosed: Boolean) {
        carouselView2?.visibility = if (isAdClosed) View.GONE else View.VISIBLE
        bannerTop!!.visibility = if (isAdClosed) View.GONE else View.VISIBLE
        tvAd?.visibility = if (isAdClosed) View.GONE else View.VISIBLE
        tvClose?.visibility = if (isAdClosed) View.GONE else View.VISIBLE
    }

    /**
     * Chat comes first and Q&A second, matching the two titles. Each call builds new fragment
     * instances and appends to both lists.
     */
    private fun addChatAndQaTabs() {
        tabTitles.add(resources.getString(R.string.news_live_chat))
        tabTitles.add(resources.getString(R.string.training_q_a))
        qaFragment = TrainQAListFragment().newInstance(liveBean.id)
        fragments.add(createChatFragment())
        fragments.add(qaFragment)
    }

    /**
     * Builds the chat page by route path through NewsJumpHelper. Its arguments are the live id,
     * the comment JSON path, the shield flag and the training-centre page type.
     */
    private fun createChatFragment(): Fragment {
        val bundle = Bundle().apply {
            putString("liveId", liveBean.id)
            putString("jsonPath", liveBean.liveCommentJson)
            putInt("isShield", liveBean.isShield)
            putInt("pageType", LiveCommentListParams.TRAIN_CENTER)
        }
        return NewsJumpHelper.startFragment("/news/LiveChatFragment", bundle)
    }

    /**
     * 关闭广告计时器
     */
    inner class CloseCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * onDestroy also calls this directly, so it only sets the final label and enables the
         * close button, guarded by the null check.
         */
        override fun onFinish() {
            if (tvClose != null) {
                tvClose?.text = "关闭"
                tvClose?.isEnabled = true
            }
        }

        /**
         * Example: 15999 ms left gives 15 by integer division, shown as "15s". Under 1000 ms gives
         * 0, which enables the button on that tick.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (tvClose != null) {
                val seconds = (millisUntilFinished / 1000).toFloat()
                if (Math.round(seconds) <= 0) {
                    tvClose?.text = "关闭"
                    tvClose?.isEnabled = true
                } else {
                    tvClose?.text = "${Math.round(seconds)}s"
                }
            }
        }
    }

    /**
     * isComment 1 shows the comment icon and 0 hides it. Any other value leaves the icon as the
     * layout set it.
     */
    private fun initView() {
        if (liveBean.isComment == 1) {
            iv_comment!!.visibility = View.VISIBLE
        } else if (liveBean.isComment == 0) {
            iv_comment!!.visibility = View.GONE
        }
    }

    fun initRefresh() {
    }

    fun isImError(): Boolean {
        return imError
    }

    /**
     * Reports leaving before anything else, even when the back press only exits full screen. With
     * liveState 3 and a visible player it sends currentPositionWhenPlaying as text; otherwise it
     * sends "0". The empty observers ignore the result.
     */
    override fun onBackPressed() {
        if (viewPositionId != null) {
            if (liveState == 3 && videoPlayer != null && videoPlayer?.visibility == View.VISIBLE) {
                viewModel.leaveLive(viewPositionId!!, (videoPlayer?.currentPositionWhenPlaying).toString())
                        .observe(this) { }
            } else {
                viewModel.leaveLive(viewPositionId!!, "0")
                        .observe(this) { }
            }
        }
        // When backFromWindowFull returns true, the method stops here and the page stays open.
        // Only otherwise are the players released and the page closed.
        if (VideoPlayerManager.backFromWindowFull(this)) return
        VideoPlayerManager.releaseAllVideos()
        super.onBackPressed()
    }

    /**
     * Clicks the player's start button on every resume, after onPause has paused the players. It
     * then records a page start when the bean is present.
     */
    override fun onResume() {
        super.onResume()
        videoPlayer?.startButton?.performClick()
        if (liveBean != null) {
            LeaderStatistics.getInstance().trackPage(true, liveBean.id, liveBean.title, liveBean.url, channelId, channelName)
        }
    }

    override fun onPause() {
        super.onPause()
        VideoPlayerManager.onPause()
    }

    /**
     * Tears down the presenter, stay-time tracking from enterTime, page-end statistics and the
     * timers. closeTimer.onFinish runs before cancel. Players are released only when no floating
     * window shows, so a stream handed to the window keeps playing.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
        mPresenter = null
        PageTracker.trackPageStay(buildPageInfo(), 1.0, enterTime)
        if (liveBean != null) {
            LeaderStatistics.getInstance().trackPage(false, liveBean.id, liveBean.title, liveBean.url, channelId, channelName)
        }
        refreshTask.cancel()
        timer?.cancel()
        timer?.purge()
        closeTimer?.onFinish()
        closeTimer?.cancel()
        if (!FloatWindow.isShowing()) {
            VideoPlayerManager.releaseAllVideos()
        }
    }

    /**
     * Single dispatcher for the click listeners set in bindViews, keyed by view id.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            // Asking a question needs a login; otherwise the user is sent to the login page.
            R.id.iv_put_questions -> {
                if (UserManager.getInstance().isLogin()) {
                    SubmitQuestDialog().apply { setLiveId(liveBean.id) }.show(supportFragmentManager)
                } else {
                    NewsJumpHelper.toLogin(this)
                }
            }
            R.id.iv_sign_in -> {
                SignInDialog().apply { setLiveId(liveBean.id) }.show(supportFragmentManager)
            }
            R.id.left_btn -> onBackPressed()
            R.id.tv_share -> shareLiveInfo()
            R.id.iv_video_share -> shareLiveText()
            R.id.right_btn -> shareLiveText()
            R.id.tv_appointment -> {
                if (UserManager.getInstance().isLogin()) {
                    toggleAppointment()
                } else {
                    NewsJumpHelper.toLogin(this)
                }
            }
            // The heart animates at once, and the button is disabled after the request is sent. It
            // is re-enabled by handleAddPraise or handleCancelPraise on success, by the
            // non-success results here, or by the praise branches of handleError.
            R.id.iv_heart -> {
                heartLayout?.addHeart()
                if (isPraised) {
                    praiseParams?.let {
                        viewModel.cancelPraise(it).observe(this) { result ->
                            if (result is Resource.Success) {
                                result.data?.let { data -> handleCancelPraise(data as NewsPraiseBean) }
                            } else {
                                iv_heart?.isEnabled = true
                            }
                        }
                    }
                } else {
                    praiseParams?.let {
                        viewModel.addPraise(it).observe(this) { result ->
                            if (result is Resource.Success) {
                                result.data?.let { data -> handleAddPraise(data as NewsPraiseBean) }
                            } else {
                                iv_heart?.isEnabled = true
                            }
                        }
                    }
                }
                iv_heart?.isEnabled = false
            }
            // Fast repeat taps are dropped. The input dialog then needs a login, and after that a
            // bound phone; each missing step routes to its own page.
            R.id.iv_comment -> {
                if (ClickGuard.isFastClick()) return
                if (UserManager.getInstance().isLogin()) {
                    if (UserManager.getInstance().isPhoneBound()) {
                        val dialog = CommentInputDialog(mContext, "")
                        dialog.setOnSendListener { _, commentText -> submitComment(commentText) }
                        dialog.showDialog()
                    } else {
                        ARouter.getInstance().build("/me/bindPhone").navigation()
                    }
                } else {
                    ARouter.getInstance().build("/me/loginByPhone").navigation()
                }
            }
        }
    }

    /**
     * The request direction comes from liveBean.isAppointment: 0 books, and any other value
     * cancels. Only Success results are passed to the handlers.
     */
    private fun toggleAppointment() {
        if (liveBean.isAppointment == 0) {
            val doAdvanceParams = DoAdvanceParams().apply {
                liveId = liveBean.id
                userId = UserManager.getInstance().getUserId()
            }
            viewModel.doAdvance(doAdvanceParams).observe(this) { result ->
                if (result is Resource.Success) {
                    result.data?.let { handleDoAdvance(it as DoAdvanceResult) }
                }
            }
        } else {
            val cancelParams = DoAdvanceParams().apply {
                liveId = liveBean.id
                userId = UserManager.getInstance().getUserId()
            }
            viewModel.cancelAdvance(cancelParams).observe(this) { result ->
                if (result is Resource.Success) {
                    result.data?.let { handleCancelAdvance(it as DoAdvanceResult) }
                }
            }
        }
    }

    /**
     * Stores the presenter into the base class's mPresenter. The private presenter field is set
     * separately in initData.
     */
    override fun setPresenter(presenter: LiveActivityWrapper.Presenter) {
        mPresenter = presenter as LiveActivityPresenter
    }

    /**
     * Both load paths end here on success. It stores the bean, counts a visit, loads ads unless
     * the state is 1, and sets up praise views. It then picks the layout by type and state, and
     * for every type finishes with page-view tracking and an activity-info request.
     */
    fun onLivePositionSaved(liveDetailResult: NewsLiveBean) {
        liveBean = liveDetailResult
        val readCountParams = AddReadCountParams().apply {
            id = liveDetailResult.id
            type = "70"
        }
        presenter.addVisitCount(readCountParams)
        // Ads load only when a JSON URL exists and the state is not 1. Otherwise every ad view is
        // hidden straight away.
        if (!TextUtils.isEmpty(liveDetailResult.liveAdJson) && liveDetailResult.state != 1) {
            val adParams = LiveAdListParams().apply { jsonUrl = liveDetailResult.liveAdJson }
            presenter.requestAdList(adParams)
        } else {
            updateAdVisibility(true)
        }
        heartLayout?.visibility = if (liveDetailResult.openPraise == 1) View.VISIBLE else View.GONE
        iv_heart!!.visibility = if (liveDetailResult.openPraise == 1) View.VISIBLE else View.GONE
        toolbar?.visibility = View.GONE
        back!!.setOnClickListener { finish() }
        emptyLayout!!.setErrorType(4)
        description = liveDetailResult.description
        isPraised = liveDetailResult.isPraise == 1

        // Type 3 shows only the web page. Otherwise state 1 shows the preview, and later states
        // first check sign-in and the comment icon.
        if (liveDetailResult.type == 3) {
            showWebDetail()
        } else {
            videoPlayer?.setPlayBtnSupportPos(arrayListOf(1, 2))
            if (liveDetailResult.state == 1) {
                showPreviewState()
            } else {
                requestSignState()
                initView()
                initRefresh()
                if (TextUtils.isEmpty(liveDetailResult.description)) {
                    llDescription?.visibility = View.GONE
                    mLine!!.visibility = View.GONE
                }
                when (liveDetailResult.type) {
                    1 -> {
                        showLiveOrPlayback()
                        setupTabsForType1()
                    }
                    // Type 2 shows no player or tabs until handleLiveReportList answers. With two
                    // tabs, an offscreen limit of 2 keeps both pages alive.
                    2 -> {
                        viewPager?.offscreenPageLimit = 2
                        val params = LiveReportParams().apply {
                            liveId = liveDetailResult.id
                            jsonPath = liveDetailResult.liveReportJson
                        }
                        presenter.requestLiveReportList(params)
                    }
                }
            }
        }
        leaveLiveStatistics()
        requestActivityInfo()
    }

    /**
     * Records a page view and a page start (trackPage with true). It is called at the end of every
     * successful load.
     */
    private fun leaveLiveStatistics() {
        PageTracker.trackPageView(buildPageInfo())
        if (liveBean != null) {
            LeaderStatistics.getInstance().trackPage(true, liveBean.id, liveBean.title, liveBean.url, channelId, channelName)
        }
    }

    /**
     * Entry point for JSON-path loads. A null result changes nothing.
     */
    override fun handleNewsDetailResult(newsDetailResult: NewsDetailResult?) {
        if (newsDetailResult != null) {
            onLivePositionSaved(newsDetailResult.liveDetailResult)
        }
    }

    /**
     * Prepares the player without starting it; callers start it through startPlayLogic or the
     * start button. It sizes the player and cover to 16:9 and loads any cover. It sets the URL
     * lazily, with null becoming empty, and marks the stream as live by the player's own check on
     * that URL. showAnimation is not read.
     */
    private fun playVideo(uri: String?, coverUrl: String?, showAnimation: Boolean) {
        val videoPlayer = videoPlayer ?: return
        ViewSizeHelper.getInstance().setViewRatio(videoPlayer.context, videoPlayer, 1, "16:9", 0f)
        ViewSizeHelper.getInstance().setImageRatio(videoPlayer.context, videoPlayer.getmCoverImage(), 1, "16:9", 0)
        if (!TextUtils.isEmpty(coverUrl)) {
            videoPlayer.loadCoverImage(coverUrl, R.drawable.vc_default_image_2_1)
        }
        videoPlayer.setUpLazy(uri ?: "", false, null, null, null)
        videoPlayer.setLive(videoPlayer.isLiveUrl())
        videoPlayer.getBackButton()?.visibility = View.INVISIBLE
        // Entering full screen hides the activity label first.
        videoPlayer.getFullscreenButton()?.setOnClickListener {
            tv_activity?.visibility = View.GONE
            videoPlayer.startWindowFullscreen(videoPlayer.context, false, true)
        }
        videoPlayer.setAutoFullWithSize(true)
        videoPlayer.setShowPauseCover(true)
        videoPlayer.setReleaseWhenLossAudio(false)
        videoPlayer.setShowFullAnimation(false)
        videoPlayer.setIsTouchWiget(false)
        videoPlayer.setThumbPlay(true)
        videoPlayer.getRlErrorBg().setBackgroundColor(ContextCompat.getColor(videoPlayer.context, R.color.transparent))
        setSmallWindowClick(uri)
        // Only wired when the player's own bean is a NewsLiveBean in state 1. The title then hides
        // while the UI state is 2 and shows in any other state.
        if (videoPlayer.getLiveBean() is NewsLiveBean && (videoPlayer.getLiveBean() as NewsLiveBean).state == 1) {
            videoPlayer.setGSYStateUiListener { state ->
                if (state == 2) {
                    title?.visibility = View.INVISIBLE
                } else {
                    title?.visibility = View.VISIBLE
                }
            }
        }
        videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
            // When playback completes, the cover image is loaded again, provided a cover URL was
            // given.
            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                if (!TextUtils.isEmpty(coverUrl)) {
                    videoPlayer.loadCoverImage(coverUrl, R.drawable.vc_default_image_2_1)
                }
            }
        })
    }

    /**
     * Opens the ad page, passing response.data as a Parcelable under the key ADDetailResponse.
     */
    override fun handleAdDetail(response: ADDetailResponse) {
        val postcard: Postcard = ARouter.getInstance().build("/news/AdDetailActivity")
        postcard.withParcelable("ADDetailResponse", response.data)
        postcard.navigation()
    }

    /**
     * Keeps only ads that are active now and shows or hides the banner to match. Null or empty
     * data leaves adList as it was and hides the banner.
     */
    override fun handleAdList(response: ADListResponse) {
        var isAdClosed = true
        if (response.data != null && !response.data.isEmpty()) {
            adList.clear()
            for (i in 0 until response.data.size) {
                val data = response.data[i]
                val currentTimeMillis = System.currentTimeMillis()
                // An ad is kept when startTime ≤ now < endTime, both parsed by
                // DateUtils.parseTime. Example: start 10:00 and end 12:00 keeps it at 11:59 but
                // drops it at exactly 12:00.
                if (currentTimeMillis >= DateUtils.parseTime(data.startTime) && DateUtils.parseTime(data.endTime) > currentTimeMillis) {
                    adList.add(data)
                    isAdClosed = false
                }
            }
            if (!isAdClosed) {
                // The countdown and carousel start only when at least one ad passed the filter.
                closeTimer = CloseCountDownTimer(countdownMillis, 1000)
                setupCarousel()
                closeTimer?.start()
            }
        }
        updateAdVisibility(isAdClosed)
    }

    /**
     * Records the praise and re-enables the heart; the next tap reads isPraised to send a cancel.
     */
    override fun handleAddPraise(params: NewsPraiseBean) {
        isPraised = true
        iv_heart!!.isEnabled = true
    }

    /**
     * Clears the praise and re-enables the heart; the next tap sends an add.
     */
    override fun handleCancelPraise(params: NewsPraiseBean) {
        isPraised = false
        iv_heart!!.isEnabled = true
    }

    /**
     * Dispatches presenter failures by the failing logic's class name, compared without case.
     * Comment and appointment failures only show a toast. IM failures set imError for refreshTask.
     * Praise failures re-enable the heart.
     */
    override fun handleError(isNews: Boolean, logicName: String, what: Int, msg: String) {
        when {
            logicName.equals(RequestNewsDetailLogic::class.java.name, ignoreCase = true) -> {
                // On the first failure with a JSON path, the path is cleared and the detail is
                // retried by contentId. A later failure through this presenter path shows the
                // error layout.
                if (!TextUtils.isEmpty(detailJsonPath)) {
                    detailJsonPath = null
                    requestLiveDetail()
                } else {
                    emptyLayout!!.setErrorType(1)
                    resetTopBar()
                    ToastUtils2.show(msg)
                }
            }
            logicName.equals(RequestLiveReportListLogic::class.java.name, ignoreCase = true) -> {
                if (!TextUtils.isEmpty(liveBean.liveReportJson)) {
                    // The report list is retried once without its JSON path. Clearing
                    // liveReportJson also makes handleLiveReportList use the result's list as it
                    // comes, instead of copying it from data.
                    liveBean.liveReportJson = ""
                    presenter.requestLiveReportList(LiveReportParams().apply { liveId = liveBean.id })
                } else {
                    emptyLayout!!.setErrorType(1)
                    resetTopBar()
                    ToastUtils2.show(msg)
                }
            }
            logicName.equals(AddLiveCommentLogic::class.java.name, ignoreCase = true) -> {
                ToastUtils2.show(msg)
            }
            logicName.equals(DoAdvanceLogic::class.java.name, ignoreCase = true) || logicName.equals(CancelAdvanceLogic::class.java.name, ignoreCase = true) -> {
                ToastUtils2.show(msg)
            }
            logicName.equals(GetLiveImUserSignLogic::class.java.name, ignoreCase = true) -> {
                imError = true
            }
            logicName.equals(GetLiveImAddrLogic::class.java.name, ignoreCase = true) -> {
                imError = true
            }
            logicName.equals(LiveAddPraiseLogic::class.java.name, ignoreCase = true) -> {
                iv_heart!!.isEnabled = true
            }
            logicName.equals(LiveCancelPraiseLogic::class.java.name, ignoreCase = true) -> {
                iv_heart!!.isEnabled = true
            }
        }
    }

    override fun handleActivityResult(liveActivityBaseResult: LiveActivityBaseResult) {
    }

    /**
     * Updates liveBean.isAppointment, which toggleAppointment reads, and the local store, which
     * showPreviewState reads.
     */
    override fun handleDoAdvance(doAdvanceResult: DoAdvanceResult) {
        liveBean.isAppointment = 1
        mTvAppointment?.let {
            it.text = "已预约"
            it.isSelected = false
            it.setTextColor(ContextCompat.getColor(this, R.color.color_d8))
        }
        localDataManager.addAppointment(contentId)
        ToastUtils2.show("直播开始时将提醒您收看")
    }

    /**
     * Reverts both stores and restores the bookable label with the style-dependent background.
     */
    override fun handleCancelAdvance(cancelAdvanceResult: DoAdvanceResult) {
        liveBean.isAppointment = 0
        mTvAppointment?.let {
            it.text = "预约"
            it.isSelected = true
            it.setTextColor(ContextCompat.getColor(this, R.color.white))
            if (AppThemeInstance.getInstance().getStyleType() == 0) {
                it.setBackgroundResource(R.drawable.shape_appointment)
            } else {
                it.setBackgroundResource(R.drawable.shape_red_appointment)
            }
        }
        localDataManager.removeAppointment(contentId)
        ToastUtils2.show("已取消预约")
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleLiveReportList(liveReportListResult: LiveReportListResult?) {
        // When the report JSON path is in use, the list is first filled from the result's data.
        // The list then replaces reportList, and setupTabsForReports picks the header.
        emptyLayout!!.setErrorType(4)
        if (!TextUtils.isEmpty(liveBean.liveReportJson) && liveReportListResult != null) {
            liveReportListResult.setList(liveReportListResult.data)
        }
        reportList = liveReportListResult?.list as ArrayList<LiveReportBean>
        setupTabsForReports()
    }

    /**
     * isCheck 1 shows the awaiting-review message; any other value shows plain success. It then
     * hides the progress indicator and posts an AddIntegralEvent on EventBus.
     */
    override fun handleLiveComment(result: CommonResponse) {
        if (liveBean.isCheck == 1) {
            ToastUtils2.show("发表成功，等待审核")
        } else {
            ToastUtils2.show("发表成功")
        }
        showProgress(false)
        EventBus.getDefault().post(AddIntegralEvent("", 0, 3))
    }

    override fun handleGetUserSig(bean: NewsLiveUserSigBean?) {
    }

    override fun handleGetGiftList(result: GiftListResponse) {
    }

    override fun handleMyAccount(mResponse: QueryMyAccountResponse) {
    }

    override fun handlePersonalIntegral(mResponse: PersonalIntegralResponse) {
    }

    override fun handleRechargePreset(result: RechargePresetResponse) {
    }

    override fun handleSendGift(result: SendGiftResponse) {
    }

    override fun showGiftReward(show: Boolean) {
    }

    /**
     * Looks up every view from the root once and routes the clickable ones to onViewClicked. It
     * must run before any other method touches the view fields. The !! calls throw here if the
     * layout lacks one of those ids.
     */
    private fun bindViews(view: View) {
        videoPlayer = view.findViewById(R.id.video_view)
        leftBtn = view.findViewById(R.id.left_btn)
        rightBtn = view.findViewById(R.id.right_btn)
        toolbar = view.findViewById(R.id.appbar_layout)
        ivImg = view.findViewById(R.id.iv_img)
        back = view.findViewById(R.id.iv_back)
        title = view.findViewById(R.id.tv_title)
        iv_video_share = view.findViewById(R.id.iv_video_share)
        tvShare = view.findViewById(R.id.tv_share)
        tvVideoTitle = view.findViewById(R.id.tvVideoTitle)
        rlTextLive = view.findViewById(R.id.rl_text_live)
        magicIndicator = view.findViewById(R.id.magic_indicator)
        viewPager = view.findViewById(R.id.view_pager)
        rlStartTime = view.findViewById(R.id.rl_live_start_time)
        rlVideoImg = view.findViewById(R.id.rl_video_img)
        emptyLayout = view.findViewById(R.id.empty_view)
        tvLiveTimeBottom = view.findViewById(R.id.tv_live_time_bottom)
        tvLiveContent = view.findViewById(R.id.tv_content)
        line = view.findViewById(R.id.view_line)
        contentFrame = view.findViewById(R.id.contentFrame)
        rl_head = view.findViewById(R.id.rl_head)
        layout_top = view.findViewById(R.id.layout_top_live)
        mTvDescription = view.findViewById(R.id.tv_description)
        mLine = view.findViewById(R.id.view_line_top)
        iv_heart = view.findViewById(R.id.iv_heart)
        iv_comment = view.findViewById(R.id.iv_comment)
        mTvAppointment = view.findViewById(R.id.tv_appointment)
        llMagicRootView = view.findViewById(R.id.ll_magic_indicator)
        ll_comment_heart = view.findViewById(R.id.ll_comment_heart)
        heartLayout = view.findViewById(R.id.heart_layout)
        tv_activity = view.findViewById(R.id.tv_activity)
        bannerTop = view.findViewById(R.id.banner_top)
        tvAd = view.findViewById(R.id.tv_ad)
        tvClose = view.findViewById(R.id.tv_close)
        llDescription = view.findViewById(R.id.ll_description)
        tvTitle = view.findViewById(R.id.title_tv)
        carouselView2 = view.findViewById(R.id.carousel)

        iv_video_share!!.setOnClickListener { onViewClicked(it) }
        rightBtn!!.setOnClickListener { onViewClicked(it) }
        leftBtn!!.setOnClickListener { onViewClicked(it) }
        mTvAppointment!!.setOnClickListener { onViewClicked(it) }
        tvShare!!.setOnClickListener { onViewClicked(it) }
        iv_heart!!.setOnClickListener { onViewClicked(it) }
        iv_comment!!.setOnClickListener { onViewClicked(it) }
        view.findViewById<ImageView>(R.id.iv_put_questions).setOnClickListener { onViewClicked(it) }
        view.findViewById<ImageView>(R.id.iv_sign_in).setOnClickListener { onViewClicked(it) }
    }

    /**
     * isVerif is the reverse of isCheck: isCheck 0 sends "1", and any other value sends "0".
     * Comment tracking runs right after the request is sent, without waiting for its result.
     */
    private fun submitComment(comment: String) {
        val commentParams = AddLiveCommentParams().apply {
            this.comment = comment
            if (liveBean.isCheck == 0) {
                isVerif = "1"
            } else {
                isVerif = "0"
            }
            liveId = liveBean.id
        }
        viewModel.doComment(commentParams).observe(this) { result ->
            if (result is Resource.Success) {
                result.data?.let { handleLiveComment(it as CommonResponse) }
            }
        }
        PageTracker.trackComment(buildPageInfo())
        if (liveBean != null) {
            LeaderStatistics.getInstance().reportComment(liveBean.id, channelId, channelName, liveBean.title, liveBean.url)
        }
    }

    /**
     * The tv_share button uses the general share info and the direct share flow. Both other share
     * buttons go to shareLiveText.
     */
    private fun shareLiveInfo() {
        if (liveBean != null) {
            val shareInfo = ShareInfo.getShareInfo(liveBean).apply {
                setChannelId(channelId)
                setChannelName(channelName)
            }
            ShareManager.getInstance().shareDirect(this, shareInfo)
        }
    }

    /**
     * Builds the training share info from this activity and liveBean and passes it to
     * ShareManager.share with false as the last flag.
     */
    private fun shareLiveText() {
        if (liveBean != null) {
            val trainShareInfo = ShareInfo.getTrainShareInfo(this, liveBean).apply {
                setChannelId(channelId)
                setChannelName(channelName)
            }
            ShareManager.getInstance().share(this, trainShareInfo, false)
        }
    }

    /**
     * true selects dark mode over the page's dark background colour. false selects light mode over
     * black and is used when the video header sits on top.
     */
    private fun setStatusBarStyle(isColor: Boolean) {
        if (isColor) {
            StatusBarHelper.setDarkMode(this)
            StatusBarHelper.setColor(this, ContextCompat.getColor(this, R.color.color_bg_ff_1d1d1e))
        } else {
            StatusBarHelper.setLightMode(this)
            StatusBarHelper.setColor(this, StyleUtils.parseColor("#000000"))
        }
    }

    /**
     * Only a Success carrying a ViewPositionResponse updates viewPositionId, and a null data field
     * sets it back to null. Other results leave it unchanged.
     */
    private fun onViewPositionResult(result: Resource<*>) {
        if (result is Resource.Success) {
            val response = result.data as? ViewPositionResponse
            if (response != null) {
                viewPositionId = response.data
            }
        }
    }

    /**
     * Also sets FLAG_KEEP_SCREEN_ON on the window whenever the base class asks for the layout, so
     * the screen stays on while this page shows.
     */
    override fun getContentView(): Int {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        return R.layout.activity_live_train_detail
    }

}
