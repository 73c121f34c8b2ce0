/*
 * Robolectric tests cover the module's media screens: single video and audio items, radio and TV
 * columns, series, stories and the short-video feed. A screen is opened either directly, with the
 * intent that detailsIntent builds, or through openFromTab, which starts the module through its
 * ARouter service, switches the home tab and clicks the row with the given title. Playback is
 * checked on the player that GSYVideoManager shares, through its Robolectric shadow. Likes,
 * collects and comments are checked against what the fake server recorded, and shares by reading
 * the intent handed to the chooser. idle, assertPlaying and openFromTab are package-private and
 * MkLiveTest uses them too.
 */
package net.dravator.eedsrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import net.dravator.eedsrm.activity.MkDianShiDetailsActivity;
import net.dravator.eedsrm.activity.MkDianShiJuActivity;
import net.dravator.eedsrm.activity.MkHomeActivity;
import net.dravator.eedsrm.activity.MkShortVideoActivity;
import net.dravator.eedsrm.activity.MkStoryActivity;
import net.dravator.eedsrm.activity.MkStoryDetailsActivity;
import net.dravator.eedsrm.activity.MkRadioColumnActivity;
import net.dravator.eedsrm.activity.MkRadioDetailsActivity;
import net.dravator.eedsrm.activity.MkTvColumnActivity;
import net.dravator.eedsrm.bean.MkRecordBean;
import net.dravator.eedsrm.activity.MkVideoDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.service.MkService;

