/*
 * Builds a top navigation bar from a server-supplied theme. It inflates a fixed layout of icon
 * slots, a middle area, a tab strip and a custom container, then shows, fills and positions those
 * views for one footer tab. bindTheme or refreshTheme first hides every slot through hideAllTabs,
 * which also rebuilds tabLayouts. renderTopNav then walks that tab's nav items and places icons
 * into tabLayouts by a running index: left slots from 0, index 2 for a centered icon, and index 3
 * onward after a centered element. Taps on slots reach the registered listener through
 * onNavItemClick, which uses the NavListBean stored in the tapped view's tag. Animated APNG icons
 * are collected so onPause and onResume can stop and start them, and loadHotWords can replace the
 * search placeholder with words fetched over the network.
 */
package com.dravator.basic.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import bi.ContextHelper;
import bi.ThemeManager;
import bi.ThemeUtils;
import helper.ClickUtils;
import util.ImageLoader;

import user.UserManager;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.linecorp.apng.ApngDrawable;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.dao.model.response.config.NavListBean;
import com.dravator.basic.main.NavTopHelper;
import com.dravator.basic.main.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.lucode.hackware.magicindicator.MagicIndicator;

import nk.HotWordService;

import ok.AppModeChecker;

import ti.NavIconHelper;
import helper.NewsJumpHelper;
import utils.LifecycleBinder;

/**
 * A ConstraintLayout that inflates layout_nav_top into itself and exposes the inflated child views
 * as public fields, so callers can style or read them directly. All three constructors run the
 * same initView.
 */
public class CustomTitleBar extends ConstraintLayout {

    /**
     * Kept for inflating, loading drawables and images, and binding the hot-word request in
     * loadHotWords.
     */
    public Context context;
    public View rootView;
    public ImageView ivNavTop1, ivNavTop2, ivNavTopMiddle, ivNavTopRight1, ivNavTopRight2, ivSearchBox, ivAddChannel;
    public RelativeLayout rlyNavTop1, rlyNavTop2, rlyNavTopMiddle, rlyNavTop4, rlyNavTop5, ivNavTopIndicator2;
    public ConstraintLayout constrainLayout;
    public TextView tv_nav_top_middle, tvChannelNavTopMiddle, searchNavTopMiddle;
    public LinearLayout llyNavTopMiddle, llTabContent;
    public MagicIndicator magicIndicatorNavTopMiddle, magicIndicatorContent;
    /**
     * Filled by hideAllTabs with every direct RelativeLayout child of constrainLayout, in child
     * order. renderTopNav indexes into it by slot position, so it stays empty until bindTheme or
     * refreshTheme has run.
     */
    public List<RelativeLayout> tabLayouts = new ArrayList<>();
    /**
     * Set when renderTopNav places a personal item. refreshAvatar does nothing while this is null.
     */
    public ImageView avatarView;
    /**
     * Set by setupWeatherIcon to the slot image that shows the weather item.
     */
    public ImageView weatherView;
    /** The logo item's image, and the line under the bar. */
    public ImageView ivLogo;
    public View vDivider;
    /**
     * The personal item's configured icon, which refreshAvatar shows when no user is logged in.
     */
    public String avatarIcon;
    public ViewFlipper vfHotWords;
    /**
     * Filled by loadImageInto with every APNG drawable it finds on a target. Being a set, it keeps
     * one entry per drawable, so onPause and onResume act on each drawable once.
     */
    public Set<ApngDrawable> apngDrawables = new HashSet<>();
    /**
     * llTabContent's layout height as first seen by updateTabBackground. It stays null until the
     * first call.
     */
    private Integer tabBaseHeight = null;

    public FrameLayout flCustomContainer;
    /**
     * While false, renderTopNav leaves flCustomContainer as it is instead of making it visible.
     * setShowFlCustomContainer changes it.
     */
    public boolean showFlCustomContainer = true;

    /**
     * Receives taps on nav slots together with the item bound to the tapped view, or with an empty
     * item when none is bound.
     */
    public interface OnNavClickListener {
        void onClick2(View v, NavListBean navListBean);
    }

    /**
     * Replaced by each bindTheme and refreshTheme call. While it is null, onNavItemClick ignores
     * every tap.
     */
    public OnNavClickListener navClickListener;

