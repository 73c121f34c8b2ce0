/*
 * Shows a news header carousel whose layout, adapter and indicator are chosen by a numeric style,
 * and plays an inline video on the settled page when that page has one. bindData builds or reuses
 * the CarouselView3 and its adapter, then registers a PageChangeListener. On each page change,
 * updateCurrentPage refreshes the title or index views. When scrolling goes idle, refreshItemAt
 * calls playVideoInPage. The video player's state listener changes the carousel's auto-play timing
 * while a video plays and restores it afterwards. The fields style, carousel, adapter, dataList
 * and videoPlayer are shared mutable state across these paths, so bindData must run before most
 * other methods.
 */
package com.dravator.basic.core.widget.carousel;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import aj.DensityUtils;
import util.DrawableUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.dravator.basic.common.service.TtsService;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.media.CoverVideoPlayer;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.carousel.CarouselView3;
import com.dravator.carousel.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import pager.CarouselAdapter;

import listener.VideoStateListener;

import ok.AppModeChecker;

import qj.VideoPlayerManager;

import carouseladapter.ApiResult;
import carouseladapter.CarouselPageTransformer;
import carouseladapter.CommonCarouselAdapter;
import carouseladapter.ImageCarouselAdapter;
import carouseladapter.Style100CarouselAdapter;
import carouseladapter.Style101CarouselAdapter;
import carouseladapter.Style102CarouselAdapter;
import carouseladapter.Style103CarouselAdapter;
import carouseladapter.Style104CarouselAdapter;
import carouseladapter.Style105CarouselAdapter;
import carouseladapter.Style106CarouselAdapter;
import carouseladapter.Style107CarouselAdapter;
import carouseladapter.Style12CarouselAdapter;
import carouseladapter.Style7CarouselAdapter;
import carouseladapter.TitleCarouselAdapter;

/**
 * Generic over the carousel item type. The view registers itself as the adapter's item click
 * listener, so taps on pages and on the inline video all end in onItemClick.
 */
public class CommonCarouselView<T extends CarouselData> extends FrameLayout implements OnItemClickListener<T> {

    public FrameLayout carouselContainer;

    public CarouselView3 carousel;

    /**
     * Set to -1 so the first bindData call never matches a real style and always builds a
     * carousel. After that it holds the clamped style last built.
     */
    public int style = -1;

    /**
     * Holds the most recent inline player. releaseVideo detaches it from its container but does
     * not clear this field, so the state listener can still read its play position.
     */
    public CoverVideoPlayer videoPlayer;

    /**
     * Replaced together with carousel whenever the style changes. getRealPosition maps a pager
     * position to an index into dataList.
     */
    public CarouselAdapter<T> adapter;

    /**
     * Indexed by the data positions that adapter.getRealPosition returns, both in
     * updateCurrentPage and in playVideoInPage.
     */
    public List<T> dataList;

    /**
     * Assigned only when building style 9 or 107. Those progress styles advance pages through this
     * view instead of the carousel's auto-play.
     */
    public ProgressRecyclerView progressRecycler;

    public BottomTitleNumIndicator bottomIndicator;

    public RelativeLayout titleStyleSixLayout;

    public View titleStyleSixBg;

    //轮播第六种样式
    public TextView titleStyleSixText, indexStyleSixText;

    public FrameLayout floatContainer;

    /**
     * Assigned only for style 11, where the indicator shows one thumbnail per item and jumps the
     * pager when clicked.
     */
    public ImageViewIndicator imageIndicator;

    /**
     * External listener set through setOnPageChangeCallback. It receives data indices for scrolls
     * and selections, not raw pager positions.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback;

    /**
     * Cached lazily by getTtsService; it stays null until first needed.
     */
    public TtsService ttsService;

    public CommonCarouselView(Context context) {
        this(context, null);
    }