import io.realm.Realm;
import util.ReadRecordUtil;
import util.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class MkMediaTest extends MkTestBase {
    @Before
    public void mediaPlays() {
        // Every shadow MediaPlayer reports a 60 000 ms duration with no preparation delay, so
        // sources prepare and play without a real decoder.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /**
     * Runs every task queued on the main looper, so posted prepare and start callbacks finish
     * before a test asserts on the player.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shared player plays url. */
    static void assertPlaying(String url) {
        // The expected DataSource is built from url the same way the shadow records it. If the
        // shared player was never given this url, the check fails.
        assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                shadowOf(GSYVideoManager.instance().getPlayer().getMediaPlayer()).getDataSource());
        // The player must also be playing, not only prepared with the right source.
        assertTrue(GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying());
    }

    /** The text the last share handed to the system chooser. */
    static String sharedText() {
        // getNextStartedActivity removes the intent from the queue, so each share can be read only
        // once, and any earlier unread start would be returned first.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser wraps the share intent in EXTRA_INTENT, and the text to share sits on that
        // inner intent.
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Opens the module, the home tab at index, and the row with the given title. */
    static <T extends Activity> T openFromTab(int tab, int index, String title, Class<T> type) throws Exception {
        // The module is opened through the service that the router resolves, so the home activity
        // starts as the host app would start it.
        ARouter.getInstance().navigation(MkService.class).open(RuntimeEnvironment.getApplication());
        MkHomeActivity home = openStarted(MkHomeActivity.class);
        // If the host has a logged-in user, the test waits until the phone number has been copied
        // into preferences, so later screens see the synced user.
        waitFor(() -> !user.UserManager.getInstance().isLogin() || SpUtils.contains(home, "userPhone")); // the host user synced
        home.findViewById(tab).performClick();
        // index selects which fragment's entryList to search, for example 1 under the hear tab and
        // 3 under the look tab.
        LinearLayout rows = home.fragments.get(index).entryList;
        // The rows are filled asynchronously, so the test waits until a row with the title exists
        // before clicking.
        waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) if (((TextView) rows.getChildAt(i)).getText().toString().equals(title)) return true;
            return false;
        });
        // Every row whose text matches is clicked, so a title that appears twice is clicked twice.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(title)) rows.getChildAt(i).performClick();
        }
        // Returns the activity that the click started, already of the requested type.
        return openStarted(type);
    }

    private static MkRecordBean lastRecord() {
        // All history records are read from the default Realm; the list is empty unless a screen
        // has already written one.
        java.util.List<MkRecordBean> records = Realm.getDefaultInstance().where(MkRecordBean.class).findAll();
        // The newest record is the last one; with no records the index is -1 and the call fails.
        return records.get(records.size() - 1);
    }

    private static Intent detailsIntent(Class<?> screen, String dataId, String url) {
        // as the likes, collects and history lists open an item
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("dataId", dataId).putExtra("dataUrl", url)
                .putExtra("dataTitle", "那达慕").putExtra("coverUrl", "");
    }

    @Test
    public void videoItemPlaysAndIsLikedCollectedCommentedAndShared() throws Exception {
        // With userID "1" stored, the screen treats the user as logged in, and the server records
        // the operations under user "1".
        SpUtils.put(RuntimeEnvironment.getApplication(), "userID", "1");
        MkVideoDetailsActivity video = Robolectric.buildActivity(MkVideoDetailsActivity.class,
                detailsIntent(MkVideoDetailsActivity.class, "402", "http://127.0.0.1/v402.mp4")).setup().get();
        idle();
        assertPlaying("http://127.0.0.1/v402.mp4");
        // Both the shared player and the screen's own video view must have reached the playing
        // state.
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, video.videoPlayer.getCurrentState());

        assertEquals("点赞", video.findViewById(R.id.mk_like_icon).getContentDescription()); // the word under the icon
        com.dravator.basic.Screen.tap(video.findViewById(R.id.mk_like_icon)); // its cell of the bar takes the tap
        waitFor(() -> video.isLike);
        // Operation type 1 is the one checked after likes, and 2 the one checked after collects,
        // throughout these tests.
        assertTrue(server.mkOperation("1", "402", 1));
        // A second tap on the like area takes the like back, which the server reflects as false.
        video.findViewById(R.id.mk_relative_like).performClick();
        waitFor(() -> !video.isLike);
        assertFalse(server.mkOperation("1", "402", 1));
        video.findViewById(R.id.mk_relative_collect).performClick();
        waitFor(() -> video.isCollect);
        assertTrue(server.mkOperation("1", "402", 2));

        video.findViewById(R.id.mk_input_comment).performClick();
        waitFor(() -> video.popupWindow != null && video.popupWindow.isShowing());
        // Two picks from the popup are sent as one comment, whose content is then read back as the
        // first comment in the list.
        video.popupView.findViewById(R.id.mk_flower_one_btn).performClick();
        video.popupView.findViewById(R.id.mk_coffee_btn).performClick();
        video.popupView.findViewById(R.id.send_btn).performClick();
        waitFor(() -> !video.popupWindow.isShowing());
        video.findViewById(R.id.mk_relative_comment).performClick();
        waitFor(() -> video.commentAdapter != null);
        assertEquals("13", video.comments.get(0).getCommentContent());

        video.findViewById(R.id.mk_relative_share).performClick();
        // The share text is the title, a space and a details link whose type is 3 for this video
        // item.
        assertEquals("那达慕 https://portal.example/member/getDetails?id=402&type=3", sharedText());
    }

    @Test
    public void audioItemPlaysWithItsCoverAndIsCollected() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), "userID", "1");
        MkRadioDetailsActivity radio = Robolectric.buildActivity(MkRadioDetailsActivity.class,
                detailsIntent(MkRadioDetailsActivity.class, "302", "http://127.0.0.1/a302.mp3")).setup().get();
        idle();
        assertPlaying("http://127.0.0.1/a302.mp3");
        radio.findViewById(R.id.mk_relative_collect).performClick();
        // The collect state is polled because the server answers asynchronously.
        waitFor(() -> radio.collected);
        assertTrue(server.mkOperation("1", "302", 2));
        radio.findViewById(R.id.mk_relative_share).performClick();
        // The audio item's link uses type 2, where the video item's uses type 3.
        assertTrue(sharedText().endsWith("id=302&type=2"));
    }

    @Test
    public void withoutLoginNothingIsLikedOrCommented() throws Exception {
        // No userID is stored here, so the screen has no logged-in user.
        MkVideoDetailsActivity video = Robolectric.buildActivity(MkVideoDetailsActivity.class,
                detailsIntent(MkVideoDetailsActivity.class, "402", "http://127.0.0.1/v402.mp4")).setup().get();
        video.findViewById(R.id.mk_relative_like).performClick();
        video.findViewById(R.id.mk_input_comment).performClick();
        idle();
        // Both the like and the comment attempt should end at the login hint toast.
        assertEquals(video.getString(R.string.mk_login_hint_toast), toastText());
        // Without a login, the comment popup is never created.
        assertTrue(video.popupWindow == null);
        assertFalse(server.mkOperation("", "402", 1));
    }

    @Test
    public void radioColumnPlaysFirstThenTappedItemWithLikeCollectCommentsShareAndHistory() throws Exception {
        // The module reads the user from the host app, so the host login must exist before the
        // module opens.
        logInAs("1", "seed-session-1"); // the module takes the host's user
        MkRadioColumnActivity radio = openFromTab(R.id.mRbHear, 1, "蒙古语新闻广播", MkRadioColumnActivity.class);
        waitFor(() -> radio.columnAdapter != null);
        idle();
        assertEquals(3, radio.columnAdapter.getItemCount());
        // Once the column loads, its first item plays without a tap.
        assertPlaying("http://127.0.0.1/media/3011.mp3");

        radio.articleRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertPlaying("http://127.0.0.1/media/3012.mp3");
        // Tapping the second item also writes a history record with data type 2 and the display
        // title that the history list opens it under.
        assertEquals("3012", lastRecord().getId());
        assertEquals(2, lastRecord().getDataType());
        assertEquals("草原之声", lastRecord().getCnTitle()); // history opens it under its title
        // The read ids are stored as a comma-terminated string, so a single read item gives
        // "3012,".
        assertEquals("3012,", ReadRecordUtil.get(radio, "read_array_id", ""));

        radio.findViewById(R.id.mk_relative_like).performClick();
        waitFor(() -> radio.isLiked);
        // The second tap toggles the like back off.
        radio.findViewById(R.id.mk_relative_like).performClick();
        waitFor(() -> !radio.isLiked);
        assertFalse(server.mkOperation("1", "3012", 1));
        radio.findViewById(R.id.mk_relative_collect).performClick();
        waitFor(() -> radio.isCollected);
        assertTrue(server.mkOperation("1", "3012", 2));

        radio.findViewById(R.id.mk_input_comment).performClick();
        waitFor(() -> radio.commentPopup != null && radio.commentPopup.isShowing());
        radio.popupView.findViewById(R.id.mk_help_btn).performClick();
        radio.popupView.findViewById(R.id.send_btn).performClick();
        waitFor(() -> !radio.commentPopup.isShowing());
        radio.findViewById(R.id.mk_relative_comment).performClick();
        waitFor(() -> radio.commentAdapter != null);
        assertEquals("4", radio.comments.get(0).getCommentContent());
        // The newest stored comment is bound to the tapped item, not the first one that played.
        assertEquals("3012", server.mkComments().get(server.mkComments().size() - 1).get("dataid").getAsString());

        radio.findViewById(R.id.mk_relative_share).performClick();
        assertEquals("草原之声 https://news.example/member/getDetails?id=3012&type=2", sharedText());
        // The back button stores the page name "Radio" and finishes the activity.
        radio.videoPlayer.getBackButton().performClick();
        assertEquals("Radio", SpUtils.get(radio, "page", ""));
        assertTrue(radio.isFinishing());
    }

    @Test
    public void tvColumnPlaysFirstThenTappedVideoWithLikeCollectCommentsShareAndHistory() throws Exception {
        logInAs("1", "seed-session-1");
        MkTvColumnActivity tv = openFromTab(R.id.mRbHear, 1, "蒙古语新闻联播", MkTvColumnActivity.class);
        waitFor(() -> tv.columnAdapter != null);
        idle();
        assertPlaying("http://127.0.0.1/media/4011.mp4");

        tv.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertPlaying("http://127.0.0.1/media/4012.mp4");
        // The TV column writes history records with data type 3, where the radio column uses 2.
        assertEquals(3, lastRecord().getDataType());
        tv.findViewById(R.id.mk_relative_collect).performClick();
        waitFor(() -> tv.collected);
        // Collect is toggled on and then off, so the server ends with no collect while the like
        // stays.
        tv.findViewById(R.id.mk_relative_collect).performClick();
        waitFor(() -> !tv.collected);
        tv.findViewById(R.id.mk_relative_like).performClick();
        waitFor(() -> tv.liked);
        assertTrue(server.mkOperation("1", "4012", 1));
        assertFalse(server.mkOperation("1", "4012", 2));

        tv.findViewById(R.id.mk_input_comment).performClick();
        waitFor(() -> tv.popupWindow != null && tv.popupWindow.isShowing());
        tv.popupView.findViewById(R.id.mk_flower_two_btn).performClick();
        tv.popupView.findViewById(R.id.send_btn).performClick();
        waitFor(() -> !tv.popupWindow.isShowing());
        tv.findViewById(R.id.mk_relative_comment).performClick();
        waitFor(() -> tv.commentAdapter != null);
        assertEquals("2", tv.commentList.get(0).getCommentContent());

        tv.findViewById(R.id.mk_relative_share).performClick();
        assertEquals("那达慕盛会 https://news.example/member/getDetails?id=4012&type=3", sharedText());
        tv.videoPlayer.getBackButton().performClick();
        assertEquals("Tv", SpUtils.get(tv, "page", ""));
    }

    @Test
    public void seriesGridOpensEpisodesThatAutoplayTheFirstAndPlayAPickedOne() throws Exception {
        // The series row is found by the string resource, so the check follows the app's current
        // label.
        MkDianShiJuActivity series = openFromTab(R.id.mRbLook, 3, RuntimeEnvironment.getApplication().getString(R.string.mk_tab_series), MkDianShiJuActivity.class);
        waitFor(() -> series.adapter != null);
        idle();
        assertEquals(2, series.adapter.getItemCount());
        // Tapping a series opens its episode screen, which plays the first episode by itself.
        series.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        MkDianShiDetailsActivity episodes = openStarted(MkDianShiDetailsActivity.class);
        waitFor(() -> episodes.adapter != null);
        idle();
        assertEquals(3, episodes.adapter.getItemCount());
        assertPlaying("http://127.0.0.1/media/6011.mp4");

        episodes.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertPlaying("http://127.0.0.1/media/6012.mp4");
        // Only the tapped episode's row is marked selected; the first row loses its mark.
        assertTrue(episodes.recyclerView.findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertFalse(episodes.recyclerView.findViewHolderForAdapterPosition(0).itemView.isSelected());
        // Sharing from the player uses the episode now playing, not the first one.
        episodes.videoPlayer.shareButton.performClick();
        assertEquals("第2集 https://share.media.example/member/getDetails?id=6012&type=3", sharedText());
    }

    @Test
    public void storiesOpenTheirEpisodesThatAutoplayTheFirstAndShareThePlayingOne() throws Exception {
        MkStoryActivity stories = openFromTab(R.id.mRbHear, 1, "蒙古族民间故事", MkStoryActivity.class);
        waitFor(() -> stories.adapter != null);
        idle();
        assertEquals(2, stories.adapter.getItemCount());
        stories.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        MkStoryDetailsActivity episodes = openStarted(MkStoryDetailsActivity.class);
        waitFor(() -> episodes.adapter != null);
        idle();
        assertPlaying("http://127.0.0.1/media/5111.mp3");

        episodes.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertPlaying("http://127.0.0.1/media/5112.mp3");
        episodes.videoPlayer.shareButton.performClick();
        assertEquals("江格尔 第2回 https://share.example/member/getDetails?id=5112&type=2", sharedText());
        // Leaving the story list stores the page name "Radio", the same name the radio column
        // stores.
        stories.findViewById(R.id.mkLeftBack).performClick();
        assertEquals("Radio", SpUtils.get(stories, "page", ""));
    }

    @Test
    public void theCultureColumnListsItsArticlesAndPlaysTheirEpisodes() throws Exception {
        // The culture column is shown by MkStoryActivity as well; only the extras it passes on
        // differ.
        MkStoryActivity culture = openFromTab(R.id.mRbHear, 1, "蒙古族文化", MkStoryActivity.class);
        waitFor(() -> culture.adapter != null);
        idle();
        culture.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        MkStoryDetailsActivity episodes = openStarted(MkStoryDetailsActivity.class);
        waitFor(() -> episodes.adapter != null);
        idle();
        // The "page" extra is how the episode screen knows it was opened from the culture column.
        assertEquals("CulturePage", episodes.getIntent().getStringExtra("page"));
        assertPlaying("http://127.0.0.1/media/5211.mp3");
    }

    @Test
    public void shortVideoFeedPagesOnAndIsLikedCommentedAndShared() throws Exception {
        logInAs("1", "seed-session-1");
        MkShortVideoActivity feed = openFromTab(R.id.mRbLook, 3, "套马", MkShortVideoActivity.class);
        // The feed's first page is loaded, and reaching its last video asks for the next page, so
        // the list grows to 5.
        waitFor(() -> feed.articleList.size() == 5); // the last video of the page asks for the next page
        idle();
        assertPlaying("http://127.0.0.1/media/7003.mp4");

        // A fake drag up by 60% of the pager's height, followed by idling, lets the pager settle
        // on the next page.
        feed.viewPager.beginFakeDrag(); // swiped up
        feed.viewPager.fakeDragBy(-feed.viewPager.getHeight() * 0.6f);
        idle();
        feed.viewPager.endFakeDrag();
        idle();
        assertPlaying("http://127.0.0.1/media/7004.mp4");
        // The new page reads its own like state, which starts unliked for this video.
        waitFor(() -> !feed.isLiked);
        assertEquals("点赞", feed.currentHolder.getLikeButton().getContentDescription());
        feed.currentHolder.getLikeButton().performClick();
        waitFor(() -> feed.isLiked);
        assertTrue(server.mkOperation("1", "7004", 1));
        feed.currentHolder.getLikeButton().performClick();
        waitFor(() -> !feed.isLiked);
        assertFalse(server.mkOperation("1", "7004", 1));

        // The comment button opens the comment list popup; its input field then opens the second
        // popup where text is picked and sent.
        feed.currentHolder.getCommentButton().performClick();
        waitFor(() -> feed.adapterComment != null);
        feed.popupView.findViewById(R.id.mk_input).performClick();
        waitFor(() -> feed.popupWindow1 != null && feed.popupWindow1.isShowing());
        feed.popupView.findViewById(R.id.mk_coffee_btn).performClick();
        feed.popupView.findViewById(R.id.send_btn).performClick();
        waitFor(() -> !feed.popupWindow1.isShowing());
        assertEquals("7004", server.mkComments().get(server.mkComments().size() - 1).get("dataid").getAsString());
        // Opening the comment list again reloads it, so it now holds the comment just sent.
        feed.currentHolder.getCommentButton().performClick();
        waitFor(() -> feed.dataCommentList.size() == 1);

        feed.currentHolder.getShareButton().performClick();
        // The short-video share uses the current page's title and id, with type 3.
        assertEquals("奶茶 https://share.example/member/getDetails?id=7004&type=3", sharedText());
    }
}
