package com.dravator.basic.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravator.basic.Screen;
import com.dravator.basic.core.widget.media.XYVerticalPlayer;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.main.activity.MainActivity;
import com.dravator.basic.main.activity.SearchActivity;
import com.dravator.basic.main.fragment.MainFragment;
import com.dravator.basic.main.search.fragment.SearchMainFragment;
import com.dravator.basic.main.search.fragment.SearchNewsShortVideoFragment;
import com.dravator.basic.main.shortvideo.ShortVideoDetailActivity;
import com.dravator.basic.main.shortvideo.ShortVideoListFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Short-video search results: a grid of the channel's videos whose titles hold the key, each once; a tap plays that video
 * in the pager.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchShortVideoTest extends com.dravator.basic.BackendTestBase {
    private SearchNewsShortVideoFragment search(String key) throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchNewsShortVideoFragment fragment = SearchNewsShortVideoFragment.newInstance("c_video", "video", key, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.emptyLayout.getErrorType() != 2);
        return fragment;
    }

    @After
    public void forgetTheTab() {
        SearchMainFragment.defaultPosition = 0; // the search page opens the next search on the tab last shown
    }

    /** The search page that the home tab's search box opens, searched for the key. */
    static SearchActivity searchFromHome(MainActivity main, String key) throws Exception {
        Screen.tap(((MainFragment) main.tabs.get(0)).mTitleBar.rlyNavTopMiddle);
        SearchActivity page = openStarted(SearchActivity.class);
        page.keyInput.setText(key);
        Screen.tap(ServiceTest.find(page.getWindow().getDecorView(), page.getString(R.string.main_search)));
        waitFor(() -> page.results.titles != null);
        return page;
    }

    static void showTabs(SearchActivity page, String... tabs) {
        for (String tab : tabs) {
            Screen.tap(ServiceTest.find(page.results.magicIndicator, tab));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resultsHoldTheKeyOnceAndATapPlaysThatVideoInThePager() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchActivity page = searchFromHome(main, "草原");
        SearchNewsShortVideoFragment fragment = (SearchNewsShortVideoFragment) page.results.fragments.get(page.results.titles.indexOf("短视频"));
        showTabs(page, "短视频", "综合", "短视频"); // the results' tab, left and shown again
        waitFor(() -> fragment.emptyLayout.getErrorType() == 4 && !server.busy());
        Screen.layOut(page.getWindow().getDecorView()); // a list that fits the window asks for no more
        waitFor(() -> !server.busy());
        assertEquals(2, fragment.adapter.getItemCount());
        View first = fragment.recyclerView.getLayoutManager().findViewByPosition(1); // the results fill the first row's cells
        View second = fragment.recyclerView.getLayoutManager().findViewByPosition(2);
        assertEquals(first.getTop(), second.getTop());
        assertTrue(first.getRight() <= second.getLeft());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
        Screen.tap(ServiceTest.find(fragment.requireView(), "草原短视频二"));
        ShortVideoDetailActivity detail = openStarted(ShortVideoDetailActivity.class);
        ShortVideoListFragment pager = (ShortVideoListFragment) detail.getSupportFragmentManager().findFragmentById(android.R.id.content);
        waitFor(() -> { // the pager opens on the tapped video, with the results around it, and plays it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            XYVerticalPlayer player = pager.getVideoPlayer(pager.viewPager, 1, R.id.video_view);
            return player != null && player.isInPlayingState();
        });
        assertEquals(1, pager.viewPager.getCurrentItem());
        XYVerticalPlayer player = pager.getVideoPlayer(pager.viewPager, 1, R.id.video_view);
        assertEquals("v2", ((NewsItemBean) player.getTag()).getId());
        assertEquals(2, pager.adapter.getItemCount());
        // the player's bar hides a while after the play starts, off the video's title, and a tap shows it again
        View bar = player.findViewById(com.shuyu.gsyvideoplayer.R.id.layout_bottom);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(bar.isShown());
        Screen.tap(player);
        assertTrue(bar.isShown());
        assertTrue(player.isInPlayingState());

        // the results alone: a swipe up past the last video, or down past the first, leaves the page in place
        Screen.drag(pager.viewPager, 0, -300);
        Screen.drag(pager.viewPager, 0, 300);
        waitFor(() -> pager.viewPager.getCurrentItem() == 0);
        Screen.drag(pager.viewPager, 0, 300);
        assertEquals(0, pager.viewPager.getCurrentItem());
        assertEquals(com.scwang.smart.refresh.layout.constant.RefreshState.None, pager.refreshLayout.getState());
        int[] at = new int[2];
        pager.viewPager.getLocationInWindow(at);
        assertEquals(0, at[1]);
    }

    /** Drags the grid up until it goes no further. */
    private static void dragToTheEnd(SearchNewsShortVideoFragment fragment) {
        for (int i = 0; i < 10 && fragment.recyclerView.canScrollVertically(1); i++) {
            Screen.drag(fragment.recyclerView, 0, -300);
        }
    }

    @Test
    public void aSecondPageShowsOnceOnTheTabShownAgainAndThePagerHoldsTheResultsAlone() throws Exception {
        java.util.List<JsonObject> items = ReflectionHelpers.getField(server, "newsItems");
        for (int i = 1; i <= 14; i++) { // 14 more videos of the channel, after its own 3
            items.add(JsonParser.parseString(String.format("{\"id\":\"k%d\",\"contentType\":4,\"title\":\"骆驼短视频%d\",\"channelId\":\"c_video\","
                    + "\"playUrl\":\"http://127.0.0.1:9/k%d.mp4\",\"articleBean\":{\"id\":\"k%d\",\"title\":\"骆驼短视频%d\"}}", i, i, i, i, i)).getAsJsonObject());
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchActivity page = searchFromHome(main, "骆驼");
        SearchNewsShortVideoFragment fragment = (SearchNewsShortVideoFragment) page.results.fragments.get(page.results.titles.indexOf("短视频"));
        showTabs(page, "短视频");
        waitFor(() -> fragment.adapter.getItemCount() == 10 && !server.busy());
        // the tab left while the second page is on its way: its answer is dropped with the page, and asked again when shown
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        server.slow.put("/search/channelAllContents", answer);
        dragToTheEnd(fragment);
        showTabs(page, "综合");
        answer.countDown();
        waitFor(() -> !server.busy());
        showTabs(page, "短视频");
        dragToTheEnd(fragment);
        waitFor(() -> fragment.adapter.getItemCount() == 14 && !server.busy());
        dragToTheEnd(fragment);
        // left at its end and shown again: each result once, and a drag there asks for nothing more
        showTabs(page, "综合", "短视频");
        Screen.drag(fragment.recyclerView, 0, -300);
        waitFor(() -> !server.busy());
        assertEquals(14, fragment.adapter.getItemCount());
        assertTrue(ServiceTest.find(fragment.recyclerView, page.getString(R.string.list_footer_end)).isShown());

        fragment.recyclerView.scrollToPosition(9); // down to 骆驼短视频9, the ninth result (after the list's header)
        shadowOf(Looper.getMainLooper()).idle();
        Screen.layOut(page.getWindow().getDecorView());
        View cell = fragment.recyclerView.getLayoutManager().findViewByPosition(9);
        assertEquals("骆驼短视频9", ((TextView) ((ViewGroup) cell).getChildAt(1)).getText().toString());
        Screen.tap(cell);
        ShortVideoDetailActivity detail = openStarted(ShortVideoDetailActivity.class);
        ShortVideoListFragment pager = ShortVideoTest.playing((ShortVideoListFragment) detail.getSupportFragmentManager().findFragmentById(android.R.id.content), 8);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> !server.busy());
        assertEquals(14, pager.adapter.getItemCount()); // the results alone, each once
        assertEquals("k9", pager.adapter.getItem(8).getId());

        // the main short-video tab, opened now, shows its channel's first page, not the results handed to the pager
        Screen.tap(ServiceTest.find(main.findViewById(R.id.magic_indicator_main), main.getString(R.string.main_tab_short_video)));
        ShortVideoListFragment tab = ShortVideoTest.playing((ShortVideoListFragment) main.tabs.get(1), 0);
        assertEquals(10, tab.adapter.getItemCount());
        assertEquals("v1", tab.adapter.getItem(0).getId());
    }

    @Test
    public void anEmptyKeyListsTheWholeChannelAndNoMatchShowsTheEmptyStateAlone() throws Exception {
        assertEquals(3, search("").adapter.getItemCount());
        SearchActivity page = searchFromHome(Robolectric.buildActivity(MainActivity.class).setup().get(), "没有这种片子");
        SearchNewsShortVideoFragment none = (SearchNewsShortVideoFragment) page.results.fragments.get(page.results.titles.indexOf("短视频"));
        showTabs(page, "短视频");
        waitFor(() -> none.emptyLayout.getErrorType() == 17 && !server.busy());
        assertEquals(0, none.adapter.getItemCount());
        assertTrue(ServiceTest.find(none.emptyLayout, "暂无数据").isShown());
        assertNull(ServiceTest.find(none.recyclerView, page.getString(R.string.list_footer_loading))); // nothing loads
    }
}
