package com.dravator.basic.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.Screen;
import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.common.widget.WordImageButton;
import com.dravator.basic.core.CoreApplication;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.main.activity.MainActivity;
import com.dravator.basic.main.activity.SelectChannelActivity;
import com.dravator.basic.main.fragment.MainFragment;
import com.dravator.basic.main.fragment.MainSHSJFragment;
import com.dravator.basic.main.guide.SplashActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import event.EventBusHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import search.SearchNewsFragment;

/** The program's start (with the backend replacement): the Application, the launcher and the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends com.dravator.basic.BackendTestBase {
    @Test
    public void oneApplicationObjectUnderBothNames() {
        assertSame(RuntimeEnvironment.getApplication(), CoreApplication.instance());
        assertSame(CoreApplication.instance(), BaseApplication.instance());
    }

    @Test
    public void splashGoesOnToTheHomeRouteAndFinishes() {
        ARouter.openDebug(); // ARouter tells of a route it cannot find only in debug mode
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMainGroupsBasePageOpensWithItsChannels() throws Exception {
        MainFragment page = (MainFragment) ARouter.getInstance().build("/main/MainFragment").navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitFor(() -> page.mIndicatorTitles.size() == 4); // the home tab's channels
    }

    private static JsonObject news(String id, String title) {
        return JsonParser.parseString("{\"id\":\"" + id + "\",\"contentType\":1,\"title\":\"" + title + "\",\"channelId\":\"c_news\"}").getAsJsonObject();
    }

    /** The home screen once its banner and its 新闻 channel's first page show, with 14 news items after the channel's own 2: two pages of 10. */
    private MainActivity homeWithNews() throws Exception {
        for (int i = 1; i <= 14; i++) ReflectionHelpers.<List<JsonObject>>getField(server, "newsItems").add(news("k" + i, String.format("骆驼新闻%02d", i)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<?> channels = ((MainSHSJFragment) main.tabs.get(0)).mFragments;
        waitFor(() -> !channels.isEmpty() && ((SearchNewsFragment) channels.get(0)).adapter.getItemCount() == 10 && !server.busy()); // the banner too
        return main;
    }

    @Test
    public void aDragDownBringsTheBannerBackBeforeAPullRefreshes() throws Exception {
        MainActivity main = homeWithNews();
        MainSHSJFragment home = (MainSHSJFragment) main.tabs.get(0);
        SearchNewsFragment news = (SearchNewsFragment) home.mFragments.get(0);
        Screen.drag(news.recyclerView.getChildAt(1), 0, -300); // its first item, under the banner: the list goes up past it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-home.appBarLayout.getTotalScrollRange(), home.appBarLayout.getTop());
        news.recyclerView.scrollToPosition(0); // the list back at its top, the banner still hidden
        ReflectionHelpers.<List<JsonObject>>getField(server, "newsItems").add(0, news("k0", "骆驼新闻00")); // page 1 asked again would show it
        Screen.layOut(main.getWindow().getDecorView());
        Screen.drag(news.recyclerView.getLayoutManager().findViewByPosition(1), 0, 150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> !server.busy());
        assertEquals(0, home.appBarLayout.getTop()); // the banner shows again
        assertNull(ServiceTest.find(news.recyclerView, "骆驼新闻00")); // and the list was not asked again
        Screen.drag(home.banner, 0, 600); // a pull past that refreshes the home page, and the shown channel's page 1
        assertEquals(RefreshState.Refreshing, ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> news.adapter.getItemCount() == 10 && ServiceTest.find(news.recyclerView, "骆驼新闻00") != null);
        assertEquals("k0", ((NewsItemBean) news.adapter.getDataList().get(0)).getId());
    }

    @Test
    public void aPullAfterTwoTurnsRefreshesTheChannelShown() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (String turn : new String[] {"+land", "+port"}) { // the manifest gives the home screen no configChanges
            RuntimeEnvironment.setQualifiers(turn);
            controller.recreate();
        }
        MainSHSJFragment home = (MainSHSJFragment) controller.get().tabs.get(0);
        View window = controller.get().getWindow().getDecorView();
        waitFor(() -> ServiceTest.find(window, "草原那达慕开幕") != null && home.mViewPager.getChildCount() > 0 && !server.busy());
        ReflectionHelpers.<List<JsonObject>>getField(server, "newsItems").add(0, news("k0", "骆驼新闻00"));
        Screen.drag(home.banner, 0, 600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> ServiceTest.find(home.mViewPager, "骆驼新闻00") != null); // the list shown, asked again
        assertTrue(ServiceTest.find(home.mViewPager, "骆驼新闻00").isShown());
    }

    private static void showChannel(MainSHSJFragment home, String name) {
        Screen.tap(ServiceTest.find(home.indicator, name));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aChannelShownAgainShowsItsNewsOnceAndPagesOn() throws Exception {
        MainActivity main = homeWithNews();
        MainSHSJFragment home = (MainSHSJFragment) main.tabs.get(0);
        SearchNewsFragment news = (SearchNewsFragment) home.mFragments.get(0);
        showChannel(home, "飞卡");
        showChannel(home, "新闻"); // left before its end: each item once
        CountDownLatch answer = new CountDownLatch(1);
        server.slow.put("/search/channelAllContents", answer);
        for (int i = 0; i < 6 && news.pageNum == 1; i++) Screen.drag(news.recyclerView.getChildAt(2), 0, -300);
        showChannel(home, "飞卡"); // left while page 2 is on its way: its answer is dropped with the page
        showChannel(home, "新闻");
        answer.countDown();
        waitFor(() -> !server.busy());
        for (int i = 0; i < 6 && news.adapter.getItemCount() < 16; i++) { // a drag to its end brings page 2
            Screen.drag(news.recyclerView.getChildAt(2), 0, -300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitFor(() -> !server.busy());
        }
        assertEquals(16, news.adapter.getItemCount());
        showChannel(home, "飞卡");
        showChannel(home, "新闻"); // left at its end: all 16 again, and a drag there asks no more
        Screen.drag(news.recyclerView.getChildAt(2), 0, -300);
        waitFor(() -> !server.busy());
        assertEquals(16, news.adapter.getItemCount());
        assertEquals(16, news.adapter.getDataList().stream().distinct().count());
    }

    /** Also the README's start command: writes target/first-screen.txt (view tree) and target/first-screen.png. */
    @Test
    public void homeScreenOpensAndHidesItsTabBar() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tabs = main.findViewById(R.id.magic_indicator_main);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // the home tab: its channels in the tab row, the banner's items and the service channels under it
        View home = main.findViewById(R.id.main_container);
        waitFor(() -> ServiceTest.find(home, "短视频") != null && ServiceTest.find(home, "办事指南") != null
                && ServiceTest.find(home, "草原那达慕开幕") != null);
        com.dravator.basic.Screen.draw(main.getWindow().getDecorView(), "first-screen");
        assertEquals(main.findViewById(R.id.carousel).getHeight(), main.findViewById(R.id.head_carousel).getHeight()); // the whole banner
        assertTrue(EventBusHelper.getDefault().isRegistered(main.tabs.get(0))); // the home page has subscriber methods
        // the search box's scan control shows its word under its image, and a tap on it starts the scan
        View scan = ((MainSHSJFragment) main.tabs.get(0)).ivScan;
        assertTrue(scan instanceof WordImageButton && "扫一扫".equals(scan.getContentDescription()));
        com.dravator.basic.Screen.tap(scan);
        assertEquals("com.google.zxing.client.android.SCAN", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // the channel row's add button opens the channel picker's route (a screen the manifest declares)
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        com.dravator.basic.Screen.tap(main.findViewById(R.id.iv_add));
        assertEquals(SelectChannelActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        main.selectTab(2);
        waitFor(() -> ServiceTest.find(main.findViewById(R.id.main_container), "便民服务") != null); // the services tab's groups
        main.setMagicIndicatorMainVisibility(View.GONE);
        assertEquals(View.GONE, tabs.getVisibility());
    }
}