    public CustomTitleBar(Context context) {
        super(context);
        initView(context);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Looks up the inflated views by id. The lookups must run before anything else touches these
     * fields, which is why initView calls this first.
     */
    private void bindViews(View v) {
        rootView = v.findViewById(R.id.ll_root);
        ivNavTop1 = v.findViewById(R.id.iv_nav_top_1);
        rlyNavTop1 = v.findViewById(R.id.rly_nav_top_1);
        ivNavTop2 = v.findViewById(R.id.iv_nav_top_2);
        rlyNavTop2 = v.findViewById(R.id.rly_nav_top_2);
        ivNavTopMiddle = v.findViewById(R.id.iv_nav_top_middle);
        tv_nav_top_middle = v.findViewById(R.id.tv_nav_top_middle);
        rlyNavTopMiddle = v.findViewById(R.id.rly_nav_top_middle);
        ivNavTopRight2 = v.findViewById(R.id.iv_nav_top_right_2);
        rlyNavTop5 = v.findViewById(R.id.rly_nav_top_5);
        ivNavTopRight1 = v.findViewById(R.id.iv_nav_top_right_1);
        rlyNavTop4 = v.findViewById(R.id.rly_nav_top_4);
        constrainLayout = v.findViewById(R.id.constrain_layout);
        flCustomContainer = v.findViewById(R.id.flCustomContainer);

        searchNavTopMiddle = v.findViewById(R.id.search_nav_top_middle);
        vfHotWords = v.findViewById(R.id.vf_hot_words);
        ivSearchBox = v.findViewById(R.id.iv_search_box);
        llyNavTopMiddle = v.findViewById(R.id.lly_nav_top_middle);
        magicIndicatorNavTopMiddle = v.findViewById(R.id.magic_indicator_nav_top_middle);
        ivNavTopIndicator2 = v.findViewById(R.id.iv_nav_top_indicator);
        llTabContent = v.findViewById(R.id.ll_tab_content);
        magicIndicatorContent = v.findViewById(R.id.magic_indicator_content);
        ivAddChannel = v.findViewById(R.id.iv_add_channel);
        tvChannelNavTopMiddle = v.findViewById(R.id.tv_channel_nav_top_middle);
        vDivider = v.findViewById(R.id.v_divider);

        // These six views report through onNavItemClick, which reads the item from the view's tag
        // at tap time, so whatever tag renderTopNav last set decides what the listener receives.
        rlyNavTop1.setOnClickListener(v1 -> onNavItemClick(v1));
        rlyNavTop2.setOnClickListener(v12 -> onNavItemClick(v12));
        rlyNavTopMiddle.setOnClickListener(v13 -> onNavItemClick(v13));
        rlyNavTop4.setOnClickListener(v14 -> onNavItemClick(v14));
        rlyNavTop5.setOnClickListener(v15 -> onNavItemClick(v15));
        ivAddChannel.setOnClickListener(v16 -> onNavItemClick(v16));
    }

    /**
     * Turns a tap into a listener call. Taps are dropped when no listener is set or when
     * ClickUtils.isFastClick reports a fast repeat for this view's id.
     */
    private void onNavItemClick(View view) {
        if (navClickListener != null) {
            if (ClickUtils.isFastClick(view.getId())) {
                return;
            }
            Object tag = view.getTag();
            NavListBean navListBean = null;
            // A tapped view with no tag still produces a fresh, empty NavListBean, so the listener
            // never receives null.
            if (tag != null) {
                navListBean = (NavListBean) tag;
            } else {
                navListBean = new NavListBean();
            }
            // The add-channel button is marked with toolType "addChannel" so the listener can tell
            // it apart from the slot items.
            if (view.getId() == R.id.iv_add_channel) {
                navListBean.setToolType("addChannel"); //区分添加栏目点击
            }
            navClickListener.onClick2(view, navListBean);
        }

    }

    /**
     * Shows the tab strip and styles it for the page at position. The add-channel button is
     * visible only on position 0.
     */
    public void updateTabBackground(int position) {
        llTabContent.setVisibility(View.VISIBLE);
        ivAddChannel.setVisibility(position == 0 ? VISIBLE : View.GONE);
        // In wide add-channel mode the button gets a fixed width of 60 dp.
        if (AppModeChecker.isWideAddChannelMode()) {
            ViewGroup.LayoutParams itemLayoutParams = ivAddChannel.getLayoutParams();
            itemLayoutParams.width = SizeUtils.dp2px(60.0f);
            ivAddChannel.setLayoutParams(itemLayoutParams);
        }
        // In padded and tall tab modes the height grows by 4 dp on top of its original value. With
        // both modes on, it grows by 8 dp.
        if (tabBaseHeight == null) {
            tabBaseHeight = llTabContent.getLayoutParams().height;
        }
        // Resetting to the saved base before adding keeps repeat calls from compounding. For
        // example, with a 40 dp base and only padded mode on, every call leaves the strip at 44 dp
        // rather than 44, 48, 52 and so on.
        llTabContent.getLayoutParams().height = tabBaseHeight;
        if (AppModeChecker.isPaddedTabMode()) {
            ViewGroup.LayoutParams itemLayoutParams = llTabContent.getLayoutParams();
            itemLayoutParams.height += SizeUtils.dp2px(4.0f);
            llTabContent.setLayoutParams(itemLayoutParams);
            // Padded mode also gives the strip 6 dp of left padding.
            llTabContent.setPadding(SizeUtils.dp2px(6.0f),0,0,0);
        }
        if (AppModeChecker.isTallTabMode()) {
            ViewGroup.LayoutParams itemLayoutParams = llTabContent.getLayoutParams();
            itemLayoutParams.height += SizeUtils.dp2px(4.0f);
            llTabContent.setLayoutParams(itemLayoutParams);
        }
        // A transparent background uses the drawable resource and a white add-channel icon.
        // Otherwise position 0 takes the theme's tab bar color, and other positions take a fixed
        // color resource.
        if (isTransparentBg()) {
            llTabContent.setBackgroundResource(R.drawable.home_magic_bg);
            ivAddChannel.setColorFilter(Color.WHITE);
        } else {
            int navColor = AppThemeInstance.getInstance().getTabBarColor();
            if (position == 0) {
                // A color of 0 (fully transparent) or -1 (equal to Color.WHITE) leaves the earlier
                // background and tint in place.
                if (navColor != 0 && navColor != -1) {
                    llTabContent.setBackgroundColor(navColor);
                    ivAddChannel.setColorFilter(Color.WHITE);
                }
            } else {
                llTabContent.setBackgroundResource(R.color.color_bg_ff_1d1d1e);
            }
        }
    }

    /**
     * Performs a full bind for footer tab pos. hideAllTabs must come before renderTopNav because
     * it rebuilds tabLayouts, which renderTopNav indexes. Unlike refreshTheme, this also binds the
     * custom container and whitens the channel text in white-icon and color nav styles.
     */
    public void bindTheme(AppTheme appTheme, int pos, OnNavClickListener navClickListener) {
        hideAllTabs();
        this.navClickListener = navClickListener;
        NavTopHelper.reset();
        NavTopHelper.bindCustomContainer(flCustomContainer, appTheme, pos);
        renderTopNav(appTheme, pos);
        if (AppThemeInstance.getInstance().isWhiteIconStyle() || AppThemeInstance.getInstance().isColorNavStyle()) {
            tvChannelNavTopMiddle.setTextColor(this.getResources().getColor(R.color.white));
        }
    }

    /**
     * Does the same as bindTheme but skips NavTopHelper.bindCustomContainer and the channel text
     * color, so the custom container keeps what it already shows.
     */
    public void refreshTheme(AppTheme appTheme, int pos, OnNavClickListener navClickListener) {
        hideAllTabs();
        this.navClickListener = navClickListener;
        NavTopHelper.reset();
        renderTopNav(appTheme, pos);

    }

    /**
     * Hides each direct RelativeLayout child of constrainLayout and each of that child's direct
     * children, and records the children in tabLayouts. Deeper descendants and children of other
     * types keep their visibility. When constrainLayout is null it returns before clearing, so
     * tabLayouts keeps its old entries.
     */
    private void hideAllTabs() {
        if (constrainLayout == null) {
            return;
        }
        tabLayouts.clear();
        int childCount = constrainLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = constrainLayout.getChildAt(i);
            if (child instanceof RelativeLayout) {
                RelativeLayout relativeLayout = (RelativeLayout) child;
                relativeLayout.setVisibility(View.GONE);
                int childCount1 = relativeLayout.getChildCount();
                for (int j = 0; j < childCount1; j++) {
                    relativeLayout.getChildAt(j).setVisibility(View.GONE);
                }
                tabLayouts.add(relativeLayout);
            }
        }
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as the parent attaches the layout's views as children of the bar
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_nav_top, this);
        bindViews(view);
        // Must follow bindViews, because setTopHeight sizes constrainLayout and flCustomContainer.
        setTopHeight(49);
    }

    /**
     * Tints white only in white-icon style when neither theme-title mode nor padded-tab mode is
     * on. In every other case it leaves any existing filter untouched rather than clearing it.
     */
    private void setImgColorFilter(ImageView img) {
        if (AppThemeInstance.getInstance().isWhiteIconStyle() && !AppModeChecker.isThemeTitleMode()
                && !AppModeChecker.isPaddedTabMode()) {
            img.setColorFilter(Color.WHITE);
        }
    }

    private void setLayoutInCenter(int id) {
        // Copies the current constraints, centers the view horizontally in its parent (id 0 is
        // ConstraintSet.PARENT_ID), fixes its width at 260 dp, and writes the result back.
        ConstraintSet layoutBuilder = new ConstraintSet();
        layoutBuilder.clone(constrainLayout);
        layoutBuilder.centerHorizontally(id, 0);
        layoutBuilder.constrainWidth(id, SizeUtils.dp2px(260));
        layoutBuilder.applyTo(constrainLayout);
    }

    /**
     * Lays out the nav for footer tab pos and assumes hideAllTabs has just hidden every slot. Some
     * tool types return early with only the bar height or the custom container changed. Otherwise
     * each nav item is shown in a slot, in the middle area, or as the middle indicator.
     */
    public final void renderTopNav(AppTheme appTheme, int pos) {
        // Throws if pos is outside the footer list.
        FootListBean footListBean = appTheme.getFootList().get(pos);
        // Restores the tap handling that loadHotWords may have replaced on the middle item.
        rlyNavTopMiddle.setOnClickListener(v13 -> onNavItemClick(v13));
        if (TextUtils.equals(footListBean.getToolType(), AppTheme.ToolType.outlink.name())) {
            // Height 0 dp still leaves the status bar height from setTopHeight, so the bar shrinks
            // to just the status bar area.
            setTopHeight(0);
            flCustomContainer.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.equals(footListBean.getToolType(), AppTheme.ToolType.qmp.name())) {
            // Like outlink, this shrinks the bar to the status bar height, but it shows the custom
            // container with a transparent background unless showFlCustomContainer is false.
            setTopHeight(0);
            flCustomContainer.setBackgroundResource(R.color.trans);
            if (showFlCustomContainer) {
                flCustomContainer.setVisibility(View.VISIBLE);
            }
            return;
        }
        // With no top nav configured, every slot stays hidden as hideAllTabs left it.
        if (footListBean.getTopNav() == null) {
            flCustomContainer.setVisibility(GONE);
            return;
        }
        List<NavListBean> navList = footListBean.getTopNav().getNavList();
        // With an empty item list, bbs gets either the middle indicator or a title with the footer
        // name, and burst gets a fixed title. Any other type hides the container and shows
        // nothing.
        if (navList == null || navList.isEmpty()) {
            if (TextUtils.equals(footListBean.getToolType(), AppTheme.ToolType.bbs.name())) {
                if (AppModeChecker.isBbsIndicatorMode()) {
                    rlyNavTopMiddle.setVisibility(VISIBLE);
                    ivNavTopIndicator2.setVisibility(VISIBLE);
                    magicIndicatorNavTopMiddle.setVisibility(View.VISIBLE);
                } else {
                    showTitleText(appTheme, footListBean.getName());
                }
                return;
            }
            if (TextUtils.equals(footListBean.getToolType(), AppTheme.ToolType.burst.name())) {
                showTitleText(appTheme, "我的报料");
                return;
            }
            flCustomContainer.setVisibility(View.GONE);
            return;
        }
        // Serve tabs hide the container even when they have items, and they place none of them.
        if (TextUtils.equals(footListBean.getToolType(), AppTheme.ToolType.serve.name())) {
            flCustomContainer.setVisibility(View.GONE);
            return;
        }
        if (showFlCustomContainer) {
            flCustomContainer.setVisibility(View.VISIBLE);
        }
        // size counts every item, including those skipped later for an empty tool type. The
        // single-search-item test below depends on it.
        int size = navList.size();
        int navNum = 0; //icon按钮数量,不包括logo
        // Index in tabLayouts of the next icon slot to fill.
        int tabPos = 0;
        // centerImg comes from a navCenter icon and centerImg2 from a layout-1 icon item. The
        // navCenter one wins after the loop.
        ImageView centerImg = null;
        ImageView centerImg2 = null;
        // Items that occupy the middle (non-icon search, indicator types, channel and navCenter)
        // fall through to the tabPos = 3 at the end of the body, so later icons go to the right
        // side. Icon branches end with continue and skip that reset. For example, [scan,
        // navCenter, personal] puts scan at 0 and personal at 3.
        for (int i = 0; i < size; ++i) {
            NavListBean navListBean = navList.get(i);
            String toolType = navListBean.getToolType();
            // Items with no tool type are skipped without being counted in navNum.
            if (TextUtils.isEmpty(toolType)) {
                continue;
            }
            if (!TextUtils.equals(toolType, AppTheme.ToolType.logo.name())) {
                // navNum counts items before their type is checked, so items of unknown type or
                // with no icon are counted even though they are not shown.
                navNum++;
            }
            if (!TextUtils.equals(toolType, AppTheme.ToolType.navCenter.name())) {
                if (TextUtils.equals(toolType, AppTheme.ToolType.search.name())) {
                    // 固定放中间
                    if (size == 1) {
                        // Only when the list holds exactly one item does a search item fill the
                        // middle as a search box. With more items, its layout value decides.
                        rlyNavTopMiddle.setVisibility(View.VISIBLE);
                        rlyNavTopMiddle.setTag(navListBean);
                        llyNavTopMiddle.setVisibility(View.VISIBLE);
                        // -1 equals Color.WHITE, so the search text is white unless the light nav
                        // card style applies the theme's search font color.
                        int color = -1;
                        Drawable searchBoxBg = null;
                        int searchFontColor = ThemeUtils.parseColor(AppThemeInstance.getInstance().getAppTheme().getStyle().getTopNav().getSearchFontColor());
                        if (AppThemeInstance.getInstance().isWhiteIconStyle()) {
                            searchBoxBg = ContextCompat.getDrawable(context,
                                    R.drawable.shape_nav_top_search_bg_white10);
                        } else if (AppThemeInstance.getInstance().isLightNavStyle() && !AppModeChecker.isPlainSearchMode()) {
                            searchBoxBg = ContextCompat.getDrawable(context,
                                    R.drawable.shape_nav_top_search_bg_card);
                            color = searchFontColor;
                        } else {
                            searchBoxBg = ContextCompat.getDrawable(context,
                                    R.drawable.shape_nav_top_search_bg_white30);
                            // In this fallback style the search glyph is swapped for a white one.
                            // A configured icon below still replaces it.
                            ivSearchBox.setImageResource(R.mipmap.main_icon_search_white);
                        }
                        searchNavTopMiddle.setTextColor(color);
                        llyNavTopMiddle.setBackground(searchBoxBg);
                        setImgColorFilter(ivSearchBox);
                        if (!TextUtils.isEmpty(navListBean.getIcon())) {
                            loadIcon(ivSearchBox, navListBean.getIcon());
                        }
                        if (shouldShowHotWords()) {
                            loadHotWords();
                        }
                    } else {
                        // A layout-0 search item shows as an icon in the next slot. Index 2 is
                        // skipped here, so with [scan, personal, search] the search icon lands at
                        // 3.
                        if (navListBean.getLayout() == 0) {
                            if (tabPos == 2) {
                                tabPos += 1;
                            }
                            if (!TextUtils.isEmpty(navListBean.getIcon())) {
                                // Every icon item with an icon takes one slot index.
                                // tabLayouts.get throws if the items need more slots than the
                                // layout provides.
                                tabLayouts.get(tabPos).setVisibility(View.VISIBLE);
                                tabLayouts.get(tabPos).setTag(navListBean);
                                // Only the slot's first ImageView child receives the icon. Dark
                                // mode tints it, and white-icon style overrides that tint with
                                // white.
                                for (int j = 0; j < tabLayouts.get(tabPos).getChildCount(); j++) {
                                    View temp = tabLayouts.get(tabPos).getChildAt(j);
                                    if (temp instanceof ImageView) {
                                        temp.setVisibility(View.VISIBLE);
                                        ImageView imageView = (ImageView) temp;
                                        if (ThemeManager.getInstance().isDarkMode()) {
                                            imageView.setColorFilter(ContextCompat.getColor(getContext(),
                                                    R.color.color_d8));
                                        }
                                        if (AppThemeInstance.getInstance().isWhiteIconStyle()) {
                                            imageView.setColorFilter(ContextCompat.getColor(getContext(),
                                                    R.color.white));
                                        }
                                        setImgColorFilter(imageView);
                                        loadImage(imageView, navListBean.getIcon(), true);
                                        break;
                                    }
                                }
                                tabPos++;
                            }
                            // continue skips the reset to index 3, because an icon does not occupy
                            // the middle.
                            continue;
                        } else {
                            // A search item with a non-zero layout in a longer list fills the
                            // middle as a search box, like the single-item case.
                            rlyNavTopMiddle.setVisibility(View.VISIBLE);
                            rlyNavTopMiddle.setTag(navListBean);
                            llyNavTopMiddle.setVisibility(View.VISIBLE);
                            int color = -1;
                            Drawable searchBoxBg = null;
                            int searchFontColor = ThemeUtils.parseColor(AppThemeInstance.getInstance().getAppTheme().getStyle().getTopNav().getSearchFontColor());
                            if (AppThemeInstance.getInstance().isWhiteIconStyle()) {
                                searchBoxBg = ContextCompat.getDrawable(context,
                                        R.drawable.shape_nav_top_search_bg_white10);
                            } else if (AppThemeInstance.getInstance().isLightNavStyle() && !AppModeChecker.isPlainSearchMode()) {
                                searchBoxBg = ContextCompat.getDrawable(context,
                                        R.drawable.shape_nav_top_search_bg_card);
                                color = searchFontColor;
                            } else if (AppModeChecker.isTranslucentSearchMode()) {
                                searchBoxBg = ContextCompat.getDrawable(context,
                                        R.drawable.shape_nav_top_search_bg_white10);
                                ivSearchBox.setImageResource(R.mipmap.main_icon_search_white);
                            } else {
                                searchBoxBg = ContextCompat.getDrawable(context,
                                        R.drawable.shape_nav_top_search_bg_white30);
                                ivSearchBox.setImageResource(R.mipmap.main_icon_search_white);
                            }


                            llyNavTopMiddle.setBackground(searchBoxBg);
                            searchNavTopMiddle.setTextColor(color);
                            setImgColorFilter(ivSearchBox);
                            if (!TextUtils.isEmpty(navListBean.getIcon())) {
                                loadIcon(ivSearchBox, navListBean.getIcon());
                            }
                            if (shouldShowHotWords()) {
                                loadHotWords();
                            }
                        }
                    }
                } else if (TextUtils.equals(toolType, AppTheme.ToolType.wemedia.name())
                        || TextUtils.equals(toolType, AppTheme.ToolType.politic.name())
                        || TextUtils.equals(toolType, AppTheme.ToolType.video.name())
                        || TextUtils.equals(toolType, AppTheme.ToolType.topic.name())
                        || TextUtils.equals(toolType, AppTheme.ToolType.scene.name())) {
                    // These tool types show the middle indicator, with the item tagged on the
                    // middle area for taps.
                    rlyNavTopMiddle.setVisibility(View.VISIBLE);
                    rlyNavTopMiddle.setTag(navListBean);
                    ivNavTopIndicator2.setVisibility(View.VISIBLE);
                    magicIndicatorNavTopMiddle.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(toolType, AppTheme.ToolType.channel.name())) {
                    // The middle area is made visible for every channel item. The channel type
                    // then picks its content, and an unmatched type leaves the area empty.
                    rlyNavTopMiddle.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(navListBean.getChannelType(), NavListBean.ChannelType.pull.name())) {
                        tvChannelNavTopMiddle.setVisibility(View.VISIBLE);
                        rlyNavTopMiddle.setTag(navListBean);
                    } else if (TextUtils.equals(navListBean.getChannelType(), NavListBean.ChannelType.level.name())) {
                        ivNavTopIndicator2.setVisibility(View.VISIBLE);
                        magicIndicatorNavTopMiddle.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals(navListBean.getChannelType(), NavListBean.ChannelType.title.name())) {
                        // A title channel shows its name as text when it has no icon, or shows the
                        // icon otherwise, and then centers the middle area at 260 dp wide.
                        if (TextUtils.isEmpty(navListBean.getIcon())) {
                            tv_nav_top_middle.setVisibility(View.VISIBLE);
                            tv_nav_top_middle.setText(navListBean.getName());
                            if (AppThemeInstance.getInstance().isWhiteIconStyle() || AppThemeInstance.getInstance().isColorNavStyle()) {
                                tv_nav_top_middle.setTextColor(this.getResources().getColor(R.color.white));
                            } else if (AppThemeInstance.getInstance().isLightNavStyle()) {
                                tv_nav_top_middle.setTextColor(AppThemeInstance.getInstance().getThemeColor());
                            } else {
                                tv_nav_top_middle.setTextColor(this.getResources().getColor(R.color.white));
                            }
                        } else {
                            ivNavTopMiddle.setVisibility(View.VISIBLE);
                            setImgColorFilter(ivNavTopMiddle);
                            loadIcon(ivNavTopMiddle, navListBean.getIcon());
                        }
                        setLayoutInCenter(R.id.rly_nav_top_middle);
                    }
                } else if (TextUtils.equals(toolType, AppTheme.ToolType.logo.name())
                        || TextUtils.equals(toolType, AppTheme.ToolType.navImage.name())
                        || TextUtils.equals(toolType, AppTheme.ToolType.personal.name())
                        || TextUtils.equals(toolType, AppTheme.ToolType.epaper.name())
                        || TextUtils.equals(toolType, AppTheme.ToolType.burst.name())
                        || TextUtils.equals(toolType, AppTheme.ToolType.scan.name())
                        || TextUtils.equals(toolType, AppTheme.ToolType.outlink.name())
                        || TextUtils.equals(toolType, AppTheme.ToolType.weather.name())) {
                    // An icon-type item without an icon is skipped and uses no slot index.
                    if (!TextUtils.isEmpty(navListBean.getIcon())) {
                        final boolean isLogo = TextUtils.equals(toolType, AppTheme.ToolType.logo.name());
                        // A layout-1 icon is centered at index 2 and sets tabPos to 2 so that the
                        // item fills that slot. The tabPos++ below then sends later icons to index
                        // 3 and on. Unlike the layout-0 search branch, layout-0 items here can
                        // fill index 2 in order.
                        if (navListBean.getLayout() == 1) {
                            setLayoutInCenter(tabLayouts.get(2).getId());
                            centerImg2 = ivNavTopMiddle;
                            tabPos = 2;
                        }
                        if (TextUtils.equals(navListBean.getToolType(), AppTheme.ToolType.logo.name())) {
                            // The logo slot accepts taps only when the item's isClick value is
                            // non-zero.
                            tabLayouts.get(tabPos).setClickable(navListBean.getIsClick() != 0);
                        }
                        // In translucent search mode with outlinks hidden, an outlink item's slot
                        // stays hidden, but its icon still loads and it still uses a slot index.
                        if (AppModeChecker.isTranslucentSearchMode() && AppThemeInstance.getInstance().shouldHideOutlink(context)) {
                            if (TextUtils.equals(toolType, AppTheme.ToolType.outlink.name())) {
                                tabLayouts.get(tabPos).setVisibility(GONE);
                            } else {
                                tabLayouts.get(tabPos).setVisibility(VISIBLE);
                            }
                        } else {
                            tabLayouts.get(tabPos).setVisibility(View.VISIBLE);
                        }
                        tabLayouts.get(tabPos).setTag(navListBean);
                        for (int j = 0; j < tabLayouts.get(tabPos).getChildCount(); j++) {
                            View temp = tabLayouts.get(tabPos).getChildAt(j);
                            if (temp instanceof ImageView) {
                                temp.setVisibility(View.VISIBLE);
                                // In the slot's first ImageView, a personal item becomes the
                                // avatar and a weather item goes to setupWeatherIcon. A logo keeps
                                // its own colors and is stored in ivLogo, while every other icon
                                // may be tinted white.
                                if (TextUtils.equals(navListBean.getToolType(), AppTheme.ToolType.personal.name())) {
                                    avatarView = (ImageView) temp;
                                    avatarIcon = navListBean.getIcon();
                                    refreshAvatar();
                                    NavTopHelper.bindAvatar(avatarView);
                                } else if (TextUtils.equals(navListBean.getToolType(), AppTheme.ToolType.weather.name())) {
                                    setupWeatherIcon((ImageView) temp, navListBean);
                                } else {
                                    if (!isLogo) {
                                        setImgColorFilter((ImageView) temp);
                                    } else {
                                        ivLogo = (ImageView) temp;
                                    }
                                    loadImageInto((ImageView) temp, navListBean.getIcon(), true, isLogo);
                                }
                                break;
                            }
                        }
                        tabPos++;
                    }
                    continue;
                } else {
                    // Unknown tool types are skipped here, after navNum has already counted them.
                    continue;
                }
            } else {
                // For a navCenter item, the footer tab's own tool type decides what the middle
                // shows: the indicator for the matching wemedia, rft and bbs modes, otherwise the
                // item's name as text or its icon.
                if (TextUtils.equals(footListBean.getToolType(), AppTheme.ToolType.wemedia.name())
                        && footListBean.getWemediaType() == 1) {
                    rlyNavTopMiddle.setVisibility(VISIBLE);
                    ivNavTopIndicator2.setVisibility(VISIBLE);
                    magicIndicatorNavTopMiddle.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(footListBean.getToolType(), AppTheme.ToolType.rft.name())
                        && footListBean.getWemediaType() == 5) {
                    rlyNavTopMiddle.setVisibility(VISIBLE);
                    ivNavTopIndicator2.setVisibility(VISIBLE);
                    magicIndicatorNavTopMiddle.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(footListBean.getToolType(), AppTheme.ToolType.bbs.name())) {
                    if (AppModeChecker.isBbsIndicatorMode()) {
                        rlyNavTopMiddle.setVisibility(VISIBLE);
                        ivNavTopIndicator2.setVisibility(VISIBLE);
                        magicIndicatorNavTopMiddle.setVisibility(View.VISIBLE);
                    } else if (TextUtils.isEmpty(navListBean.getIcon())) {
                        rlyNavTopMiddle.setVisibility(View.VISIBLE);
                        tv_nav_top_middle.setVisibility(View.VISIBLE);
                        tv_nav_top_middle.setText(navListBean.getName());
                        if (AppThemeInstance.getInstance().isWhiteIconStyle() || AppThemeInstance.getInstance().isColorNavStyle()) {
                            tv_nav_top_middle.setTextColor(this.getResources().getColor(R.color.white));
                        } else if (AppThemeInstance.getInstance().isLightNavStyle()) {
                            tv_nav_top_middle.setTextColor(AppThemeInstance.getInstance().getThemeColor());
                        } else {
                            tv_nav_top_middle.setTextColor(this.getResources().getColor(R.color.white));
                        }
                    } else {
                        rlyNavTopMiddle.setVisibility(View.VISIBLE);
                        // The icon is loaded with the logo flag, so setImgColorFilter is never
                        // applied to it and it keeps its own colors.
                        centerImg = ivNavTopMiddle;
                        ivNavTopMiddle.setVisibility(View.VISIBLE);
                        loadImageInto(ivNavTopMiddle, navListBean.getIcon(), true, true);
                    }
                } else if (TextUtils.isEmpty(navListBean.getIcon())) {
                    rlyNavTopMiddle.setVisibility(View.VISIBLE);
                    tv_nav_top_middle.setVisibility(View.VISIBLE);
                    tv_nav_top_middle.setText(navListBean.getName());
                    if (AppThemeInstance.getInstance().isWhiteIconStyle() || AppThemeInstance.getInstance().isColorNavStyle()) {
                        tv_nav_top_middle.setTextColor(this.getResources().getColor(R.color.white));
                    } else if (AppThemeInstance.getInstance().isLightNavStyle()) {
                        tv_nav_top_middle.setTextColor(AppThemeInstance.getInstance().getThemeColor());
                    } else {
                        tv_nav_top_middle.setTextColor(this.getResources().getColor(R.color.white));
                    }
                } else {
                    // 图标在中间
                    rlyNavTopMiddle.setVisibility(View.VISIBLE);
                    centerImg = ivNavTopMiddle;
                    ivNavTopMiddle.setVisibility(View.VISIBLE);
                    loadImageInto(ivNavTopMiddle, navListBean.getIcon(), true, true);
                }
                // Centering and tagging run for every navCenter case, including the indicator
                // ones.
                setLayoutInCenter(R.id.rly_nav_top_middle);
                rlyNavTopMiddle.setTag(navListBean);
            }
            // 居中元素之后的图标放在右侧
            tabPos = 3;
        }
        // Reports the counts to NavTopHelper after the loop. The navCenter image is preferred over
        // the layout-1 one, and when there is neither, setCenterImage is not called.
        NavTopHelper.setNavCount(navNum);
        if (centerImg != null) {
            NavTopHelper.setCenterImage(centerImg);
        } else if (centerImg2 != null) {
            NavTopHelper.setCenterImage(centerImg2);
        }
    }


    /**
     * Hot words load after a search box is set up when any one of these three modes is on.
     */
    public final boolean shouldShowHotWords() {
        return AppModeChecker.isHotWordsMode() || AppModeChecker.isSearchHotWordsMode()
                || AppModeChecker.isFlipperHotWordsMode();
    }

    /**
     * True only in white-icon style when neither opaque nor solid tab mode is on.
     */
    public final boolean isTransparentBg() {
        if (!AppModeChecker.isOpaqueTabMode() && !AppModeChecker.isSolidTabMode()) {
            return AppThemeInstance.getInstance().isWhiteIconStyle();
        } else {
            return false;
        }
    }

    /**
     * Applies right away and also governs later renders. Tab types that hide the container in
     * renderTopNav still hide it when this is true.
     */
    public void setShowFlCustomContainer(boolean show) {
        showFlCustomContainer = show;
        flCustomContainer.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Loads without scaling and without the logo flag.
     */
    public void loadIcon(ImageView target, String icon) {
        loadImage(target, icon, false);
    }

    public final void loadImage(ImageView target, String icon, boolean scale) {
        loadImageInto(target, icon, scale, false);
    }

    public ConstraintLayout getConstrainLayout() {
        return constrainLayout;
    }

    public MagicIndicator getMagicIndicatorContent() {
        return magicIndicatorContent;
    }

    public MagicIndicator getMagicIndicatorNavTopMiddle() {
        return magicIndicatorNavTopMiddle;
    }

    /**
     * Returns the pull-channel text only while it is visible, which renderTopNav arranges for a
     * pull-type channel item; otherwise it returns null.
     */
    public TextView getPullChannelTV() {
        if (tvChannelNavTopMiddle != null && tvChannelNavTopMiddle.getVisibility() == View.VISIBLE) {
            return tvChannelNavTopMiddle;
        }
        return null;
    }

    public TextView getTvNavTopMiddle() {
        return tv_nav_top_middle;
    }

    /**
     * The theme chooses between the themed and plain icon loaders. Right after the load call
     * returns, an APNG drawable on the target is recorded so that onPause and onResume can control
     * its animation.
     */
    public final void loadImageInto(ImageView target, String icon, boolean scale, boolean isLogo) {
        if (AppThemeInstance.getInstance().useThemedNavIcons()) {
            NavTopHelper.loadThemedNavIcon(target, icon, scale, isLogo);
        } else {
          NavTopHelper.loadNavIcon(target, icon, scale, isLogo);
        }
        if (target.getDrawable() != null && target.getDrawable() instanceof ApngDrawable) {

            if (!apngDrawables.contains(target.getDrawable())) {

                apngDrawables.add((ApngDrawable) target.getDrawable());
            }
        }
    }

    /**
     * Clearing any pending Glide request first keeps an older load from overwriting the image set
     * here. When logged in, the avatar becomes a 30 dp circle with a 1 dp ringed border showing
     * the user's photo or a placeholder. When logged out, it shows the personal item's icon at 30
     * dp tall.
     */
    public void refreshAvatar() {
        if (avatarView != null) {
            Glide.with(context).clear(avatarView);
            String url = null;
            if (UserManager.getInstance().isLogin()) {
                url = UserManager.getInstance().getUserInfo().getHeadimg();
            }
            int avatarSize = SizeUtils.dp2px(30);
            if (UserManager.getInstance().isLogin()) {
                // Color 0 is transparent, so this removes any visible white tint from an earlier
                // logged-out state over the photo.
                avatarView.setColorFilter(0);
                ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
                layoutParams.width = avatarSize;
                layoutParams.height = avatarSize;
                avatarView.setLayoutParams(layoutParams);

                int padding = SizeUtils.dp2px(1);
                avatarView.setPadding(padding, padding, padding, padding);
                avatarView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_circle_line_white));
                // The placeholder is set before the network load, so the avatar shows it while the
                // load is in progress.
                avatarView.setImageDrawable(ContextCompat.getDrawable(avatarView.getContext(), R.drawable.ic_circle_replace));
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.load(3, context, avatarView, url, R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);
                } else {
                    avatarView.setImageDrawable(ContextCompat.getDrawable(avatarView.getContext(), R.drawable.ic_circle_replace));
                }
            } else {
                // The cast requires the avatar's parent to be a RelativeLayout, which holds for an
                // image found inside a tabLayouts slot.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) avatarView.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = avatarSize;
                avatarView.setLayoutParams(layoutParams);

                avatarView.setPadding(0, 0, 0, 0);
                avatarView.setBackground(null);
                loadIcon(avatarView, avatarIcon);
                // The logged-out icon is tinted white in white-icon style, which the logged-in
                // branch undoes with the transparent filter.
                if (AppThemeInstance.getInstance().isWhiteIconStyle()) {
                    avatarView.setColorFilter(Color.WHITE);
                }
            }
        }
    }

    /**
     * Any of the listed modes, or white-icon style, tints the weather icon white. Simple weather
     * mode loads the default weather image instead of the item's.
     */
    public final void setupWeatherIcon(final ImageView target, final NavListBean icon) {
        weatherView = target;
        if (AppModeChecker.isWhiteWeatherMode() || AppModeChecker.isLightWeatherMode()
                || AppModeChecker.isWhiteWeatherIconMode() || AppModeChecker.isTintedWeatherMode()
                || AppThemeInstance.getInstance().isWhiteIconStyle()) {
            target.setColorFilter(Color.WHITE);
        }
        if (AppModeChecker.isSimpleWeatherMode()) {
            NavIconHelper.loadDefaultWeather(target);
        } else {
            NavIconHelper.loadWeather(target, icon);
        }
    }

    /**
     * Makes the title bar visible and shows name as the middle title. White-icon and color nav
     * styles use white text, light nav style uses the theme color, and any other style uses white.
     * Theme-title mode is checked last, so it overrides all of these with the theme color.
     */
    public final void showTitleText(AppTheme appTheme, String name) {
        constrainLayout.setVisibility(View.VISIBLE);
        rlyNavTopMiddle.setVisibility(View.VISIBLE);
        tv_nav_top_middle.setVisibility(View.VISIBLE);
        tv_nav_top_middle.setText(name);
        if (AppThemeInstance.getInstance().isWhiteIconStyle() || AppThemeInstance.getInstance().isColorNavStyle()) {
            tv_nav_top_middle.setTextColor(this.getResources().getColor(R.color.white));
        } else if (AppThemeInstance.getInstance().isLightNavStyle()) {
            tv_nav_top_middle.setTextColor(AppThemeInstance.getInstance().getThemeColor());
        } else {
            tv_nav_top_middle.setTextColor(this.getResources().getColor(R.color.white));
        }
        if (AppModeChecker.isThemeTitleMode()) {
            tv_nav_top_middle.setTextColor(AppThemeInstance.getInstance().getThemeColor());
        }
    }


    /**
     * Stops every animation recorded by loadImageInto. onResume starts the same set again.
     */
    public void onPause() {
        if (!apngDrawables.isEmpty()) {
            for (ApngDrawable apngDrawable : apngDrawables) {
                apngDrawable.stop();
            }
        }
    }

    public void onResume() {

        if (!apngDrawables.isEmpty()) {
            for (ApngDrawable apngDrawable : apngDrawables) {
                apngDrawable.start();
            }
        }
    }

    /**
     * Total bar height is heightDp converted to pixels plus the status bar height. The status bar
     * height also becomes top padding, so content sits below it. For example, 49 dp at density 3
     * with a 72 px status bar gives 147 + 72 = 219 px, and the custom container is set to the same
     * height.
     */
    public void setTopHeight(int heightDp) {
        int statusBarHeight = ContextHelper.getStatusBarHeight(context);
        ViewGroup.LayoutParams linearLayoutPrams = constrainLayout.getLayoutParams();
        linearLayoutPrams.height = SizeUtils.dp2px(heightDp) + statusBarHeight;
        constrainLayout.setLayoutParams(linearLayoutPrams);

        int padding = SizeUtils.dp2px(6);
        constrainLayout.setPadding(padding, statusBarHeight, padding, 0);

        ViewGroup.LayoutParams contrainLayoutParams = flCustomContainer.getLayoutParams();
        contrainLayoutParams.height = linearLayoutPrams.height;
        flCustomContainer.setLayoutParams(contrainLayoutParams);
    }

    /**
     * Fetches the word list on an io thread and handles it on the main thread, composed with
     * LifecycleBinder.bind(context). Errors are ignored, so a failed request leaves the search
     * text and tap handling as they were.
     */
    public final void loadHotWords() {//热词
        RetrofitManager.getInstance()
                .create(HotWordService.class)
                .getHotWords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleBinder.bind(context))
                .subscribe(new Observer<List<String>>() {

                    @Override
                    public void onNext(List<String> bean) {
                        // Removing old words first keeps repeat loads from stacking extra entries
                        // in the flipper.
                        vfHotWords.removeAllViews();
                        if (bean != null && bean.size() > 0) {
                            vfHotWords.setVisibility(View.VISIBLE);
                            searchNavTopMiddle.setVisibility(View.GONE);
                            // A single word is shown still. Two or more words rotate through the
                            // flipper.
                            if (bean.size() == 1) {
                                vfHotWords.stopFlipping();
                            } else {
                                vfHotWords.startFlipping();
                            }
                            // Replaces the click listener set in bindViews. From then on, taps on
                            // the middle item open search with the word on screen instead of
                            // reaching navClickListener, until renderTopNav restores it.
                            rlyNavTopMiddle.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Search opens with footer item 0 and the word currently on
                                    // screen. The cast holds because only TextViews are added to
                                    // the flipper below.
                                    NewsJumpHelper.jumpToSearch(AppThemeInstance.getInstance().getAppTheme()
                                                    .getFootList().get(0), 0, true,
                                            ((TextView) vfHotWords.getCurrentView()).getText().toString());
                                }
                            });

                            for (int i = 0; i < bean.size(); i++) {
                                TextView item = new TextView(context);
                                item.setText(bean.get(i));
                                item.setTextSize(14);
                                item.setTextColor(ContextCompat.getColor(context,
                                        R.color.color_hint));
                                item.setEllipsize(TextUtils.TruncateAt.END);
                                item.setSingleLine(true);
                                vfHotWords.addView(item);
                            }
                        } else {
                            // A null or empty list hides the flipper and brings back the search
                            // text. The tap handler is not touched here, so one set by an earlier
                            // non-empty result stays until renderTopNav restores the default.
                            vfHotWords.setVisibility(View.GONE);
                            searchNavTopMiddle.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }
}