    public CommonCarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the shared shell layout and caches its fixed views. The carousel itself is
        // created later by bindData.
        initViews(context);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (carousel != null) {
            // Both actions are posted to the carousel so they run after the view has handled the
            // new configuration. Orientations other than portrait and landscape change nothing.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 切换回竖屏时，恢复播放
                carousel.post(() -> resumePlay());
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 切换到全屏时，暂停播放
                carousel.post(() -> pausePlay());
            }
        }
    }

    /**
     * Starts the inline video by simulating a tap on the player's start button. playVideoInPage
     * posts it with a delay, and releaseVideo cancels it if the page changes first.
     */
    public final Runnable autoStartRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoPlayer != null) {
                videoPlayer.getStartButton().performClick();
            }
        }
    };

    /**
     * Listens to the inline player. State 2 makes the carousel stay on the current page, while
     * states 5, 6 and 7 give control back to the carousel. Each branch also notifies the adapter
     * for the playing item with payload 1 or 0, so the item can redraw for that state.
     */
    public final VideoStateListener stateListener = new VideoStateListener() {
        @Override
        public void onStateChanged(int state) {
            if (carousel == null) {
                return;
            }
            // For non-progress styles, auto-play restarts with Integer.MAX_VALUE as its duration,
            // so the carousel never advances on its own while the video is in this state.
            if (state == 2) {//暂停轮播
                if (!isProgressStyle()) {
                    carousel.stopAutoPlay();
                    carousel.setPlayDuration(Integer.MAX_VALUE);
                    carousel.startAutoPlay();
                }
                adapter.notifyItemChanged(videoPlayer.getPlayPosition(), 1);
            } else if (state == 5 || state == 6 || state == 7) {//恢复轮播
                // Progress styles drop the video entirely, because their progress bar drives
                // paging.
                if (isProgressStyle()) {
                    releaseVideo();
                } else {
                    carousel.stopAutoPlay();
                    // 5000 is the same duration resumePlay restores, so both paths leave the
                    // carousel on one shared timing. continuePlay is called only on this path.
                    carousel.setPlayDuration(5000);
                    carousel.startAutoPlay();
                    carousel.continuePlay();
                }
                adapter.notifyItemChanged(videoPlayer.getPlayPosition(), 0);
            }
        }
    };


    /**
     * Collects the carousel titles in data order for the bottom title indicator. An empty list
     * yields an empty result.
     */
    private static List<String> titlesOf(List<? extends CarouselData> data) {
        List<String> titleList = new ArrayList<>();
        for (CarouselData e : data) {
            titleList.add(e.getCarouselTitle());
        }
        return titleList;
    }

    /**
     * A playing video has stretched the carousel's duration through the state listener, so
     * resumePlay first puts the normal timing back. The player is then released whether it was
     * playing or not.
     */
    private void stopPageVideo() {
        if (videoPlayer != null && (videoPlayer.isInPlayingState())) {
            resumePlay();
        }
        releaseVideo();
    }

    /**
     * position is a data index, not a pager position. Any running video is stopped first, so
     * leaving a page never leaves its video playing.
     */
    private void updateCurrentPage(int position) {
        if (carousel == null) {
            return;
        }
        stopPageVideo();
        //更新标题指示器
        if (style == 1) {
            // Style 1 is set up by the switch's default branch, which is also where values below 1
            // end up after clamping.
            bottomIndicator.setCurrentPosition(position);
        } else if (style == 6) {
            // The background and the title both follow the item's isNotShowCarouseTitle flag, so
            // an item without a title hides the whole strip.
            titleStyleSixBg.setVisibility(dataList.get(position).isNotShowCarouseTitle() ? GONE : VISIBLE);
            titleStyleSixText.setVisibility(dataList.get(position).isNotShowCarouseTitle() ? GONE : VISIBLE);
            titleStyleSixText.setText(dataList.get(position).getCarouselTitle());
            // Shows a one-based index. For example, data index 2 of five items passes 3 and 5 to
            // the format string.
            indexStyleSixText.setText(getContext().getString(R.string.carousel_six_index, (position + 1), dataList.size()));
        }

        if (pageChangeCallback != null) {
            pageChangeCallback.onPageSelected(position);
        }
    }

    /**
     * Replaces the alpha byte of a colour and keeps its RGB bits. For alpha 0.4, 255 × 0.4 gives
     * 102 (0x66), so 0xFFFF0000 becomes 0x00FF0000 + 0x66000000 = 0x66FF0000. Values outside 0..1
     * are clamped to 0 or 255. For bytes of 128 or more the shifted int is negative, but the
     * addition still yields the right bit pattern.
     */
    public static int applyAlpha(float alpha, int baseColor) {
        int alphaBytes = (int) (255 * alpha);
        alphaBytes = Math.min(255, Math.max(0, alphaBytes));
        return (baseColor & 0xFFFFFF) + (alphaBytes << 24);
    }

    private void initViews(Context context) {
        // Uses this view as the parent, so the shell's children become children of this
        // FrameLayout and the lookups below find them.
        View.inflate(context, R.layout.layout_news_header_carousel, this);

        carouselContainer = findViewById(R.id.carouselContainer);
        bottomIndicator = findViewById(R.id.bottom_title_num_indicator);
        // List style 2 makes both the shell background and the title indicator's background
        // transparent. bindData repeats this check for style 3.
        if (AppThemeInstance.getInstance().getThemeConfig().getListStyle() == 2) {
            findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
            bottomIndicator.setIndicatorBackground(Color.TRANSPARENT);
        }
        titleStyleSixLayout = findViewById(R.id.rlTitleStyleSix);
        titleStyleSixBg = findViewById(R.id.vTitleStyleSixBg);
        titleStyleSixText = findViewById(R.id.tvTitleStyleSix);
        indexStyleSixText = findViewById(R.id.tvIndexStyleSix);
        floatContainer = findViewById(R.id.carousel_float);
    }

    /**
     * The view argument is not used; the link opens with fixed arguments every time.
     */
    public static void openMoreLink(Context context, View v) {

        helper.NewsJumpHelper.openLink(context, "", "", "gy_jzzz");
    }

    @Override
    public void onItemClick(T data, int position) {
        // Only NewsItemBean items open a detail page; clicks on other CarouselData types are
        // ignored.
        if (data instanceof NewsItemBean) {
            helper.NewsJumpHelper.openNewsDetail(getContext(), (NewsItemBean) data);
        }
    }

    /**
     * Shows the float overlay if it was gone and paints it with a top-to-bottom gradient, from
     * startColor at the top to transparent at the bottom.
     */
    public void setFloatGradient(@ColorInt int startColor) {
        if (floatContainer.getVisibility() == GONE) {
            floatContainer.setVisibility(VISIBLE);
        }
        Drawable drawable = DrawableUtils.createGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, startColor, Color.TRANSPARENT);
        floatContainer.setBackground(drawable);
    }

    /**
     * Requires bindData to have created carousel, since carousel is not null-checked here. It
     * returns quietly if the current page's ivImg view is not laid out.
     */
    public void startEnlargeAnimation() {
        ViewPager2 viewPager2 = carousel.findViewById(R.id.viewPager2_carousel);
        if (viewPager2 == null) {
            return;
        }
        ImageView imageView = (ImageView) findItemViewById((RecyclerView) viewPager2.getChildAt(0), viewPager2.getCurrentItem(), R.id.ivImg);
        if (imageView == null) {
            return;
        }
        // A hardware layer lets the scale animation draw from a cached layer. setFillAfter keeps
        // the image at its enlarged end state after the animation finishes.
        imageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.enlarge);
        animation.setFillAfter(true);
        imageView.startAnimation(animation);
    }

    /**
     * Styles 9 and 107 are the progress styles. Their paging is driven by progressRecycler, so the
     * auto-play and video-timing paths skip them.
     */
    public final boolean isProgressStyle() {
        return style == 9 || style == 107;
    }

    /**
     * For progress styles this refreshes the selected progress item. For other styles it restarts
     * auto-play with the standard duration, which also undoes the Integer.MAX_VALUE set while a
     * video was playing.
     */
    public void resumePlay() {
        if (isProgressStyle()) {
            if (progressRecycler != null) {
                progressRecycler.refreshSelectedItem();
            }
        } else {
            if (carousel != null) {
                carousel.stopAutoPlay();
                carousel.setPlayDuration(5000);
                carousel.startAutoPlay();
            }
        }
    }

    /**
     * Stops the progress bar or the auto-play, whichever drives paging, and then always releases
     * the inline video.
     */
    public void pausePlay() {
        if (isProgressStyle()) {
            if (progressRecycler != null) {
                progressRecycler.stopProgress();
            }
        } else {
            if (carousel != null && carousel.isAutoPlaying()) {
                carousel.stopAutoPlay();
            }
        }
        releaseVideo();
    }

    /**
     * Looks the service up through ARouter on first use. If the lookup gives null, it is retried
     * on the next call.
     */
    public TtsService getTtsService() {
        if (ttsService == null) {
            ttsService = ARouter.getInstance().navigation(TtsService.class);
        }
        return ttsService;
    }

    /**
     * Clears the pages but keeps style and carousel, so a later bindData with the same style
     * reuses this carousel instead of rebuilding it.
     */
    public void resetPages() {
        if (adapter == null || carousel == null) {
            return;
        }
        adapter.setData(new ArrayList<>());
        carousel.setPages(adapter);
    }

    /**
     * A new instance is registered on every carousel that bindData builds. It translates pager
     * positions to data indices before calling updateCurrentPage and the external callback.
     */
    public class PageChangeListener extends ViewPager2.OnPageChangeCallback {

        /**
         * Holds the raw pager position of the last selected page. refreshItemAt passes it on, and
         * playVideoInPage maps it to a data index.
         */
        public int currentPage = 0;

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // Only the idle state does anything there, so a video starts once a swipe or
            // auto-scroll has fully settled, not while it is moving.
            refreshItemAt(state, currentPage);
            if (pageChangeCallback != null) {
                pageChangeCallback.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            if (pageChangeCallback != null) {
                pageChangeCallback.onPageScrolled(adapter.getRealPosition(position), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            currentPage = position;
            // Maps the pager position to a data index once, so the page update, the external
            // callback and both delayed indicator updates all use the same index.
            final int pagePosition = adapter.getRealPosition(position);
            updateCurrentPage(pagePosition);
            // The progress indicator follows 500 after the selection, and the image indicator
            // (style 11) follows 50 after, both posted to the carousel.
            if (progressRecycler != null && isProgressStyle()) {
                //延时更新指示器状态
                carousel.postDelayed(() -> updateIndicator(pagePosition), 500);
            }
            if (imageIndicator != null && style == 11) {
                carousel.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imageIndicator.setSelectedPosition(pagePosition);
                    }
                }, 50);
            }
        }

        /**
         * Assumes progressRecycler is set; it is only reached through the progress-style branch in
         * onPageSelected.
         */
        public final void updateIndicator(int selectedPosition) {
            progressRecycler.setSelectedPosition(selectedPosition);
        }

    }

    /**
     * Null or empty data hides the whole view and leaves the existing carousel untouched.
     * Otherwise the data is stored, and the carousel is either refilled (same style) or rebuilt
     * (new style). After that, indicator visibility, infinite looping and auto-play are set from
     * the item count.
     */
    public void bindData(Context context, List<T> data, int style, @ColorInt int activeColor) {
        if (data == null || data.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        dataList = data;

        // Same style and a carousel already exists: only the data, the title list and the progress
        // bar's item count are refreshed. Page listeners are not registered again.
        if (this.style == style && carousel != null) {
            adapter.setData(data);
            carousel.setPages(adapter);
            if (adapter instanceof TitleCarouselAdapter) {
                bottomIndicator.setDataList(titlesOf(data));
            }
            if (isProgressStyle() && progressRecycler != null) {
                // The third argument is 32 for style 107 and 48 for style 9, the same values used
                // when those styles are first built.
                progressRecycler.configure(data.size(), carousel, style == 107 ? 32 : 48, 5);
            }
        } else {
            // Values below 1 are stored as 1. The switch uses the raw parameter, so those values
            // also fall through to the default title layout.
            this.style = style < 1 ? 1 : style;
            if (carousel != null) {
                // The old carousel's auto-play is stopped before it is removed, so a detached
                // carousel keeps no running auto-play.
                carousel.stopAutoPlay();
                carouselContainer.removeView(carousel);
            }
            titleStyleSixLayout.setVisibility(GONE);
            bottomIndicator.setVisibility(GONE);
            switch (style) {

                // Any style without its own case, including 1, gets the title layout and adapter
                // with the bottom title indicator shown.
                default: {
                    // inflate with a parent attaches the layout to carouselContainer and returns
                    // carouselContainer itself. So findViewById searches the whole container; the
                    // same applies to progressLayout and root below.
                    carousel = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel1, carouselContainer).findViewById(R.id.carousel);
                    TitleCarouselAdapter<T> carouselAdapter = new TitleCarouselAdapter<>(data);
                    carousel.setPages(carouselAdapter);
                    // Passes the bottom indicator to setFakeDragView, linking it to the carousel.
                    carousel.setFakeDragView(bottomIndicator);
                    bottomIndicator.setVisibility(View.VISIBLE);
                    bottomIndicator.setIndicatorColor(activeColor);
                    bottomIndicator.setDataList(titlesOf(data));
                    adapter = carouselAdapter;
                }
                break;
                case 2: {
                    carousel = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel2, carouselContainer).findViewById(R.id.carousel);
                    ImageCarouselAdapter<T> carouselAdapter = new ImageCarouselAdapter<>(data);
                    carousel.setPages(carouselAdapter);
                    adapter = carouselAdapter;
                }
                break;
                case 3:
                    carousel = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel3, carouselContainer).findViewById(R.id.carousel);
                    // List style 2 gives style 3 set margins and spacing, a transparent shell and
                    // a dedicated item layout. Otherwise the adapter's own item layout is used.
                    if (AppThemeInstance.getInstance().getThemeConfig().getListStyle() == 2) {
                        carousel.setMarginToParent(12);
                        carousel.setItemInterval(12);
                        carousel.setCarouselTopMargin(0);
                        carousel.setCarouselBottomMargin(0);
                        carousel.setIndicatorsBottomMargin(8);
                        findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                        adapter = new CommonCarouselAdapter<>(R.layout.layout_carousel_corner_16_9, data);
                    } else {
                        adapter = new CommonCarouselAdapter<>(data);
                    }
                    carousel.setPages(adapter);
                    if (AppModeChecker.isTransparentBackground()) {
                        findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    }
                    // In circle-indicator mode, the indicators move to the bottom-left with circle
                    // drawables, white when inactive and activeColor when active.
                    if (AppModeChecker.isCircleIndicator()) {
                        carousel.setIndicatorsGravity(Gravity.START | Gravity.BOTTOM);
                        carousel.setIndicatorsLeftMargin(20);
                        carousel.setIndicatorsBottomMargin(20);
                        carousel.setIndicatorDrawables(R.drawable.indicator_4_4_circle, R.drawable.indicator_4_12_circle);
                        carousel.setIndicatorColors(Color.WHITE, activeColor);
                    }
                    break;
                case 4:
                    carousel = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel4, carouselContainer).findViewById(R.id.carousel);
                    adapter = new CommonCarouselAdapter<>(data);
                    carousel.setPages(adapter);
                    if (AppModeChecker.isAlternateStyle()) {
                        ((CommonCarouselAdapter<?>) adapter).setItemStyle(1);
                        findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;
                case 5:
                    carousel = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel5, carouselContainer).findViewById(R.id.carousel);
                    adapter = new CommonCarouselAdapter<>(data);
                    carousel.setPages(adapter);
                    carousel.setPageTransformers(new CarouselPageTransformer());
                    carousel.setIndicatorColors(Color.parseColor("#A8A8A8"), activeColor);
                    break;
                case 6:
                    // The title and one-based index for the first item are filled in before the
                    // carousel exists; updateCurrentPage keeps them current afterwards.
                    titleStyleSixLayout.setVisibility(VISIBLE);
                    titleStyleSixText.setText(data.get(0).getCarouselTitle());
                    indexStyleSixText.setText(context.getString(R.string.carousel_six_index, 1, data.size()));
                    carousel = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel6, carouselContainer).findViewById(R.id.carousel);
                    adapter = new ImageCarouselAdapter<>(data, false);
                    carousel.setPages(adapter);
                    break;
                case 7:
                    carousel = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel7, carouselContainer).findViewById(R.id.carousel);
                    adapter = new Style7CarouselAdapter<>(data);
                    carousel.setPages(adapter);
                    // The inactive indicator is activeColor at 40% opacity, computed by
                    // applyAlpha.
                    carousel.setIndicatorColors(applyAlpha(0.4f, activeColor), activeColor);
                    break;
                case 8:
                    carousel = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel8, carouselContainer).findViewById(R.id.carousel);
                    adapter = new CommonCarouselAdapter<>(data);
                    ((CommonCarouselAdapter<?>) adapter).setItemStyle(1);
                    carousel.setPages(adapter);
                    break;
                case 9:
                    View progressLayout = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel9, carouselContainer);
                    // The container gets equal top and bottom padding of 4 dp, converted to
                    // pixels.
                    int verticalMargin = (int) DensityUtils.dp2px(4);
                    progressLayout.findViewById(R.id.cl_container).setPadding(0, verticalMargin, 0, verticalMargin);
                    carousel = progressLayout.findViewById(R.id.carousel);
                    adapter = new ApiResult<>(data);
                    carousel.setPages(adapter);
                    carousel.setIndicatorsVisibility(GONE);
                    progressRecycler = progressLayout.findViewById(R.id.prlv_progress);
                    // Progress styles hide the carousel's own indicators and hand paging to
                    // progressRecycler, which is given the item count and the carousel.
                    progressRecycler.configure(data.size(), carousel, 48, 5);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 10:
                    carousel = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel10, carouselContainer).findViewById(R.id.carousel);
                    adapter = new CommonCarouselAdapter<>(data);
                    ((CommonCarouselAdapter<?>) adapter).setItemStyle(2);
                    carousel.setPages(adapter);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 11:
                    View root = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel11, carouselContainer);
                    carousel = root.findViewById(R.id.carousel);
                    adapter = new ImageCarouselAdapter<>(data, false);
                    carousel.setPages(adapter);
                    imageIndicator = root.findViewById(R.id.iv_carousel_indicator);
                    // Gathers one image URL per item, in data order, so indicator index i matches
                    // data index i that onIndicatorClick passes to the pager.
                    List<String> urlList = new ArrayList<>();
                    for (CarouselData e : data) {
                        urlList.add(e.getCarouselImg());
                    }
                    imageIndicator.setImageUrlList(urlList);
                    imageIndicator.setOnClickListener(this::onIndicatorClick);
                    break;
                case 12:
                    carousel = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel106, carouselContainer).findViewById(R.id.carousel);
                    adapter = new Style12CarouselAdapter<>(data);
                    carousel.setPages(adapter);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 100:
                    carousel = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel100, carouselContainer).findViewById(R.id.carousel);
                    adapter = new Style100CarouselAdapter<>(data);
                    carousel.setPages(adapter);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 101:
                    carousel = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel1, carouselContainer).findViewById(R.id.carousel);
                    adapter = new Style101CarouselAdapter<>(data);
                    carousel.setPages(adapter);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 102:
                    carousel = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel102, carouselContainer).findViewById(R.id.carousel);
                    adapter = new Style102CarouselAdapter<>(data);
                    carousel.setPages(adapter);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 103:
                    carousel = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel1, carouselContainer).findViewById(R.id.carousel);
                    adapter = new Style103CarouselAdapter<>(data);
                    carousel.setPages(adapter);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 104:
                    root = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel104, carouselContainer);
                    carousel = root.findViewById(R.id.carousel);
                    // Style 104's extra button opens the fixed link handled by openMoreLink.
                    root.findViewById(R.id.iv_more).setOnClickListener(v -> {
                        openMoreLink(context, v);
                    });
                    adapter = new Style104CarouselAdapter<>(data);
                    carousel.setPages(adapter);
                    carousel.setIndicatorsVisibility(View.GONE);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 105:
                    carousel = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel105, carouselContainer).findViewById(R.id.carousel);
                    adapter = new Style105CarouselAdapter<>(data);
                    carousel.setPages(adapter);
                    break;
                case 106:
                    carousel = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel106, carouselContainer).findViewById(R.id.carousel);
                    adapter = new Style106CarouselAdapter<>(data);
                    carousel.setPages(adapter);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 107:
                    root = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel_pzh, carouselContainer);
                    carousel = root.findViewById(R.id.carousel);
                    adapter = new Style107CarouselAdapter<>(data);
                    carousel.setPages(adapter);
                    carousel.setIndicatorsVisibility(GONE);
                    progressRecycler = root.findViewById(R.id.prlv_progress);
                    progressRecycler.configure(data.size(), carousel, 32, 5);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
            }

            // Runs only after a rebuild. The new carousel gets this view as its click listener and
            // a fresh PageChangeListener.
            adapter.setOnItemClickListener(this);
            //位置改变回调
            carousel.registerOnPageChangeCallback(new PageChangeListener());

            // ViewPager2 holds its RecyclerView as child 0. Turning off its nested scrolling keeps
            // the horizontal pager from joining a parent's nested scrolling, and the pager itself
            // is hidden from accessibility services.
            ViewPager2 viewPager2 = carousel.findViewById(R.id.viewPager2_carousel);
            ((RecyclerView) viewPager2.getChildAt(0)).setNestedScrollingEnabled(false);
            viewPager2.setImportantForAccessibility(ViewPager2.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        // Only these styles show the carousel's own indicators, and only when there is more than
        // one item. All others hide them, including the progress styles and style 104, which hide
        // them again.
        if (style == 2 || style == 3 || style == 5 || style == 10 || style == 12 || style == 102 || style == 7 || style == 8 || style == 105 || style == 106) {
            carousel.setIndicatorsVisibility(data.size() > 1 ? VISIBLE : GONE);
        } else {
            carousel.setIndicatorsVisibility(GONE);
        }
        //单张不轮播
        if (data.size() <= 1 && style != 5) {
            carousel.setInfinite(false);
            if (isProgressStyle() && progressRecycler != null) {
                progressRecycler.setVisibility(GONE);
            }
        } else {
            // Auto-play starts only when the auto-play setting is not disabled and the style is
            // not a progress style, since progressRecycler pages those.
            if (isProgressStyle() && progressRecycler != null) {
                progressRecycler.setVisibility(VISIBLE);
            }
            //设置自动播放
            if (!helper.AutoPlaySettings.isAutoPlayDisabled(context) && !isProgressStyle()) {
                carousel.startAutoPlay();
            }
            carousel.setInfinite(true);
        }
        // Posted so it runs after the new pages are laid out. Passing 0, which is
        // SCROLL_STATE_IDLE, to refreshItemAt tries to start a video on the first page right away,
        // without waiting for a scroll.
        carousel.post(new Runnable() {

            @Override
            public void run() {
                updateCurrentPage(0);
                refreshItemAt(0, 0);
            }
        });
    }

    public void setOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pageChangeCallback = callback;
    }

    /**
     * Finds a view inside the page at a given adapter position. It returns null if there is no
     * layout manager or the page is not laid out yet.
     */
    public View findItemViewById(RecyclerView recyclerView, int selectedPage, int id) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }
        View view = layoutManager.findViewByPosition(selectedPage);
        if (view == null) {
            return null;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        if (viewHolder == null) {
            return null;
        }
        View target = viewHolder.itemView.findViewById(id);
        return target;
    }

    /**
     * Auto-play is stopped before the jump and started again after it, so the next automatic
     * advance is timed from the click. The jump is not animated.
     */
    public final void onIndicatorClick(int position) {
        carousel.stopAutoPlay();
        ViewPager2 viewPager2 = carousel.findViewById(R.id.viewPager2_carousel);
        viewPager2.setCurrentItem(position, false);
        carousel.startAutoPlay();
    }

    /**
     * Both click routes cast the item to T and hand it to onItemClick, so a tap on the cover or on
     * the video surface behaves like a page tap.
     */
    public final void onImageClick(CarouselData carouselData, int position, View v) {
        onItemClick((T) carouselData, position);
    }

    public final void onVideoClick(CarouselData carouselData, int position, View v) {
        onItemClick((T) carouselData, position);
    }

    /**
     * selectedPosition is a raw pager position and is mapped to a data index here. After the
     * earlier video is stopped and the containers are emptied, a new player is created only if no
     * other player is running and a video URL is present.
     */
    public void playVideoInPage(ViewPager2 viewPager2, int selectedPosition) {
        if (this.dataList == null || this.dataList.size() == 0) {
            return;
        }
        CarouselData carouselData = this.dataList.get(adapter.getRealPosition(selectedPosition));
        String thumbImage = carouselData.getCarouselImg();
        String videoUrl = carouselData.getCarouselVideo();
        stopPageVideo();
        //释放所有视频播放器
        for (int i = 0; i < viewPager2.getChildCount(); i++) {
            // For each visible child of the pager, any video container found beneath it is
            // emptied, so no player view from an earlier page stays attached.
            View item = viewPager2.getChildAt(i);
            if (item.getVisibility() != View.VISIBLE) {
                continue;
            }
            ViewGroup container = item.findViewById(R.id.video_player_container);
            if (container != null) {
                container.removeAllViews();
            }
        }

        // Returns early if a player is already playing in either player manager, or if a current
        // player exists while the TTS service reports state 1. In those cases the page shows no
        // inline video.
        if (VideoPlayerManager.instance().isPlaying()) {
            return;
        }

        if (GSYVideoManager.instance().isPlaying()) {
            return;
        }

        if (VideoPlayerManager.instance().getCurrentPlayer() != null && getTtsService() != null && getTtsService().getState() == 1) {
            return;
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            // Looks in the current item, not in selectedPosition, and returns if that page has no
            // video container.
            ViewGroup container = (ViewGroup) findItemViewById((RecyclerView)
                            viewPager2.getChildAt(0), viewPager2.getCurrentItem(),
                    R.id.video_player_container);
            if (container == null) {
                return;
            }
            videoPlayer = new CoverVideoPlayer(getContext());
            container.addView(videoPlayer);
            videoPlayer.loadCoverImage(getContext(), thumbImage);
            videoPlayer.getThumbImage().setOnClickListener(v -> onImageClick(carouselData, selectedPosition, v));
            videoPlayer.getSurface_container().setOnClickListener(v -> onVideoClick(carouselData, selectedPosition, v));
            videoPlayer.setUpLazy(videoUrl, true, null, null, "");
            // The state listener is attached before the delayed start, so the carousel timing
            // changes as soon as playback starts.
            videoPlayer.setGSYStateUiListener(stateListener);
            //延迟1s再播放
            videoPlayer.postDelayed(autoStartRunnable, 1000);
        }
    }

    /**
     * Cancels the pending auto-start and detaches the state listener first, so a player being torn
     * down cannot change the carousel timing. Release is only called while it is in a playing
     * state, and the player is always removed from its container.
     */
    public void releaseVideo() {
        if (videoPlayer != null) {
            videoPlayer.removeCallbacks(autoStartRunnable);
            videoPlayer.setGSYStateUiListener(null);
            if (videoPlayer.isInPlayingState()) {
                videoPlayer.release();
            }
            if (videoPlayer.getParent() instanceof ViewGroup) {
                ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
            }
        }
    }

    /**
     * Passes 0 as activeColor, which as an ARGB int is fully transparent, to any style that
     * colours its indicators with it.
     */
    public void setData(Context context, List<T> data, int style) {
        bindData(context, data, style, 0);
    }

    /**
     * Any state other than SCROLL_STATE_IDLE is ignored. currentPage is a raw pager position,
     * which playVideoInPage maps to a data index.
     */
    public final void refreshItemAt(int state, int currentPage) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            if (carousel == null) {
                return;
            }
            //自动播放滚动页
            ViewPager2 viewPager2 = carousel.findViewById(R.id.viewPager2_carousel);
            playVideoInPage(viewPager2, currentPage);
        }
    }

}
