/*
 * Robolectric tests of the personal-centre pages. Each test logs a user in against the test
 * backend (server), opens a page by its ARouter path or by building its activity, waits for the
 * list to load, and then checks the shown text, taps rows and checks what opens or what event is
 * posted. show hosts route fragments in a bare FragmentActivity. row and shown read rows after
 * measuring and laying out the list at a fixed 1080×1920. Several tests add records to
 * server.meList before a page opens, so that paging and pull-to-refresh have more than one page to
 * load. EventBus subscribers are registered only around the click they observe.
 */
package com.dravator.basic.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.Screen;
import com.dravator.basic.dao.model.response.integral.IntegralBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.core.widget.media.XYRecordPlayer;
import com.dravator.basic.me.activity.AboutUsActivity;
import com.dravator.basic.me.activity.AnswerActivity;
import com.dravator.basic.me.activity.LoginByPhoneActivity;
import com.dravator.basic.me.fragment.AnswerFragment;
import com.dravator.basic.me.fragment.BurstListFragment;
import com.dravator.basic.dao.model.events.AddCountEvent;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.me.activity.MyCollectActivity;
import com.dravator.basic.me.fragment.CollectionFragment;
import com.dravator.basic.me.fragment.CollectionMediaFragment;
import com.dravator.basic.me.fragment.LeaveMessageFragment;
import com.dravator.basic.news.detail.NewsDetailActivity;
import com.dravator.basic.me.fragment.IntegralDaysTaskFragment;
import com.dravator.basic.me.fragment.IntegralFragment;
import com.dravator.basic.me.fragment.PunchTheClockListFragment;
import com.dravator.basic.me.fragment.BurstDetailFragment;
import com.dravator.basic.me.activity.BeansDetailActivity;
import com.dravator.basic.me.fragment.BeansDetailFragment;
import com.dravator.basic.common.widget.EmptyLayout;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import user.UserManager;

