/*
 * Builds a tabbed search results screen: it loads the child channels of one parent channel and
 * turns each usable channel into a tab whose fragment runs the same search key and date range.
 * onCreateView binds the views and runs initData, which reads the arguments and fetches the
 * channel list from cache or network, each path handing its result to handleChannelResult. That
 * method refills the parallel titles, channelTabs and fragments lists, installs them in the pager
 * adapter and then attaches the tab navigator, whose adapter reads titles. The date filter builds
 * a new SearchEvent and posts it on the event bus, and the static defaultPosition carries the last
 * selected tab into later instances.
 */
package com.dravator.basic.main.search.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import bi.ThemeManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.core.widget.CustomLinePageIndicator;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.SearchEvent;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.config.ChannelNavFont;
import com.dravator.basic.dao.wrapper.main.MainNewsFragmentWrapper;
import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.MainChannelTitleView;

import adapter.ChannelFragmentAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dialog.CalendarDialog;

import tab.ChannelTab;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import event.EventBusHelper;

import ok.AppModeChecker;
import app.ChannelApi;

import search.SearchNewsFragment;
import search.SearchProgramFragment;

public class SearchMainFragment extends BaseFragment implements MainNewsFragmentWrapper.View {
    /**
     * Shared by every instance because it is static: onPageSelected writes the chosen tab here and
     * handleChannelResult reopens that index, reset to 0 when the new list has fewer tabs.
     */
    public static int defaultPosition = 0;
    /**
     * Kept index-aligned with titles and channelTabs: handleChannelResult clears and refills all
     * three together, adding to each only when a tab's fragment exists.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Parent channel id from the arguments; it is the pid of the channel list request and the id
     * of the single fallback tab when the list is empty.
     */
    public String channelId;

    public MagicIndicator magicIndicator;
    public ImageView addChannelImage;
    public ViewPager viewPager;
    public EmptyLayout emptyLayout;
    public ChannelFragmentAdapter pagerAdapter;
    public TextView filterText;
    public View dividerView;

    /**
     * Replaced with a new list on each result; the navigator adapter's count and labels come from
     * it, so it must be set before setupNavigator runs.
     */
    public List<String> titles;
    public String searchKey;
    /**
     * Current date range, handed to every tab fragment built here; the calendar dialog replaces
     * it, so only tabs created afterwards receive the new range from this field.
     */
    public SearchEvent searchEvent;
    /**
     * The true default of showFilter lasts only until initData, which overwrites it from the
     * isShowFilter argument.
     */
    public boolean isHomeNews, showFilter = true;

    public List<ChannelTab> channelTabs = new ArrayList<>();

