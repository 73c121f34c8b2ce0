/*
 * initWidget runs the set-up in order: theme and footIndex, then initView's pager and adapter, the
 * indicator bound to that pager, the title bar and error layout, and last initData's channel
 * request. handleChannelResult refills three parallel lists (channels, titles, pages) and pushes
 * them to the pager adapter and the indicator. An empty list or an error shows the EmptyLayout,
 * and a tap on it requests again. Subclasses change parts through the public hooks:
 * getMagicIndicator, createIndicatorAdapter, getChannelFragment, initView and isEventBus.
 */
package com.dravator.basic.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.NavListBean;
import com.dravator.basic.dao.presenter.main.MainNewsFragmentPresenter;
import com.dravator.basic.dao.wrapper.main.MainNewsFragmentWrapper;
import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.CustomTitleBar;
import com.dravator.basic.main.widget.MainChannelTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import adapter.ChannelFragmentAdapter;
import event.EventBusHelper;
import helper.NewsJumpHelper;
import search.SearchNewsFragment;

/**
 * The base of the home pages (route "/main/MainFragment"): the themed title bar of main tab mFootIndex and a pager
 * with one page per channel of that tab's root channel (from the backend), titled in a MagicIndicator.
 */
public class MainFragment extends BaseFragment implements MainNewsFragmentWrapper.View, ViewPager.OnPageChangeListener {
    public CustomTitleBar mTitleBar;
    public ViewPager mViewPager;
    public EmptyLayout mEmptyLayout;
    public MainNewsFragmentPresenter mPresenter;
    public AppTheme mAppConfig;
    /**
     * Index into the theme's foot list; that item's channel id is the parent whose channels are
     * loaded.
     */
    public int mFootIndex;
    public boolean mIsPrepared;
    public int currentPosition;
    /**
     * These three lists are kept the same length and in channel order by handleChannelResult;
     * index i of each belongs to pager page i.
     */
    public List<Fragment> mFragments = new ArrayList<>();
    public List<ChannelBean> mChannelList = new ArrayList<>();
    public List<String> mIndicatorTitles = new ArrayList<>();
    private ChannelFragmentAdapter pagerAdapter;
    private CommonNavigator navigator;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy under the same isEventBus test, so the two
        // calls stay paired.
        if (isEventBus()) EventBusHelper.getDefault().register(this);
    }

    /** A page that answers true gets its @Subscribe methods called while it lives. */
    public boolean isEventBus() {
        return false;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mAppConfig = AppThemeInstance.getInstance().getAppTheme();
        // Missing arguments fall back to the first foot tab, index 0.
        mFootIndex = getArguments() == null ? 0 : getArguments().getInt("footIndex");
        initView();
        // the page's indicator, once the page's own views are bound
        MagicIndicator indicator = getMagicIndicator();
        // A subclass whose getMagicIndicator returns null gets no navigator, and
        // handleChannelResult then skips notifying it.
        if (indicator != null) {
            navigator = new CommonNavigator(mContext);
            navigator.setAdapter(createIndicatorAdapter());
            indicator.setNavigator(navigator);
            ViewPagerHelper.bind(indicator, mViewPager);
        }
        setupTitleBar();
        setupErrorLayout();
        mIsPrepared = true;
        // Called last because its reply fills the adapter made in initView and updates the title
        // bar and empty layout.
        initData();
    }

    public void initView() {
        mTitleBar = mRootView.findViewById(R.id.title_bar);
        mViewPager = mRootView.findViewById(R.id.view_pager);
        mEmptyLayout = mRootView.findViewById(R.id.empty_layout);
        pagerAdapter = new ChannelFragmentAdapter(getChildFragmentManager(), mFragments, mIndicatorTitles);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    /** Binds a subclass's own views of view (SecondFloorFragment's initData calls it). */
    public void initView(View view) {
    }

    /** The channels of this main tab's root channel. */
    public void initData() {
        // Made once and reused by later retries from the error layout.
        if (mPresenter == null) mPresenter = new MainNewsFragmentPresenter(mContext, this);
        ChannelListParams params = new ChannelListParams();
        // With footIndex 1, for example, the pid is the channel id of the theme's second foot
        // item.
        params.setPid(mAppConfig.getFootList().get(mFootIndex).getChannelId());
        mPresenter.requestChannels(params);
    }

    public void setupTitleBar() {
        mTitleBar.bindTheme(mAppConfig, mFootIndex, this::openChannelNav);
    }

    public void setupErrorLayout() {
        // A tap on the empty or error state repeats the channel request.
        mEmptyLayout.setOnLayoutClickListener(v -> initData());
    }

    public MagicIndicator getMagicIndicator() {
        return mTitleBar.getMagicIndicatorContent();
    }

    public CommonNavigatorAdapter createIndicatorAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the same title list as the pager, so the indicator and the pages count
                // alike after notifyDataSetChanged.
                return mIndicatorTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(android.content.Context context, int index) {
                MainChannelTitleView title = new MainChannelTitleView(context);
                title.setText(mIndicatorTitles.get(index));
                // the first channel's row takes the tab bar's colour (CustomTitleBar.updateTabBackground): white on it
                int bar = AppThemeInstance.getInstance().getTabBarColor();
                // A tab bar colour of 0 or -1 keeps the theme colour for every title; any other
                // value makes only the first title white.
                title.setSelectedColor(index == 0 && bar != 0 && bar != -1 ? Color.WHITE : AppThemeInstance.getInstance().getThemeColor());
                // Tapping a title moves the pager, and the pager's listener then calls
                // onTabSelected.
                title.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(android.content.Context context) {
                // No indicator is drawn under the titles.
                return null;
            }
        };
    }

    /** A channel's page: its news list. */
    public Fragment getChannelFragment(ChannelBean bean) {
        return SearchNewsFragment.newInstance(bean, "", null);
    }

    /** A top-bar item's tap: search, adding channels, or the item's link. */
    public void openChannelNav(View view, NavListBean bean) {
        // toolType is checked before url, so a search or addChannel item opens that tool even if
        // it has a url; an item with neither does nothing.
        if ("search".equals(bean.getToolType())) {
            NewsJumpHelper.jumpToSearch(mAppConfig.getFootList().get(mFootIndex), mFootIndex, true, "");
        } else if ("addChannel".equals(bean.getToolType())) {
            NewsJumpHelper.navigate("/main/selectChannelActivity", null);
        } else if (bean.getUrl() != null) {
            NewsJumpHelper.openUrl(mContext, bean.getUrl());
        }
    }

    @Override
    public void setPresenter(MainNewsFragmentWrapper.Presenter presenter) {
        mPresenter = (MainNewsFragmentPresenter) presenter;
    }

    @Override
    public void handleChannelResult(ChannelListResult result) {
        // Cleared first, so a repeated request replaces the pages instead of appending to them.
        mChannelList.clear();
        mFragments.clear();
        mIndicatorTitles.clear();
        for (ChannelBean channel : result.getList()) {
            mChannelList.add(channel);
            mIndicatorTitles.add(channel.getName());
            mFragments.add(getChannelFragment(channel));
        }
        pagerAdapter.updateData(mFragments, mIndicatorTitles);
        if (navigator != null) navigator.getAdapter().notifyDataSetChanged();
        mEmptyLayout.setErrorType(mChannelList.isEmpty() ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
        // Applied directly to the item the pager is already on, for example 0 on the first load.
        if (!mChannelList.isEmpty()) onTabSelected(mViewPager.getCurrentItem());
    }

    @Override
    public void handleHomeResult(MainNewsFragmentPresenter.HomeMergeData homeMergeData) {
    }

    @Override
    public void handleError(boolean networkError, String errorType, int errorCode, String msg) {
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    /** The page of channel i came to the front: the title bar shows its divider, and its tab row where that is the indicator. */
    public void onTabSelected(int i) {
        currentPosition = i;
        // Only when the indicator is the title bar's own; a subclass with another indicator leaves
        // the tab background alone.
        if (getMagicIndicator() == mTitleBar.getMagicIndicatorContent()) mTitleBar.updateTabBackground(i);
        mTitleBar.vDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        onTabSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onDestroy() {
        if (isEventBus()) EventBusHelper.getDefault().unregister(this);
        // mPresenter stays null if neither initData nor setPresenter ran.
        if (mPresenter != null) mPresenter.destroy();
        super.onDestroy();
    }
}
