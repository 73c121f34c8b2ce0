package com.dravator.basic.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import com.dravator.basic.Screen;
import com.dravator.basic.main.activity.MainActivity;
import com.dravator.basic.main.activity.SearchActivity;
import com.dravator.basic.main.fragment.MainFragment;
import com.dravator.basic.rft.fragment.RftSearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import search.SearchNewsFragment;

/** Search: the key typed is searched in one results tab per channel of the parent channel. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends com.dravator.basic.BackendTestBase {
    private static SearchActivity open(String channelId) {
        return Robolectric.buildActivity(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("channelId", channelId).putExtra("toolType", "live_train")).setup().get();
    }

    @Test
    public void oneTabPerChannelWithTheTypedKey() throws Exception {
        SearchActivity page = open("c_home");
        page.keyInput.setText("草原");
        page.search();
        waitFor(() -> page.results.titles != null);
        assertEquals(Arrays.asList("新闻", "短视频", "广播"), page.results.titles); // flycard channels are left out
        assertEquals(RftSearchFragment.class, page.results.fragments.get(2).getClass());
        SearchNewsFragment news = (SearchNewsFragment) page.results.fragments.get(0);
        waitFor(() -> news.adapter != null && news.adapter.getItemCount() > 0);
        assertEquals(1, news.adapter.getItemCount());
    }

    @Test
    public void theHomeTopBarsSearchOpensOnTheHomeTabsChannels() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.tap(((MainFragment) main.tabs.get(0)).mTitleBar.rlyNavTopMiddle);
        SearchActivity page = openStarted(SearchActivity.class);
        waitFor(() -> page.results.titles != null);
        assertEquals(Arrays.asList("综合", "新闻", "短视频", "广播"), page.results.titles);
    }

    @Test
    public void aChannelWithoutChildrenIsSearchedInOneTabWithoutTheIndicator() throws Exception {
        SearchActivity page = open("c_video");
        page.search();
        waitFor(() -> page.results.titles != null);
        assertEquals(1, page.results.fragments.size());
        assertEquals(View.GONE, page.results.magicIndicator.getVisibility());
    }

    @Test
    public void theDateFilterChangesItsSearchAloneAndEachTabShownAfterKeepsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment home = (MainFragment) main.tabs.get(0);
        waitFor(() -> !home.mFragments.isEmpty() && ((SearchNewsFragment) home.mFragments.get(0)).adapter.getItemCount() > 0);
        SearchNewsFragment homeNews = (SearchNewsFragment) home.mFragments.get(0);
        SearchActivity page = SearchShortVideoTest.searchFromHome(main, "草原");
        SearchNewsFragment overview = (SearchNewsFragment) page.results.fragments.get(0), news = (SearchNewsFragment) page.results.fragments.get(1);
        waitFor(() -> ServiceTest.find(overview.recyclerView, "草原新闻一") != null && news.adapter.getItemCount() > 0 && !server.busy());
        SearchShortVideoTest.showTabs(page, "广播"); // the news tabs' pages dropped
        Screen.tap(page.results.filterText);
        Screen.tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE)); // today: no news
        for (String tab : new String[] {"综合", "广播", "综合"}) { // made again after the pick, and again after that
            SearchShortVideoTest.showTabs(page, tab);
            waitFor(() -> !server.busy());
        }
        assertEquals(0, overview.adapter.getItemCount());
        assertEquals(0, news.adapter.getItemCount());
        assertTrue(ServiceTest.find(overview.emptyLayout, "暂无数据").isShown());
        assertTrue(ServiceTest.find(homeNews.recyclerView, "草原新闻一").isShown()); // 首页's 新闻 is no search's
    }
}
