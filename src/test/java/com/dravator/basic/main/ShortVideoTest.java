/*
 * Drives the main screen's short-video tab, and the praised list and channel home that reuse its
 * list page, against the test server `server` from BackendTestBase. Each test builds an activity
 * and reaches a ShortVideoListFragment. It then waits in `playing` until the pager's player at a
 * position reports playing, advancing the main looper in 50 ms steps. Assertions read the card
 * views through the player's parent, the server's recorded praises, follows and collections, and
 * the intents the app started. Some tests edit the server's `newsItems` by reflection or the
 * theme's shared modes list, so the setup and a `finally` reset state that would otherwise leak
 * between tests.
 */
package com.dravator.basic.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.service.chooser.ChooserAction;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.Screen;
import com.dravator.basic.core.widget.media.XYVerticalPlayer;
import com.dravator.basic.dao.model.events.PaiPraiseStateEvent;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.main.activity.AlreadyPraiseVideoActivity;
import com.dravator.basic.main.activity.MainActivity;
import com.dravator.basic.main.shortvideo.ShortVideoChannelHomeActivity;
import com.dravator.basic.main.shortvideo.ShortVideoListFragment;
import com.dravator.basic.news.detail.NewsDetailActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import event.EventBusHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Set;

/** The short-video tab: it loads its channel's videos as vertical pages, without a pull, and the first page plays. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest extends com.dravator.basic.BackendTestBase {
    /**
     * Runs before every test, so each one starts without a cached list and with media that the
     * shadow player can prepare.
     */
    @org.junit.Before
    public void forgetTheListHandedOn() {
        common.NewsListCache.INSTANCE.setNewsList(null); // an earlier test's list page left its list
        // ShadowMediaPlayer.MediaInfo takes a duration and a preparation delay, so every data
        // source reports 30,000 ms and prepares at once; without a provider the shadow player
        // would not reach the playing state the tests wait for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
    }

    /**
     * setup() takes MainActivity through create, start, resume and visible before the tab is
     * tapped; `tabs.get(1)` relies on the short-video page being the second tab.
     */
    private ShortVideoListFragment openTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showTab(main, R.string.main_tab_short_video);
        return playing((ShortVideoListFragment) main.tabs.get(1), 0);
    }

    /**
     * Finds the view under the tab row whose text is the resolved title string and taps it, so tab
     * switching goes through the indicator as a user's tap would.
     */
    private static void showTab(MainActivity main, int title) {
        Screen.tap(ServiceTest.find(main.findViewById(R.id.magic_indicator_main), main.getString(title)));
    }

    /** The page once its video at position plays. */
    static ShortVideoListFragment playing(ShortVideoListFragment page, int position) throws Exception {
        // Each poll idles the main looper by 50 ms so that posted player callbacks and answers
        // delivered to the main thread get to run; the player is null until the pager has bound
        // the holder at that position, hence the null check.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            XYVerticalPlayer player = page.getVideoPlayer(page.viewPager, position, R.id.video_view);
            return player != null && player.isInPlayingState();
        });
        return page;
    }

    @Test
    public void theTabPlaysTheFirstVideoOfItsChannel() throws Exception {
        ShortVideoListFragment page = openTab();
        XYVerticalPlayer player = page.getVideoPlayer(page.viewPager, 0, R.id.video_view);
        // The player's tag holds the NewsItemBean it was bound to, and "v1" is the first item of
        // the server's channel list.
        assertEquals("v1", ((NewsItemBean) player.getTag()).getId());
        // GSYVideoManager keeps one play tag, built as the adapter's hashCode followed by the item
        // id: an adapter hash of 12345 playing "v1" gives "12345v1", which ties the shared manager
        // to this adapter's item.
        assertEquals(page.adapter.hashCode() + "v1", GSYVideoManager.instance().getPlayTag());
        // At least three items have arrived from the first load alone, with no pull or swipe.
        assertTrue(page.adapter.getItemCount() >= 3);
        // the bar hides while the video plays; a tap on the player shows it below the title, its time and seek bar uncovered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(player.findViewById(R.id.layout_bottom).isShown());
        Screen.tap(player);
        View bar = player.findViewById(R.id.layout_bottom), title = view(page, 0, R.id.tv_video_title);
        assertTrue(bar.isShown() && title.getHeight() > 0);
        // Window coordinates compare the two views even though they sit in different parents. For
        // example, a title at y 900 with height 60 ends at 960 and passes against a bar starting
        // at 1000.
        int[] barAt = new int[2], titleAt = new int[2];
        bar.getLocationInWindow(barAt);
        title.getLocationInWindow(titleAt);
        assertTrue(titleAt[1] + title.getHeight() <= barAt[1]);
    }

    @Test
    public void leavingTheTabPausesItsVideoAndComingBackPlaysItOn() throws Exception {
        // The page's own activity is the MainActivity that openTab built, so showTab can switch
        // its tabs.
        ShortVideoListFragment page = openTab();
        MainActivity main = (MainActivity) page.requireActivity();
        XYVerticalPlayer player = page.getVideoPlayer(page.viewPager, 0, R.id.video_view);
        // Both other tabs are tried in turn. Each time the same player object must pause on
        // leaving and resume on return, not be rebound or restarted.
        for (int other : new int[] {R.string.main_tab_home, R.string.main_tab_subscribe}) {
            showTab(main, other);
            assertEquals(XYVerticalPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
            showTab(main, R.string.main_tab_short_video);
            assertEquals(XYVerticalPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        }
        Screen.drag(page.viewPager, 0, -120); // a video further on plays in its turn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The upward drag has moved the pager past position 0, and the next line waits for that
        // position's player to play.
        assertTrue(page.viewPager.getCurrentItem() > 0);
        playing(page, page.viewPager.getCurrentItem());
    }

    @Test
    public void aTurnShowsThePickedTabAloneAndNoHiddenTabPlays() throws Exception {
        // The controller is kept, not just its activity, because recreate() is needed to rebuild
        // the activity after a configuration change.
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        showTab(controller.get(), R.string.main_tab_short_video);
        playing((ShortVideoListFragment) controller.get().tabs.get(1), 0);
        // Adding the land qualifier changes the orientation, and recreate() then destroys
        // MainActivity and builds a new one whose fragments are restored.
        RuntimeEnvironment.setQualifiers("+land");
        controller.recreate(); // the manifest gives the home screen no configChanges
        MainActivity main = controller.get();
        ShortVideoListFragment page = playing((ShortVideoListFragment) main.tabs.get(1), 0); // the tab picked, as it was
        // The tab pages are children of main_container, and the loop below counts how many of them
        // are visible.
        android.view.ViewGroup pages = main.findViewById(R.id.main_container);
        for (int tab : new int[] {R.string.main_tab_home, R.string.main_tab_service}) {
            showTab(main, tab);
            // The restored short-video page's player must pause while another tab is shown.
            assertEquals(XYVerticalPlayer.CURRENT_STATE_PAUSE, page.getVideoPlayer(page.viewPager, 0, R.id.video_view).getCurrentState());
            int shown = 0;
            for (int i = 0; i < pages.getChildCount(); i++) shown += pages.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
            assertEquals(1, shown); // one page, over nothing
        }
        RuntimeEnvironment.setQualifiers("+port");
        controller.recreate(); // turned back on 服务: the short-video page is brought back hidden
        ShortVideoListFragment hidden = (ShortVideoListFragment) controller.get().tabs.get(1);
        // The recreated page is fetched again from the new activity's tabs, and its list must fill
        // before the tab is shown.
        waitFor(() -> hidden.adapter.getItemCount() > 0); // its list comes while it is hidden
        showTab(controller.get(), R.string.main_tab_short_video);
        playing(hidden, 0); // it plays, as with no turn
    }

    @Test
    public void withTheExitReportOnARefreshToFewerVideosPlaysOn() throws Exception {
        // The list the theme singleton returns is edited in place, so the finally block removes
        // the mode even if an assertion fails, and later tests do not see it.
        java.util.List<String> modes = com.dravator.basic.dao.appConfig.AppThemeInstance.getInstance().getThemeConfig().getModes();
        modes.add("exitReport");
        try {
            ShortVideoListFragment page = openTab();
            Screen.drag(page.viewPager, 0, -120);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            playing(page, page.viewPager.getCurrentItem()); // on video 2
            waitFor(() -> !server.busy()); // the next page that the swipe asked for has come, before the refresh
            // Reflection reaches the server's private item list. Keeping only "v1" makes the next
            // refresh answer with one video while the page stands on a later position.
            org.robolectric.util.ReflectionHelpers.<java.util.List<com.google.gson.JsonObject>>getField(server, "newsItems")
                    .removeIf(item -> !item.get("id").getAsString().equals("v1")); // the channel has one video left
            // autoRefresh() starts the refresh layout's refresh without a drag gesture.
            page.refreshLayout.autoRefresh();
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return page.adapter.getItemCount() == 1;
            });
            // After the list shrinks, the video at position 0 plays, although the earlier position
            // no longer exists.
            playing(page, 0);
        } finally {
            modes.remove("exitReport");
        }
    }

    /** The praise of the first page as shown now (a rebind may give the page another holder). */
    private static TextView praiseOf(ShortVideoListFragment page) {
        return ((View) page.getVideoPlayer(page.viewPager, 0, R.id.video_view).getParent()).findViewById(R.id.tv_praise);
    }

    @Test
    public void praiseAndItsCancelAreStoredAndShown() throws Exception {
        // Praise needs a logged-in user, so user "1" is logged in with its session before the tab
        // opens.
        logInAs("1", "seed-session-1");
        ShortVideoListFragment page = openTab();
        Screen.tap(praiseOf(page));
        waitFor(() -> praiseOf(page).isSelected());
        assertEquals("点赞 1", praiseOf(page).getText().toString());
        // server.praises maps a user id to the set of item ids that user praised.
        assertEquals(Set.of("v1"), server.praises.get("1"));
        Screen.tap(praiseOf(page));
        waitFor(() -> !praiseOf(page).isSelected());
        assertEquals("点赞 0", praiseOf(page).getText().toString());
        // A cancel empties the user's set; the key itself stays.
        assertTrue(server.praises.get("1").isEmpty());
    }

    @Test
    public void praiseWithoutLoginIsRefusedWithTheBackendsWord() throws Exception {
        ShortVideoListFragment page = openTab();
        praiseOf(page).performClick();
        // The refusal surfaces as a toast with the server's message, which toastText() reads.
        waitFor(() -> "请先登录".equals(toastText()));
        // The server recorded no praise for any user.
        assertTrue(server.praises.isEmpty());
    }

    /** The view of the page's card at position. */
    private static TextView view(ShortVideoListFragment page, int position, int id) {
        // Goes through the player's parent each time, as praiseOf does, so a rebind that swaps the
        // holder cannot leave a stale view.
        return ((View) page.getVideoPlayer(page.viewPager, position, R.id.video_view).getParent()).findViewById(id);
    }

    private static Intent started() {
        // getNextStartedActivity removes the intent it returns from the application's queue, so
        // successive calls return successive starts and null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void shareHandsTheVideoToTheShareSheetAndCountsIt() throws Exception {
        ShortVideoListFragment page = openTab();
        Screen.tap(page.shareView); // the title bar's share, for the page shown
        // The started intent is the chooser, which wraps the share intent.
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("草原短视频一 https://h5.example/news/v1.html",
                chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT));
        // The card's share count rises to 1 only after the server has counted the share.
        waitFor(() -> "分享 1".equals(view(page, 0, R.id.tv_share).getText().toString()));
    }

    /** The share sheet's collect action: the first tap collects, the next one cancels. */
    private static void collectInShareSheet(ShortVideoListFragment page) throws Exception {
        // The card's share button also starts a chooser, which started() then takes from the
        // queue.
        Screen.tap(view(page, 0, R.id.tv_share));
        // Sending the PendingIntent of the chooser's first custom action runs the collect action
        // directly, with no sheet on screen.
        started().getParcelableArrayExtra(Intent.EXTRA_CHOOSER_CUSTOM_ACTIONS, ChooserAction.class)[0].getAction().send();
    }

    @Test
    public void collectFromTheShareSheetAndItsCancelAreStored() throws Exception {
        logInAs("1", "seed-session-1");
        ShortVideoListFragment page = openTab();
        collectInShareSheet(page);
        waitFor(() -> "收藏成功".equals(toastText()));
        // meList returns the user's collections; the quoted id "v1" appears in their text form
        // only once the item is collected.
        assertTrue(server.meList("1", "collections").toString().contains("\"v1\""));
        collectInShareSheet(page);
        waitFor(() -> "已取消收藏".equals(toastText()));
        assertFalse(server.meList("1", "collections").toString().contains("\"v1\""));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text of its real width
    public void followingTheAuthorIsStoredAndShown() throws Exception {
        logInAs("1", "seed-session-1");
        // the first video's media has a name of 24 characters, and its title has 105
        for (com.google.gson.JsonObject item : org.robolectric.util.ReflectionHelpers.<java.util.List<com.google.gson.JsonObject>>getField(server, "newsItems")) {
            // Only item "v1" is edited, so the other videos keep the server's data.
            if (!item.get("id").getAsString().equals("v1")) continue;
            // The media name is set in the item's articleBean, the object the card reads its
            // author and title from.
            item.getAsJsonObject("articleBean").addProperty("userName", "内蒙古自治区阿拉善盟融媒体中心驼铃台新媒体工作室");
            item.getAsJsonObject("articleBean").addProperty("title", "牧民赶着羊群转场，穿过秋草原。".repeat(7));
        }
        ShortVideoListFragment page = openTab();
        Screen.tap(view(page, 0, R.id.tv_follow)); // beside the long name, inside the window
        waitFor(() -> view(page, 0, R.id.tv_follow).isSelected());
        assertEquals("已关注", view(page, 0, R.id.tv_follow).getText().toString());
        // server.follows maps a user id to the ids of the media that user follows, and "m1" is the
        // first video's media.
        assertTrue(server.follows.get("1").contains("m1"));
        assertTrue(view(page, 0, R.id.tv_video_title).getLayout().getEllipsisCount(2) > 0); // cut after its third line, with …
    }

    @Test
    public void theAuthorsNameOpensTheMediaContent() throws Exception {
        ShortVideoListFragment page = openTab();
        // performClick() invokes the name's click listener directly.
        view(page, 0, R.id.tv_media_name).performClick();
        Intent detail = started();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // NewsDetailActivity receives the clicked card's NewsItemBean as a parcelable extra under
        // NEWS_ITEM.
        assertEquals("v1", detail.getParcelableExtra(NewsDetailActivity.NEWS_ITEM, NewsItemBean.class).getId());
    }

    @Test
    public void aCommentElsewhereUpdatesTheCount() throws Exception {
        ShortVideoListFragment page = openTab();
        // The event goes through EventBusHelper's default bus; the page matches it to a card by
        // the item id set below.
        PaiPraiseStateEvent comment = new PaiPraiseStateEvent(); // as the comment page posts it
        comment.setId("v1");
        comment.setCommentCount(3);
        EventBusHelper.getDefault().post(comment);
        waitFor(() -> "评论 3".equals(view(page, 0, R.id.tv_comment).getText().toString()));
    }

    @Test
    public void thePraisedListShowsThePraisedVideos() throws Exception {
        logInAs("1", "seed-session-1");
        // User "1" is given exactly one praised video, "v2", so the list can be checked against
        // it.
        server.praises.put("1", new java.util.LinkedHashSet<>(Set.of("v2")));
        // The route with shortVideoType 1 starts AlreadyPraiseVideoActivity, and openStarted
        // builds the activity that was started.
        ARouter.getInstance().build("/main/AlreadyPraiseVideoActivity").withInt("shortVideoType", 1).navigation();
        AlreadyPraiseVideoActivity praised = openStarted(AlreadyPraiseVideoActivity.class);
        // The activity hosts the list page in android.R.id.content, where it is found by id.
        ShortVideoListFragment page = playing((ShortVideoListFragment) praised.getSupportFragmentManager().findFragmentById(android.R.id.content), 0);
        waitFor(() -> { // the pager also asks for page 2 at once: the praise is on page 1 alone
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return page.hasNoMoreData;
        });
        assertEquals("我赞过的", page.titleView.getText().toString());
        assertEquals(1, page.adapter.getItemCount());
        assertEquals("v2", ((NewsItemBean) page.getVideoPlayer(page.viewPager, 0, R.id.video_view).getTag()).getId());
        // The back button in the title bar finishes the hosting activity.
        Screen.tap(page.backView);
        assertTrue(praised.isFinishing());
    }

    @Test
    public void thePraisedListOfAUserWhoPraisedNothingSaysSoReadably() throws Exception {
        logInAs("1", "seed-session-1");
        // Removing the user's entry leaves the server with no praise for "1", so the page must
        // show its empty layout.
        server.praises.remove("1");
        ARouter.getInstance().build("/main/AlreadyPraiseVideoActivity").withInt("shortVideoType", 1).navigation();
        AlreadyPraiseVideoActivity praised = openStarted(AlreadyPraiseVideoActivity.class);
        ShortVideoListFragment page = (ShortVideoListFragment) praised.getSupportFragmentManager().findFragmentById(android.R.id.content);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return page.emptyLayout.getVisibility() == View.VISIBLE;
        });
        // Laying out the root gives the empty layout's text a real height for the isShown and
        // height checks.
        Screen.layOut(page.emptyLayout.getRootView());
        TextView word = (TextView) page.emptyLayout.getChildAt(0);
        assertEquals("暂无数据", word.getText().toString());
        assertTrue(word.isShown() && word.getHeight() > 0);
        assertEquals(android.graphics.Color.WHITE, word.getCurrentTextColor()); // on the page's black
    }

    /** The channel's home as the pager's channel button opens it. */
    private static ShortVideoListFragment openChannelHome(String channelId) {
        // The channel id is passed as a string extra on the route that opens
        // ShortVideoChannelHomeActivity.
        ARouter.getInstance().build("/main/ShortVideoChannelHomeActivity").withString("channelId", channelId).navigation();
        ShortVideoChannelHomeActivity home = openStarted(ShortVideoChannelHomeActivity.class);
        // Like the praised list, the channel home hosts its list page in android.R.id.content.
        ShortVideoListFragment page = (ShortVideoListFragment) home.getSupportFragmentManager().findFragmentById(android.R.id.content);
        return page;
    }

    @Test
    public void theChannelHomeShowsItsMediaVideoWithItsDetail() throws Exception {
        ShortVideoListFragment page = openChannelHome("c_media");
        waitFor(() -> { // the list has the video, and its detail brings the long title
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return page.getVideoPlayer(page.viewPager, 0, R.id.video_view) != null
                    && "牧民的一天：转场".equals(view(page, 0, R.id.tv_video_title).getText().toString());
        });
        // "v4" is the item of channel "c_media", and its detail supplied the title checked above.
        assertEquals("v4", ((NewsItemBean) page.getVideoPlayer(page.viewPager, 0, R.id.video_view).getTag()).getId());
        assertEquals("草原牧歌", view(page, 0, R.id.tv_media_name).getText().toString());
    }

    @Test
    public void aPaidVideoFromAnotherSiteIsNotPlayedAndThatSiteIsAskedFor() throws Exception {
        ShortVideoListFragment page = openChannelHome("c_paid");
        waitFor(() -> { // the site's information reaches the list's videos from that site
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The site information is checked on the second item, where it is attached once the
            // request for that site has answered.
            return page.adapter.getItemCount() == 2 && page.adapter.getItem(1).getOtherSiteResult() != null;
        });
        assertEquals("兴安融媒", page.adapter.getItem(1).getOtherSiteResult().getSiteName());
        // With that list loaded, the player at position 0 is not in a playing state.
        assertFalse(page.getVideoPlayer(page.viewPager, 0, R.id.video_view).isInPlayingState());
    }
}
