/*
 * Opens MainActivity as seeded users and checks the subscribe tab at index 3. The tab lists news
 * only from the media the user follows according to server.follows. It releases the video player
 * when another tab is chosen, asks again only on a pull and not on returning to the tab, and asks
 * a failed page again on the next drag. Two tests replace a user's follow set with a HashSet whose
 * contains blocks or throws, which holds a list request open or makes it fail.
 */
package com.dravator.basic.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.dravator.basic.Screen;

import com.dravator.basic.main.R;
import com.dravator.basic.main.activity.MainActivity;
import com.dravator.basic.subscribe.fragment.SubscribeFragment;
import com.dravator.basic.subscribe.fragment.SubscribeNewsFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.dravator.basic.main.ServiceTest.find;

/** The subscribe tab of the home screen: the followed media's news, asked again by a pull; leaving the tab releases the players. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest extends com.dravator.basic.BackendTestBase {
    @Test
    public void subscribeTabListsTheFollowedMediasNewsAndReleasesPlayersWhenLeft() throws Exception {
        logInAs("1", "seed-session-1");
        // follows maps a user id to the media ids that user follows; it is filled before the
        // activity starts, so the first load sees it.
        server.follows.put("1", new HashSet<>(Set.of("m1")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(3);
        assertEquals(SubscribeFragment.class, main.tabs.get(3).getClass());
        View root = main.findViewById(R.id.main_container);
        // Waits for the first followed item, after which its sibling must already be there.
        waitFor(() -> find(root, "草原晨报：那达慕开幕") != null);
        assertNotNull(find(root, "草原晨报：牧区通上光纤"));
        assertNull(find(root, "城市台：老街改造完工")); // a media the user does not follow

        // Only the player's existence matters here; the listener ignores every callback. getPlayer
        // returning null after switching to tab 0 shows the tab released the player.
        GSYVideoManager.instance().prepare(RuntimeEnvironment.getApplication(), "http://127.0.0.1:9/v.mp4", new GSYMediaPlayerListener() {
            public void onPrepared() {
            }

            public void onAutoCompletion() {
            }

            public void onCompletion() {
            }

            public void onError(int what, int extra) {
            }
        });
        main.selectTab(0);
        assertNull(GSYVideoManager.instance().getPlayer());
    }

    @Test
    public void aPullAtTheTopOfTheSubscribeTabAsksAgainAndShowsAMediaFollowedSince() throws Exception {
        // User 3 follows nothing at first, so the tab shows its empty layout.
        logInAs("3", "seed-session-3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.findViewById(R.id.main_container), tabs = main.findViewById(R.id.magic_indicator_main);
        Screen.tap(find(tabs, main.getString(R.string.main_tab_subscribe)));
        SubscribeNewsFragment news = ((SubscribeFragment) main.tabs.get(3)).newsFragment;
        waitFor(() -> find(news.emptyLayout, "暂无数据") != null);
        server.follows.put("3", new HashSet<>(Set.of("m1"))); // followed on another page
        Screen.tap(find(tabs, main.getString(R.string.main_tab_short_video)));
        // Switching away and back again must not refresh, so the empty layout stays although a
        // follow now exists.
        Screen.tap(find(tabs, main.getString(R.string.main_tab_subscribe)));
        assertTrue(find(news.emptyLayout, "暂无数据").isShown()); // coming back asks nothing

        // The override blocks the backend's membership check until countDown, for at most 10
        // seconds, holding the refresh request open so the header can be measured mid-request.
        CountDownLatch answer = new CountDownLatch(1);
        server.follows.put("3", new HashSet<>(Set.of("m1")) { // the list's request waits for answer
            @Override
            public boolean contains(Object mediaId) {
                try {
                    answer.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // contains cannot throw a checked exception, so the interruption is rethrown
                    // unchecked.
                    throw new IllegalStateException(e);
                }
                return super.contains(mediaId);
            }
        });
        // Dragging down 300 px at the top starts a pull-refresh.
        Screen.drag(news.recyclerView, 0, 300);
        TextView header = find(news.recyclerView, "正在刷新");
        // While the request is held, the refreshing header stands 50 px tall.
        assertEquals(50, header.getHeight());
        answer.countDown();
        // After the answer, the followed media's news appears and the header collapses to height
        // 0.
        waitFor(() -> find(news.recyclerView, "草原晨报：那达慕开幕") != null && header.getHeight() == 0);
        assertNotNull(find(news.recyclerView, "草原晨报：牧区通上光纤"));
        assertFalse(news.emptyLayout.isShown());
    }

    @Test
    public void aPageThatDidNotArriveIsAskedAgainByTheNextDrag() throws Exception {
        logInAs("1", "seed-session-1");
        // Adds 23 news items of m1, with ids s1 to s23, to the backend's seed in place; the
        // assertion below expects 25 items in all.
        com.google.gson.JsonArray news = org.robolectric.util.ReflectionHelpers.<com.google.gson.JsonObject>getField(server.subscribe, "seed").getAsJsonArray("mediaNews");
        for (int i = 1; i <= 23; i++) news.add(com.google.gson.JsonParser.parseString("{\"id\":\"s" + i + "\",\"contentType\":1,\"title\":\"草原快讯" + i + "\",\"mediaId\":\"m1\"}"));
        // While set, the overridden contains throws, so the backend fails the list's request.
        AtomicBoolean down = new AtomicBoolean(); // while set, the list's requests fail
        server.follows.put("1", new HashSet<>(Set.of("m1")) {
            @Override
            public boolean contains(Object mediaId) {
                if (down.get()) throw new IllegalStateException("no network");
                return super.contains(mediaId);
            }
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.tap(find(main.findViewById(R.id.magic_indicator_main), main.getString(R.string.main_tab_subscribe)));
        SubscribeNewsFragment list = ((SubscribeFragment) main.tabs.get(3)).newsFragment;
        // Waits for page 1 and for no request still in flight before the network goes down.
        waitFor(() -> list.adapter.getItemCount() == 10 && !server.busy());
        down.set(true);
        // Up to six drags, until a failing load-more shows a toast.
        for (int i = 0; i < 6 && toastText() == null; i++) {
            Screen.drag(list.recyclerView, 0, -300);
            waitFor(() -> !server.busy());
        }
        assertNotNull(toastText()); // page 2 did not arrive
        down.set(false);
        com.dravator.basic.me.MePagesTest.dragUp(list, 25);
        assertEquals(25, list.adapter.getDataList().stream().distinct().count()); // the next drags bring pages 2 and 3, each once
        // The eleventh item, the first of page 2, is the one the failed request was meant to
        // bring, so the retry asked for page 2 again rather than moving on to page 3.
        assertEquals("草原快讯9", ((com.dravator.basic.dao.model.response.news.NewsItemBean) list.adapter.getDataList().get(10)).getTitle());
    }
}