/**
 * Robolectric runs activities, fragments, the main looper and touch events on the JVM, so pages
 * can be driven without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class MePagesTest extends BackendTestBase {

    @Test
    public void aboutUsShowsVersionDescriptionAndLogo() throws Exception {
        // The route is navigated first, so the activity is launched the way the app launches it.
        // openStarted then returns that started activity by its class.
        ARouter.getInstance().build("/me/AboutUsActivity").navigation();
        AboutUsActivity about = openStarted(AboutUsActivity.class);
        assertEquals("关于我们", about.titleView.getText().toString());
        // The expected version is read from the package info at run time, so the assertion follows
        // whatever versionName the build has.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("版本 " + version, about.versionText.getText().toString());
        assertEquals("Dravator: news, media and services.", about.descriptionView.getText().toString());
        // The logo is polled with waitFor rather than asserted at once, so a drawable set after
        // the activity starts still passes.
        waitFor(() -> about.logoView.getDrawable() != null);
    }

    /** The fragment that a route names, shown in a plain host. */
    private static <T extends Fragment> T show(String path) {
        // On a fragment route, navigation() returns a new fragment instance instead of starting
        // anything. The cast throws ClassCastException if the path names something else.
        Fragment fragment = (Fragment) ARouter.getInstance().build(path).navigation();
        // setup() runs create, start and resume, so the host is resumed before the fragment is
        // added.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when show returns.
        // android.R.id.content is the host's root content frame.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // This is an unchecked cast to the caller's type. A wrong type argument surfaces only
        // where the caller uses the result.
        @SuppressWarnings("unchecked") T page = (T) fragment;
        return page;
    }

    /** The list's row at position (after the header row), laid out as on a screen. */
    private static View row(android.view.ViewGroup list, int position) {
        // Measuring exactly at 1080×1920 and laying out makes the list create and position its
        // child views. Until then, a list in an unmeasured test window may have no children to
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Child indexes count on-screen views, not adapter positions, and assume the first child
        // is a header. Lists without a header are read with position -1, e.g. row(list, -1)
        // returns child 0.
        return list.getChildAt(position + 1);
    }

    private static String shown(android.view.ViewGroup list, int position) {
        // This works only for rows whose whole view is one TextView. A row built from several
        // views throws ClassCastException here.
        return ((TextView) row(list, position)).getText().toString();
    }

    @Test
    public void pointsAccountBackShowsInItsBarAndCloses() throws Exception {
        logInAs("1", "seed-session-1");
        // KEY_BEAN carries the balance that the account page shows, "30" here.
        ARouter.getInstance().build("/me/activity/BeansDetailActivity").withString("KEY_BEAN", "30").navigation();
        BeansDetailActivity account = openStarted(BeansDetailActivity.class);
        View back = account.findViewById(R.id.left_btn);
        assertEquals("返回", back.getContentDescription());
        com.dravator.basic.Screen.tap(back); // its middle, under the status bar's padding
        // isFinishing turns true once finish() has run on the activity.
        assertTrue(account.isFinishing());
    }

    @Test
    public void pointsHistoryNeedsABoundPhoneThenListsTheRecords() throws Exception {
        // User 2's stored record is expected to lack a phone, so the page hides its list and puts
        // the bind-phone prompt in the empty layout's first child.
        logInAs("2", "seed-session-2");
        IntegralFragment unbound = show("/me/activity/IntegralFragment");
        assertEquals(View.GONE, unbound.recyclerView.getVisibility());
        assertEquals("请先绑定手机号", ((TextView) unbound.emptyLayout.getChildAt(0)).getText().toString());

        // Replacing the stored user info with a record that has a phone lets a new instance of the
        // page pass its check. That instance is expected to load the history.
        UserManager.getInstance().setUserInfo(new Gson().fromJson(
                "{\"userId\":\"1\",\"us\":\"seed-session-1\",\"phone\":\"13800000001\"}", UserInfoBean.class));
        IntegralFragment history = show("/me/activity/IntegralFragment");
        waitFor(() -> history.adapter.getItemCount() == 3);
        // Item 2 is the third record. Its -50 checks that spending entries keep their negative
        // sign.
        assertEquals(-50, ((IntegralBean) history.adapter.getItems().get(2)).getIntegral());
        assertEquals(View.GONE, history.emptyLayout.getVisibility());
    }

    @Test
    public void dailyTasksShowTodaysProgress() throws Exception {
        logInAs("1", "seed-session-1");
        IntegralDaysTaskFragment tasks = show("/me/IntegralDaysTaskFragment");
        waitFor(() -> tasks.adapter.getItemCount() == 3);
        // Row 2 is the third task. Its text joins name and reward with two spaces and puts the
        // progress, 0 of 3 done, on a second line.
        assertEquals("评论  +3\n0/3", shown(tasks.recyclerView, 2));
    }

    public static class Events {
        final java.util.List<AddCountEvent> counts = new java.util.ArrayList<>();

        @Subscribe
        public void onCount(AddCountEvent event) {
            counts.add(event);
        }
    }

    @Test
    public void messagesListAndOpeningOneCountsIt() throws Exception {
        logInAs("1", "seed-session-1");
        LeaveMessageFragment messages = show("/me/activity/LeaveMessageFragment");
        waitFor(() -> messages.adapter.getItemCount() == 2);
        // Row 0 is the first message: media name, a colon and the content, then the time on a
        // second line.
        assertEquals("城市频道：感谢您的关注\n2026-12-02 10:00", shown(messages.recyclerView, 0));
        Events events = new Events();
        // Registering only for the click keeps events from loading or other tests out of counts.
        // Unregistering in finally stops a failing click from leaving the subscriber on the shared
        // default bus.
        EventBus.getDefault().register(events);
        try {
            row(messages.recyclerView, 0).performClick();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // get(0) is the first event posted during the click, and its content id is the message's
        // id.
        assertEquals("lm1", events.counts.get(0).getContentId());
    }

    @Test
    public void collectionsEditDeleteAndOpen() throws Exception {
        logInAs("1", "seed-session-1");
        // The activity is built directly. Its fragments list holds the news tab at index 0 and the
        // media tab at index 1.
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        CollectionFragment news = (CollectionFragment) collect.fragments.get(0);
        waitFor(() -> news.adapter.getItemCount() == 2);
        assertEquals(View.VISIBLE, collect.editView.getVisibility());

        // In edit mode each row has the title at child 0 and a delete control at child 1, which
        // the next lines use.
        collect.editView.performClick();
        android.widget.LinearLayout first = (android.widget.LinearLayout) row(news.recyclerView, 0);
        assertEquals("草原新闻一", ((TextView) first.getChildAt(0)).getText().toString());
        first.getChildAt(1).performClick();
        // The delete is checked on the server list first and then on the adapter, which drops from
        // 2 items to 1.
        waitFor(() -> server.meList("1", "collections").size() == 1);
        assertEquals(1, news.adapter.getItemCount());

        // After the delete, the row at position 0 is n2, so this tap opens n2's detail.
        row(news.recyclerView, 0).performClick();
        // getNextStartedActivity removes and returns the next intent Robolectric recorded, so each
        // call reads one new start.
        Intent opened = shadowOf(collect).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("n2", ((NewsItemBean) opened.getParcelableExtra(NewsDetailActivity.NEWS_ITEM)).getId());

        // Turning the pager shows the media tab, whose fragment then loads its single collected
        // item.
        collect.viewPager.setCurrentItem(1);
        CollectionMediaFragment media = (CollectionMediaFragment) collect.fragments.get(1);
        waitFor(() -> media.adapter.getItemCount() == 1);
        row(media.recyclerView, 0).performClick();
        opened = shadowOf(collect).getNextStartedActivity();
        assertEquals("mc1", ((NewsItemBean) opened.getParcelableExtra(NewsDetailActivity.NEWS_ITEM)).getId());
    }

    @Test
    public void myAnswersPlayTheVoiceAnswerAndOpenTheQuestion() throws Exception {
        logInAs("1", "seed-session-1");
        ARouter.getInstance().build("/me/AnswerActivity").navigation();
        AnswerActivity answers = openStarted(AnswerActivity.class);
        assertEquals("我的回答", answers.titleView.getText().toString());
        // fragments[0] is the first tab of the answers page.
        AnswerFragment list = (AnswerFragment) answers.fragments[0];
        waitFor(() -> list.adapter.getItemCount() == 1);

        View row = row(list.recyclerView, 0);
        XYRecordPlayer player = row.findViewById(R.id.rpv_title);
        // ShadowMediaPlayer needs media info for a data source before it can prepare. This
        // provider gives every source a 30 000 ms duration and a 0 ms preparation delay, so play
        // starts without a real file.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(30_000, 0));
        // before any play the player shows its start, and a tap on it plays the answer
        assertNotNull(((android.widget.ImageView) player.getStartButton()).getDrawable());
        // A tap goes through the player's touch handling rather than performClick, and the player
        // state is then polled until it reports playing.
        com.dravator.basic.Screen.tap(player.getStartButton());
        waitFor(() -> player.getCurrentState() == XYRecordPlayer.CURRENT_STATE_PLAYING);

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // A click on the row itself, outside the player, opens the question and posts a count
            // event whose id is the question's, q1.
            row.performClick();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals("q1", events.counts.get(0).getContentId());
    }

    /** A record that each of the user's answers, messages and collected news or media reads. */
    private static com.google.gson.JsonObject record(String id) {
        // %<s reuses the previous argument, so one id fills the id, content and title and the
        // nested data's id and title. For example, record("answers3") gives all five the value
        // answers3. The other fields are fixed, with contentType 1 and listpattern "1".
        return com.google.gson.JsonParser.parseString(String.format("{\"id\":\"%s\",\"mediaId\":\"md1\",\"mediaName\":\"城市频道\",\"content\":\"%<s\","
                + "\"createTime\":\"2026-12-01 09:00\",\"title\":\"%<s\",\"contentType\":1,\"listpattern\":\"1\",\"data\":{\"id\":\"%<s\",\"title\":\"%<s\"}}", id)).getAsJsonObject();
    }

    /** Drags the list by dy until its end shows (dy < 0) or its first row is at its top (dy > 0: each drag there pulls less than the header's height). */
    private static void dragToTheEnd(com.github.jdsjlzx.recyclerview.LRecyclerView list, int dy) {
        // The whole window is laid out first, so canScrollVertically and the view holders reflect
        // real positions.
        Screen.layOut(list.getRootView());
        // At most 20 drags are made. For dy < 0 the loop drags while the list can still scroll
        // down. For dy > 0 it drags while adapter position 1, the first item after the header, is
        // unbound or its top is above the list's top.
        for (int i = 0; i < 20 && (dy < 0 ? list.canScrollVertically(1) : list.findViewHolderForAdapterPosition(1) == null
                || list.findViewHolderForAdapterPosition(1).itemView.getTop() < 0); i++) {
            Screen.drag(list, 0, dy);
        }
    }

    @Test
    public void aPullAtTheTopOfAnswersMessagesAndCollectionsAsksTheFirstPageAgainAndTheListPagesOnAfter() throws Exception {
        logInAs("1", "seed-session-1");
        String[] kinds = {"answers", "messages", "collections", "mediaCollections"};
        for (String kind : kinds) {
            // Each kind's server list is topped up to 14 records, and none are added where 14 or
            // more exist. With pages of 10, that leaves a second page of 4.
            for (int i = server.meList("1", kind).size(); i < 14; i++) server.meList("1", kind).add(record(kind + i));
        }
        ARouter.getInstance().build("/me/AnswerActivity").navigation();
        AnswerFragment answers = (AnswerFragment) openStarted(AnswerActivity.class).fragments[0];
        LeaveMessageFragment messages = show("/me/activity/LeaveMessageFragment");
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        // All four pages share BaseLRecyclerViewFragment, so one loop drives each through the same
        // paging steps, indexed in step with kinds.
        com.dravator.basic.core.base.BaseLRecyclerViewFragment[] pages = {answers, messages,
                (CollectionFragment) collect.fragments.get(0), (CollectionMediaFragment) collect.fragments.get(1)};
        for (int k = 0; k < pages.length; k++) {
            com.dravator.basic.core.base.BaseLRecyclerViewFragment page = pages[k];
            if (k == 3) { // the collected media's tab
                // The media tab is reached by a swipe on the pager. The main looper then advances
                // one second so the page change settles.
                Screen.swipe(collect.viewPager, -300);
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            }
            // The first page has 10 items and no request in flight before the drag that asks for
            // the next page.
            waitFor(() -> page.adapter.getItemCount() == 10 && !server.busy());
            dragToTheEnd(page.recyclerView, -300);
            // The second page adds the remaining 4: 10 + 4 = 14.
            waitFor(() -> page.adapter.getItemCount() == 14 && !server.busy());
            // The list is dragged back until its first item is at the top, so the next drag is a
            // pull to refresh rather than a scroll.
            dragToTheEnd(page.recyclerView, 150);
            // With one record at the head, the server now holds 15, and a refresh shows it first.
            server.meList("1", kinds[k]).asList().add(0, record("new" + k)); // come since the list was asked
            Screen.drag(page.recyclerView, 0, 300); // page 1 again replaces the list, and the header closes
            // A refresh asks only for page 1, so the list drops back to 10 items instead of
            // keeping 14.
            waitFor(() -> page.adapter.getItemCount() == 10);
            // find returns null once no view shows the refreshing text, so the header has closed.
            assertNull(com.dravator.basic.main.ServiceTest.find(page.recyclerView, "正在刷新"));
            dragToTheEnd(page.recyclerView, -300); // pages on to the end again
            // Paging on after the refresh reaches 15, 10 + 5, so the next page asked follows page
            // 1 again.
            waitFor(() -> page.adapter.getItemCount() == 15 && !server.busy());
        }
    }

    /** Drags the page's list up until it holds total items, waiting each time while its footer says that more loads. */
    public static void dragUp(com.dravator.basic.core.base.BaseLRecyclerViewFragment page, int total) throws InterruptedException {
        // The loop makes at most 10 drags of 300 px up. After each, the looper runs one second and
        // the test waits until the loading footer text is gone, so the next drag does not land
        // during a load.
        for (int i = 0; i < 10 && page.adapter.getItemCount() < total; i++) {
            Screen.drag(page.recyclerView, 0, -300);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            waitFor(() -> com.dravator.basic.main.ServiceTest.find(page.recyclerView, "正在加载…") == null);
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // rows as high as on a device
    public void collectionsThatFitTheWindowPageOnByDragsToTheirEndWord() throws Exception {
        logInAs("1", "seed-session-1");
        // The loops add 26 news records (n3 to n28) and 26 media records (mc2 to mc27). With the
        // records already there, the tabs are expected to hold 28 and 27.
        for (int i = 3; i <= 28; i++) server.meList("1", "collections").add(com.google.gson.JsonParser.parseString(
                "{\"id\":\"n" + i + "\",\"contentType\":1,\"title\":\"收藏新闻" + i + "\",\"listpattern\":\"1\"}"));
        for (int i = 2; i <= 27; i++) server.meList("1", "mediaCollections").add(com.google.gson.JsonParser.parseString(
                "{\"id\":\"mc" + i + "\",\"contentType\":1,\"listpattern\":\"1\",\"data\":{\"id\":\"mc" + i + "\",\"title\":\"收藏的媒体文章" + i + "\"}}"));
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        // Totals follow the order of collect.fragments. With pages of 10, both take three pages,
        // the last holding 8 and 7.
        int[] totals = {28, 27};
        for (int k = 0; k < 2; k++) {
            com.dravator.basic.core.base.BaseLRecyclerViewFragment page = (com.dravator.basic.core.base.BaseLRecyclerViewFragment) collect.fragments.get(k);
            if (k == 1) { // the collected media's tab
                Screen.swipe(collect.viewPager, -300);
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            }
            waitFor(() -> page.adapter.getItemCount() == 10 && !server.busy()); // ten rows and the footer fit: the list can't scroll
            // A list whose first page fits the window cannot scroll, yet each drag is expected to
            // fetch the next page.
            dragUp(page, totals[k]);
            assertEquals(totals[k], page.adapter.getItemCount()); // each page once
            // The end-of-list footer text shows once the last page has loaded.
            assertTrue(com.dravator.basic.main.ServiceTest.find(page.recyclerView, "已经到底了").isShown());
        }
    }

    @Test
    public void myReportsAskForLoginBeforeReportingAndListTheReports() throws Exception {
        // No one is logged in yet, so the report button is expected to send the guest to phone
        // login.
        BurstListFragment guest = show("/me/burstFragment");
        guest.burstButton.performClick();
        // The start is read from the application's shadow, because the host made inside show is
        // not returned.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginByPhoneActivity.class.getName(), sent.getComponent().getClassName());

        logInAs("1", "seed-session-1");
        // A new fragment is shown after login, so it loads the logged-in user's reports.
        BurstListFragment reports = show("/me/burstFragment");
        waitFor(() -> reports.adapter.getItemCount() == 1);
        assertEquals("路灯不亮了\n2026-12-03 19:20", shown(reports.recyclerView, 0));
    }

    @Test
    public void aPullOnReportsThatCameBackToTheirTopShowsItsHeaderWhileHeldAndAsksThemAgain() throws Exception {
        logInAs("1", "seed-session-1");
        // Adding twelve reports, b2 to b13, gives the list more than one page of 10.
        for (int i = 2; i <= 13; i++) server.meList("1", "bursts").add(com.google.gson.JsonParser.parseString("{\"id\":\"b" + i + "\",\"title\":\"爆料" + i + "\",\"createtime\":\"2026-12-05 08:00\"}"));
        BurstListFragment reports = show("/me/burstFragment");
        waitFor(() -> reports.adapter.getItemCount() == 10 && !server.busy());
        for (int dy : new int[] {-35, 35}) { // a nudge up at its top and back: the list rests at its top, not 1 px short of it
            Screen.drag(reports.recyclerView, 0, dy);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        // A newer report, b0, goes first on the server, so a completed refresh shows it at row 0.
        server.meList("1", "bursts").asList().add(0, com.google.gson.JsonParser.parseString("{\"id\":\"b0\",\"title\":\"新的爆料\",\"createtime\":\"2026-12-06 08:00\"}"));
        View root = reports.recyclerView.getRootView();
        int[] at = new int[2];
        reports.recyclerView.getLocationInWindow(at);
        // All events of the gesture share one down time, and each later event is 20 ms after the
        // one before.
        long now = android.os.SystemClock.uptimeMillis();
        // Event 0 is ACTION_DOWN 100 px below the list's top in the window. Events 1 to 6 are
        // moves 50 px apart, ending at 100 + 300. No UP is sent yet, so the finger is still held
        // when the header is checked.
        for (int i = 0; i <= 6; i++) { // a finger pulls down 300 px and holds
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20 * i, i == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : android.view.MotionEvent.ACTION_MOVE, 240, at[1] + 100 + 50 * i, 0));
        }
        // The window is laid out so the header's top and height reflect the pull.
        Screen.layOut(root);
        // Layout position 0 is the refresh header.
        View header = reports.recyclerView.getLayoutManager().findViewByPosition(0);
        assertTrue(header != null && header.getTop() >= 0 && header.getHeight() > 0); // the refresh header, inside the list
        assertEquals("释放立即刷新", ((TextView) header).getText().toString());
        // ACTION_UP at the last move's y, 140 ms after the down, releases the pull and starts the
        // refresh.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 140, android.view.MotionEvent.ACTION_UP, 240, at[1] + 400, 0));
        // The refresh loads page 1 again: 10 items, with the new report's title as the first line
        // of row 0.
        waitFor(() -> reports.adapter.getItemCount() == 10 && "新的爆料".equals(shown(reports.recyclerView, 0).split("\n")[0]));
    }

    @Test
    public void checkInListReportsAPraiseOfAPunchedTaskAndDropsTheFinishedTask() throws Exception {
        logInAs("1", "seed-session-1");
        // commit() writes synchronously, so the PUNCHED set containing n2 is stored before the
        // fragment is created and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("punch_record", 0).edit()
                .putStringSet("PUNCHED", java.util.Collections.singleton("n2")).commit();
        // The fragment is made by newInstance, not by a route, so it is hosted by hand the same
        // way show does.
        PunchTheClockListFragment tasks = PunchTheClockListFragment.newInstance(0, "00:00", "00:00");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tasks).commitNow();
        waitFor(() -> tasks.adapter.getItemCount() == 2);

        // Tapping the first task is expected to record a praise on the server, bringing punchRates
        // to 4, and to drop the finished task, leaving 1 item.
        row(tasks.recyclerView, 0).performClick();
        waitFor(() -> tasks.adapter.getItemCount() == 1);
        assertEquals(4, server.meList("1", "punchRates").size());
        // Row -1 is child 0, the first row of this list, which has no header.
        assertEquals("今日要闻", ((TextView) row(tasks.recyclerView, -1).findViewById(R.id.tv_title)).getText().toString());
        // The detail start is read from the host's shadow.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("n2", ((NewsItemBean) opened.getParcelableExtra(NewsDetailActivity.NEWS_ITEM)).getId());
    }

    @Test
    public void pointsAccountDetailListsTheMonthAndTypePicked() throws Exception {
        logInAs("1", "seed-session-1");
        ARouter.getInstance().build("/me/activity/BeansDetailActivity").withString("KEY_BEAN", "30").navigation();
        BeansDetailActivity account = openStarted(BeansDetailActivity.class);
        assertEquals("30", account.balanceView.getText().toString());
        BeansDetailFragment list = account.detailFragment;
        // The first load may end with rows or with the no-data state, depending on the current
        // month, so either ends the wait.
        waitFor(() -> list.listAdapter.getItemCount() > 0 || list.statusView.getErrorType() == EmptyLayout.NODATA);

        Screen.tap(account.timeClickView); // the month wheel reads 1-12, at the month that the label shows
        // fieldWheels[1] is the month wheel. It opens at the label's month and spans 1 to 12.
        assertEquals(Integer.parseInt(account.monthView.getText().toString()), account.timePicker.fieldWheels[1].getValue());
        assertEquals(1, account.timePicker.fieldWheels[1].getMinValue());
        assertEquals(12, account.timePicker.fieldWheels[1].getMaxValue());
        // fieldWheels[0] is the year wheel. Setting year and month and then submitting updates the
        // label to 11 and reloads the list for that month, which holds one record.
        account.timePicker.fieldWheels[0].setValue(2026);
        account.timePicker.fieldWheels[1].setValue(11);
        Screen.tap(account.timePicker.submitButton);
        assertEquals("11", account.monthView.getText().toString());
        waitFor(() -> list.listAdapter.getItemCount() == 1);
        // The record reads as type and amount, then its time on a second line.
        assertEquals("签到 +5\n2026-11-30 08:00", ((TextView) row(list.recyclerView, -1)).getText().toString());

        // Picking type 5 empties the month, giving the no-data state. Moving to month 12 with that
        // type still picked then shows one record starting with the expected text.
        account.typeClickView.performClick();
        account.typePicker.wheel.setValue(5);
        account.typePicker.submitButton.performClick();
        waitFor(() -> list.statusView.getErrorType() == EmptyLayout.NODATA);
        account.timeClickView.performClick();
        account.timePicker.fieldWheels[1].setValue(12);
        account.timePicker.submitButton.performClick();
        waitFor(() -> list.listAdapter.getItemCount() == 1 && ((TextView) row(list.recyclerView, -1)).getText().toString().startsWith("转出 -20"));
    }

    @Test
    public void reportDetailShowsTheTextAuditImagesAndVideo() throws Exception {
        logInAs("1", "seed-session-1");
        // withString passes BURST_ID, selecting report b1. The fragment is then hosted by hand as
        // in show.
        BurstDetailFragment detail = (BurstDetailFragment) ARouter.getInstance().build("/me/activity/BurstDetailFragment").withString("BURST_ID", "b1").navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commitNow();
        // The content layout becoming visible is the signal that the detail has loaded and its
        // fields can be read.
        waitFor(() -> detail.constraintLayout.getVisibility() == View.VISIBLE);
        assertEquals("路灯不亮了", detail.tvTitle.getText().toString());
        assertEquals("审核通过", detail.tvStatus.getText().toString());
        assertEquals("已转交市政部门", detail.tvCheckExplain.getText().toString());
        // gridView holds one child per image, and two are expected.
        assertEquals(2, detail.gridView.getChildCount());
        assertEquals(View.VISIBLE, detail.videoPlayer.getVisibility());
    }
}