    /**
     * Supplies the tab titles and the underline indicator to the CommonNavigator built in
     * setupNavigator.
     */
    public CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {

            MainChannelTitleView simplePagerTitleView = new MainChannelTitleView(context);

            simplePagerTitleView.setNeedBold(true);
            // Text size and colors are set only when the indicator view exists: size 16 in the new
            // style and 15 otherwise, and colors only when the theme has a channelNav entry, fixed
            // resource colors in dark mode and otherwise the theme's default and active color
            // strings, which Color.parseColor must be able to read.
            if (magicIndicator != null) {
                simplePagerTitleView.setTextSize(AppModeChecker.isNewStyle() ? 16 : 15);
                ChannelNavFont channelNav = AppThemeInstance.getInstance().getThemeConfig().getStyle().getChannelNav();

                if (channelNav != null) {
                    if (ThemeManager.getInstance().isDarkMode()) {
                        simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_99));
                        simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_dd));
                    } else {
                        simplePagerTitleView.setNormalColor(Color.parseColor(channelNav.getDefaultColor()));
                        simplePagerTitleView.setSelectedColor(Color.parseColor(channelNav.getActiveColor()));
                    }
                }
            }
            simplePagerTitleView.setText(titles.get(index));

            // Tapping a title jumps the pager straight to that tab with no scroll animation.
            simplePagerTitleView.setOnClickListener(v -> selectPage(index, v));
            return simplePagerTitleView;
        }

        private void selectPage(int index, View v) {
            viewPager.setCurrentItem(index, false);
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // The line takes the theme color, and in the new style gets a 4dp Y offset.
            LinePagerIndicator indicator = new CustomLinePageIndicator(context);
            if (magicIndicator != null) {
                indicator.setColors(AppThemeInstance.getInstance().getThemeColor());
            }
            if (AppModeChecker.isNewStyle()) {
                indicator.setYOffset(SizeUtils.dp2px(4));
            }
            return indicator;
        }
    };

    private void bindViews(View view) {
        magicIndicator = view.findViewById(R.id.magic_indicator_search);
        addChannelImage = view.findViewById(R.id.add_channel_iv);
        filterText = view.findViewById(R.id.tv_filter);
        viewPager = view.findViewById(R.id.view_pager);
        emptyLayout = view.findViewById(R.id.empty_view);
        dividerView = view.findViewById(R.id.view_divider);
    }

    /**
     * Does nothing if the indicator view was not found; ViewPagerHelper.bind keeps the indicator
     * following pager swipes.
     */
    private void setupNavigator() {
        if (magicIndicator != null) {
            CommonNavigator commonNavigator = new CommonNavigator(activity);

            commonNavigator.setAdapter(navigatorAdapter);
            magicIndicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(magicIndicator, viewPager);
        }
    }

    // Sets the pager's current item directly, without a page change being dispatched
    private void setPagerPosition(int position) {
        try {
            // Writes ViewPager's private mCurItem field by reflection; any failure, such as the
            // field not being found, is printed and ignored, leaving the pager where setAdapter
            // put it.
            Field field = ViewPager.class.getDeclaredField("mCurItem");
            field.setAccessible(true);
            field.setInt(viewPager, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // getArguments must be non-null, as both factories ensure; a key one factory does not
        // store reads as false or null here.
        channelId = getArguments().getString("channelId");
        searchKey = getArguments().getString("search_key");
        searchEvent = (SearchEvent) getArguments().getSerializable("search_event");
        isHomeNews = getArguments().getBoolean("is_home_news");
        showFilter = getArguments().getBoolean("isShowFilter");
        // The add-channel button is never shown; the divider appears only in the new style and the
        // filter text only when showFilter is set.
        addChannelImage.setVisibility(View.GONE);
        filterText.setVisibility(showFilter ? View.VISIBLE : View.GONE);
        if (AppModeChecker.isNewStyle()) {
            dividerView.setVisibility(View.VISIBLE);
        }
        // With the filter showing, the tab strip gets a white background and faded horizontal
        // edges 20dp long.
        if (showFilter) {
            magicIndicator.setBackgroundColor(Color.WHITE);
            magicIndicator.setHorizontalFadingEdgeEnabled(true);
            magicIndicator.setFadingEdgeLength(SizeUtils.dp2px(20));
        }
        emptyLayout.setErrorType(2);

        ChannelListParams params = new ChannelListParams();
        params.setPid(channelId);
        params.setUseCache(true);

        // A cached result for this pid is used unless its id is empty, in which case a network
        // request replaces it. Without a cache entry, a pid equal to ChannelApi's last channel id
        // goes through the home channel request instead of the per-parent one.
        if (ChannelApi.hasCachedChannels(params.getPid())) {
            ChannelListResult cachedChannels = ChannelApi.getCachedChannels(params.getPid());
            if (TextUtils.isEmpty(cachedChannels.getId())) {
                ChannelApi.requestChannels(context, params, this::handleChannelResult);
            } else {
                handleChannelResult(cachedChannels);
            }
        } else {
            if (TextUtils.equals(ChannelApi.getLastChannelId(), params.getPid())) {
                ChannelApi.requestHomeChannels(this::handleChannelResult);
            } else {
                ChannelApi.requestChannels(context, params, this::handleChannelResult);
            }
        }

        // Opens the calendar seeded with the current event; the pick becomes an inclusive start
        // and end date, both in yyyy-MM-dd.
        filterText.setOnClickListener(v -> new CalendarDialog(requireContext(), searchEvent).setOnDateSelectListener(new CalendarDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(String dateStr, long dateMillis, int year, int month, int day) {
                String startDate, endDate;
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                int currentMonth = calendar.get(Calendar.MONTH);
                // Month and day both 0 mean a whole year: it starts on January 1, since a bare
                // yyyy parse lands there, and ends today for the current year, otherwise on
                // December 31.
                if (month == 0 && day == 0) {
                    startDate = TimeUtils.date2String(TimeUtils.string2Date(year + "", "yyyy"), "yyyy-MM-dd");
                    endDate = year == currentYear ? TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")) : TimeUtils.date2String(TimeUtils.string2Date(year + "-" + 12 + "-31", "yyyy-MM-dd"), "yyyy-MM-dd");
                } else if (day == 0) {
                    startDate = TimeUtils.date2String(TimeUtils.string2Date(year + "-" + month, "yyyy-MM"), "yyyy-MM-dd");
                    endDate = year == currentYear && month == currentMonth + 1 ? TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")) : TimeUtils.date2String(TimeUtils.string2Date(year + "-" + month + "-" + CalendarDialog.getDaysInMonth(year, month), "yyyy-MM-dd"), "yyyy-MM-dd");
                } else {
                    calendar = Calendar.getInstance();
                    // A single day: month - 1 converts to Calendar's 0-based month, and start and
                    // end are the same day.
                    calendar.set(year, month - 1, day);
                    startDate = TimeUtils.date2String(calendar.getTime(), "yyyy-MM-dd");
                    endDate = TimeUtils.date2String(calendar.getTime(), "yyyy-MM-dd");
                }
                SearchEvent searchDateEvent = new SearchEvent(startDate, endDate);
                searchDateEvent.setYear(year);
                searchDateEvent.setMonth(month);
                searchDateEvent.setDay(day);
                // The posted event keeps the raw year, month and day alongside the formatted
                // range. The search keeps it for its tabs that load later, also after a re-creation.
                searchEvent = searchDateEvent;
                getArguments().putSerializable("search_event", searchDateEvent);
                // Only posted on the event bus; this fragment does not rebuild its tabs for the
                // new range.
                EventBusHelper.getDefault().post(searchDateEvent);
            }
        }).show());


    }


    /**
     * Stores the filter flag but no search event, so searchEvent reads null and the tabs start
     * without a date range.
     */
    public static SearchMainFragment newInstance(String channelId, String key, boolean isHomeNews, boolean isShowFilter) {
        SearchMainFragment fragment = new SearchMainFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        args.putString("search_key", key);
        args.putBoolean("is_home_news", isHomeNews);
        args.putBoolean("isShowFilter", isShowFilter);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The alias goes in as the search key and the event as the starting date range; no filter flag
     * is stored, so isShowFilter reads false and the calendar filter stays hidden.
     */
    public static SearchMainFragment newInstance(String channelId, String channelAlias, boolean isHomeNews, SearchEvent event) {
        SearchMainFragment fragment = new SearchMainFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        args.putString("search_key", channelAlias);
        args.putBoolean("is_home_news", isHomeNews);
        args.putSerializable("search_event", event);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setPresenter(MainNewsFragmentWrapper.Presenter presenter) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews must run before initData, which uses the bound views right away.
        View view = inflater.inflate(R.layout.fragment_main_news, container, false);
        bindViews(view);
        initData();
        return view;
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void handleError(boolean isFromCache, String tag, int errorCode, String errorMsg) {

    }

    /**
     * Records each selected page in the static defaultPosition; it runs on every
     * handleChannelResult, after setupNavigator.
     */
    public final void addPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                defaultPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void handleChannelResult(ChannelListResult channelListResult) {
        // A null result, a null list or an empty list all lead to one untitled tab that searches
        // the parent channel itself, marked virtual for home news.
        if (channelListResult == null || channelListResult.getList() == null || channelListResult.getList().isEmpty()) {
            titles = new ArrayList<>();
            fragments.clear();
            titles.add("");
            channelTabs.clear();
            channelTabs.add(new ChannelTab(null, "", channelId));
            ChannelBean otherChannel = new ChannelBean();
            otherChannel.setId(channelId);
            otherChannel.setVirtual(isHomeNews);
            Fragment other = SearchNewsFragment.newInstance(otherChannel, searchKey, searchEvent);
            fragments.add(other);

            // The adapter is created once; later results reach it through updateData.
            if (pagerAdapter == null) {
                pagerAdapter = new ChannelFragmentAdapter(getChildFragmentManager(), fragments, titles);
            } else {
                pagerAdapter.updateData(fragments, titles);
            }
            pagerAdapter.setChannelTabs(channelTabs);
            viewPager.setAdapter(pagerAdapter);
            setupNavigator();
            addPageChangeListener();
            // Same empty layout type as after a filled list, and the strip is hidden because there
            // is a single tab.
            emptyLayout.setErrorType(4);
            magicIndicator.setVisibility(View.GONE);
        } else {
            titles = new ArrayList<>();
            fragments.clear();
            channelTabs.clear();
            // Home-news searches outside media style start with an overview tab and, when programs
            // are enabled, a program tab, ahead of the channel tabs; both get empty tab names and
            // ids.
            if (isHomeNews && !AppModeChecker.isMediaStyle()) {
                titles.add("综合");
                channelTabs.add(new ChannelTab(null, "", ""));
                Fragment zhFragment = SearchNewsFragment.newOverviewInstance(channelId, searchKey, searchEvent);
                fragments.add(zhFragment);

                if (AppModeChecker.isProgramEnabled()) {
                    titles.add("节目");
                    channelTabs.add(new ChannelTab(null, "", ""));
                    Fragment fragmentPro = SearchProgramFragment.newInstance(channelId, searchKey, searchEvent);
                    fragments.add(fragmentPro);
                }
            }

            for (ChannelBean channelBean : channelListResult.getList()) {
                String alias = channelBean.getAlias();
                String description = channelBean.getDescription();
                // These aliases, and any channel whose description contains innerTest, never
                // become tabs.
                if ("mmpoliticalleader".equals(alias) || "qmppublish".equals(alias) || "qmpmy".equals(alias) || "gy_mywz".equals(alias) || "flycard".equals(alias) || "xinhua_24_1_temp".equals(alias)) {
                    continue;
                }
                if (!TextUtils.isEmpty(description) && description.contains("innerTest")) {
                    continue;
                }
                Fragment fragment = null;
                String sourceType = channelBean.getSourceType();
                // In media style an other-source channel becomes a news tab directly; every other
                // channel picks its fragment by source type, and a source type with no case, or a
                // case that leaves fragment null, adds no tab.
                if (AppModeChecker.isMediaStyle() && "other".equals(sourceType)) {
                    fragment = SearchNewsFragment.newInstance(channelBean, searchKey, searchEvent);
                } else {
                    switch (sourceType) {
                        case "inner":
                        case "topic":
                            // Inner and topic channels with recommend turned on add no tab.
                            if (channelBean.getIsOpenRecommend() == 1) {
                                break;
                            }

                            // Without sub-channels, type 3 gets the short video grid, type 5 gets
                            // no tab, and types 2, 4 and all others get a news search; with
                            // sub-channels only type 3 differs from the news search.
                            if (channelBean.getIsShowSub() == 0) {

                                Bundle bundle = new Bundle();
                                bundle.putParcelable("channel", channelBean);
                                if (channelBean.getChannelType() == 2) {
                                    fragment = SearchNewsFragment.newInstance(channelBean, searchKey, searchEvent);
                                } else if (channelBean.getChannelType() == 3) {
                                    fragment = SearchNewsShortVideoFragment.newInstance(channelBean.getId(), channelBean.getName(), searchKey, searchEvent);
                                } else if (channelBean.getChannelType() == 4) {
                                    fragment = SearchNewsFragment.newInstance(channelBean, searchKey, searchEvent);
                                } else if (channelBean.getChannelType() == 5) {
                                    fragment = null;
                                } else {
                                    fragment = SearchNewsFragment.newInstance(channelBean, searchKey, searchEvent);
                                }
                            } else {
                                if (channelBean.getChannelType() == 3) {
                                    fragment = SearchNewsShortVideoFragment.newInstance(channelBean.getId(), channelBean.getName(), searchKey, searchEvent);
                                } else {
                                    fragment = SearchNewsFragment.newInstance(channelBean, searchKey, searchEvent);
                                }
                            }
                            break;
                        case "live":
                            // Fragments opened by route receive only the search key, not the date
                            // range in searchEvent.
                            if (AppModeChecker.isLiveEnabled()) {
                                fragment = (Fragment) ARouter.getInstance().build("/news/LiveNewSearchFragment").withString("searchKey", searchKey).navigation();
                            } else {
                                fragment = (Fragment) ARouter.getInstance().build("/news/liveFragment").withString("searchKey", searchKey).navigation();
                            }
                            break;
                        case "newlive":
                            fragment = (Fragment) ARouter.getInstance().build("/news/LiveNewSearchFragment").withString("searchKey", searchKey).navigation();
                            break;
                        case "rft":
                            // rft type 3 opens the route with type 1 and rft type 4 with type 2;
                            // other rft types add no tab.
                            if (channelBean.getRftType() == 3) {
                                fragment = (BaseFragment) ARouter.getInstance().build("/rft/rftSerachFragment").withString("searchKey", searchKey).withInt("type", 1).navigation();
                            } else if (channelBean.getRftType() == 4) {
                                fragment = (BaseFragment) ARouter.getInstance().build("/rft/rftSerachFragment").withString("searchKey", searchKey).withInt("type", 2).navigation();
                            }
                            break;
                        case "paipai":
                        case "mppp": {
                            // Both source types pass channel id, alias, json path and keyword
                            // inside one nested bundle.
                            Bundle bundle = new Bundle();
                            bundle.putString("channelId", channelBean.getId());
                            bundle.putString("channel_alias", channelBean.getAlias());
                            bundle.putString("json_path", channelBean.getJsonPath());
                            bundle.putString("keyword", searchKey);
                            fragment = (Fragment) ARouter.getInstance().build("/subscribe/PaiFragment").withBundle("bundle", bundle).navigation();
                            break;
                        }
                        // showlive and party channels have cases but add no tab.
                        case "showlive":
                            break;
                        case "mp":
                            fragment = (Fragment) ARouter.getInstance().build("/subscribe/fragment/SubscribeNewsFragment").withString("searchKey", searchKey).withInt("type", 2).navigation();
                            break;
                        case "party":
                            break;

                    }
                }
                // Title, tab and fragment are appended together so the three lists stay
                // index-aligned.
                if (fragment != null) {
                    titles.add(channelBean.getName());
                    channelTabs.add(new ChannelTab(null, channelBean.getName(), channelBean.getId()));
                    fragments.add(fragment);
                }
            }
            if (pagerAdapter == null) {
                // A result arriving after the fragment lost its host or activity is dropped before
                // getChildFragmentManager, which needs an attached fragment; the lists built above
                // remain but no adapter is made.
                if (getHost() == null || !isAdded()) {
                    return;
                }
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                pagerAdapter = new ChannelFragmentAdapter(getChildFragmentManager(), fragments, titles);
            } else {
                pagerAdapter.updateData(fragments, titles);
            }
            pagerAdapter.setChannelTabs(channelTabs);
            viewPager.setAdapter(pagerAdapter);
            // Clamps the shared position: a stored 5 against a new list of three tabs reopens tab
            // 0.
            if (defaultPosition >= fragments.size()) {
                defaultPosition = 0;
            }
            // The reflective write comes before the navigator is attached; for a non-zero position
            // the pager is then also moved through setCurrentItem and the indicator is told
            // directly, so its highlighted title matches the restored tab.
            setPagerPosition(defaultPosition);
            setupNavigator();
            addPageChangeListener();
            if (defaultPosition > 0) {
                viewPager.setCurrentItem(defaultPosition);
                magicIndicator.onPageSelected(defaultPosition);
            }
            emptyLayout.setErrorType(4);
            // The strip is hidden for exactly one tab and shown for any other count.
            if (fragments != null && fragments.size() == 1) {
                magicIndicator.setVisibility(View.GONE);
            } else {
                magicIndicator.setVisibility(View.VISIBLE);
            }
        }

    }

}
