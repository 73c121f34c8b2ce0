/*
 * Exercises the search screen against the test server: which results tabs a parent channel yields,
 * how a date filter narrows the searched news, and what survives a rotation or a tab left while
 * its request is pending. A search starts either by calling SearchActivity.search directly or by
 * tapping the search button after the home top bar has opened the page. Each test waits until the
 * page's result titles are set, and usually until the server is idle, before it asserts. Local
 * helpers add dated news to the server and accept today in the date dialog, while searching from
 * home and switching tabs reuse SearchShortVideoTest.
 */
package com.dravator.basic.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import com.dravator.basic.Screen;
import com.dravator.basic.main.activity.MainActivity;
import com.dravator.basic.main.activity.SearchActivity;
import com.dravator.basic.main.fragment.MainFragment;
import com.dravator.basic.rft.fragment.RftSearchFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import search.SearchNewsFragment;

/** Search: the key typed is searched in one results tab per channel of the parent channel. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends com.dravator.basic.BackendTestBase {
    /**
     * Builds the page straight from an intent that carries the parent channel id, skipping the
     * home screen; the toolType extra is passed as it stands.
     */
    private static SearchActivity open(String channelId) {
        return Robolectric.buildActivity(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("channelId", channelId).putExtra("toolType", "live_train")).setup().get();
    }

    @Test
    public void oneTabPerChannelWithTheTypedKey() throws Exception {
        SearchActivity page = open("c_home");
        page.keyInput.setText("草原");
        page.search();
        // The titles stay null until the channel list has been answered, so every test waits on
        // them before reading tabs.
        waitFor(() -> page.results.titles != null);
        assertEquals(Arrays.asList("新闻", "短视频", "广播"), page.results.titles); // flycard channels are left out
        assertEquals(RftSearchFragment.class, page.results.fragments.get(2).getClass());
        SearchNewsFragment news = (SearchNewsFragment) page.results.fragments.get(0);
        // The adapter may be null until the news fragment has been created, so the wait checks it
        // for null before counting items.
        waitFor(() -> news.adapter != null && news.adapter.getItemCount() > 0);
        // Only one of the server's news items matches "草原" in this channel.
        assertEquals(1, news.adapter.getItemCount());
    }

    @Test
    public void theHomeTopBarsSearchOpensOnTheHomeTabsChannels() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the middle of the home title bar starts SearchActivity, and openStarted takes
        // that started intent.
        Screen.tap(((MainFragment) main.tabs.get(0)).mTitleBar.rlyNavTopMiddle);
        SearchActivity page = openStarted(SearchActivity.class);
        waitFor(() -> page.results.titles != null);
        // Opened from home, the results get a leading "综合" tab in addition to the three channel
        // tabs.
        assertEquals(Arrays.asList("综合", "新闻", "短视频", "广播"), page.results.titles);
    }

    @Test
    public void aChannelWithoutChildrenIsSearchedInOneTabWithoutTheIndicator() throws Exception {
        SearchActivity page = open("c_video");
        // Searching with no key typed still builds the tabs.
        page.search();
        waitFor(() -> page.results.titles != null);
        assertEquals(1, page.results.fragments.size());
        // With one fragment there is nothing to switch between, so the indicator is GONE rather
        // than merely empty.
        assertEquals(View.GONE, page.results.magicIndicator.getVisibility());
    }

    @Test
    public void theDateFilterChangesItsSearchAloneAndEachTabShownAfterKeepsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment home = (MainFragment) main.tabs.get(0);
        // Waiting for the home news to load first lets the last assertion tell the home list apart
        // from the search results.
        waitFor(() -> !home.mFragments.isEmpty() && ((SearchNewsFragment) home.mFragments.get(0)).adapter.getItemCount() > 0);
        SearchNewsFragment homeNews = (SearchNewsFragment) home.mFragments.get(0);
        SearchActivity page = SearchShortVideoTest.searchFromHome(main, "草原");
        SearchNewsFragment overview = (SearchNewsFragment) page.results.fragments.get(0), news = (SearchNewsFragment) page.results.fragments.get(1);
        waitFor(() -> ServiceTest.find(overview.recyclerView, "草原新闻一") != null && news.adapter.getItemCount() > 0 && !server.busy());
        // Showing "广播" moves away from both news tabs, so their pages are dropped before the date
        // is picked.
        SearchShortVideoTest.showTabs(page, "广播"); // the news tabs' pages dropped
        // The server's default news has none dated today, so every search made with this date
        // returns nothing.
        pickToday(page); // today: no news
        // Visiting "综合", "广播", "综合" rebuilds the overview page twice after the pick, and each
        // rebuilt page must still search with the picked date.
        for (String tab : new String[] {"综合", "广播", "综合"}) { // made again after the pick, and again after that
            SearchShortVideoTest.showTabs(page, tab);
            waitFor(() -> !server.busy());
        }
        assertEquals(0, overview.adapter.getItemCount());
        assertEquals(0, news.adapter.getItemCount());
        assertTrue(ServiceTest.find(overview.emptyLayout, "暂无数据").isShown());
        // The home screen's news list still shows its item, so the date filter did not reach it.
        assertTrue(ServiceTest.find(homeNews.recyclerView, "草原新闻一").isShown()); // 首页's 新闻 is no search's
    }

    /** Five 梧桐 news in 新闻: three of today, two of three days before. */
    private void addWutongNews() {
        // Items 1 to 3 are published today and items 4 and 5 three days earlier, so filtering on
        // today keeps 3 of the 5; LocalDate's ISO text gives the date part of publishTime.
        for (int i = 1; i <= 5; i++) ReflectionHelpers.<List<JsonObject>>getField(server, "newsItems").add(
                JsonParser.parseString("{\"id\":\"w" + i + "\",\"contentType\":1,\"title\":\"梧桐新闻0" + i + "\",\"channelId\":\"c_news\",\"publishTime\":\""
                        + LocalDate.now().minusDays(i <= 3 ? 0 : 3) + " 08:00:00\"}").getAsJsonObject());
    }

    private static void pickToday(SearchActivity page) {
        // Tapping the filter opens a DatePickerDialog, and its positive button accepts the date it
        // opened on, which the rotation test checks against today.
        Screen.tap(page.results.filterText);
        Screen.tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE));
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn for a look
    public void aTurnKeepsTheSearchsKeyTabsDatesAndResults() throws Exception {
        addWutongNews();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.tap(((MainFragment) main.tabs.get(0)).mTitleBar.rlyNavTopMiddle);
        // Building from the intent that the home tap started keeps its extras across the
        // recreations below.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        controller.get().keyInput.setText("梧桐");
        Screen.tap(ServiceTest.find(controller.get().getWindow().getDecorView(), controller.get().getString(R.string.main_search)));
        waitFor(() -> controller.get().results.titles != null && !server.busy());
        pickToday(controller.get());
        waitFor(() -> ((SearchNewsFragment) controller.get().results.fragments.get(0)).adapter.getItemCount() == 3 && !server.busy());
        // Landscape, then portrait: two recreations, each of which must restore the key, tabs,
        // date and results.
        for (String turn : new String[] {"+land", "+port"}) {
            RuntimeEnvironment.setQualifiers(turn);
            controller.recreate();
        }
        SearchActivity page = controller.get();
        View window = page.getWindow().getDecorView();
        waitFor(() -> page.results.titles != null && ServiceTest.find(window, "梧桐新闻03") != null && !server.busy());
        Screen.draw(window, "search-turned");
        assertEquals("梧桐", page.keyInput.getText().toString());
        assertEquals(Arrays.asList("综合", "新闻", "短视频", "广播"), page.results.titles);
        // The picked start date survives both recreations in the results' search event.
        assertEquals(LocalDate.now().toString(), page.results.searchEvent.getStartDate());
        SearchNewsFragment overview = (SearchNewsFragment) page.results.fragments.get(0);
        // Only w1 to w3 are dated today, so 3 of the 5 remain.
        assertEquals(3, overview.adapter.getItemCount()); // today's alone
        assertTrue(ServiceTest.find(overview.recyclerView, "梧桐新闻01").isShown());
    }

    @Test
    public void aTabLeftBeforeItsDatedAnswerShowsThoseDatesAloneWhenShownAgain() throws Exception {
        addWutongNews();
        SearchActivity page = SearchShortVideoTest.searchFromHome(Robolectric.buildActivity(MainActivity.class).setup().get(), "梧桐");
        SearchNewsFragment overview = (SearchNewsFragment) page.results.fragments.get(0);
        // All five "梧桐" items before any date is picked.
        waitFor(() -> overview.adapter.getItemCount() == 5 && !server.busy());
        CountDownLatch answer = new CountDownLatch(1);
        // The latch is registered for the channel-contents search path and released only after the
        // tab is left, so the dated answer arrives after its page is gone.
        server.slow.put("/search/channelAllContents", answer);
        pickToday(page);
        SearchShortVideoTest.showTabs(page, "广播"); // before the dated answer: it is dropped with the page
        answer.countDown();
        waitFor(() -> !server.busy());
        SearchShortVideoTest.showTabs(page, "综合");
        waitFor(() -> overview.adapter.getItemCount() == 3 && !server.busy());
        // w4 is three days old, so its absence shows the page shown again searched with the picked
        // date.
        assertNull(ServiceTest.find(overview.recyclerView, "梧桐新闻04"));
    }
}
