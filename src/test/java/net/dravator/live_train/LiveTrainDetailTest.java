/*
 * Tests LiveTrainDetailActivity against the backend stub: a live stream with its chat and Q&A
 * tabs, layout and full screen, the replay position reported on leaving and resumed, praising,
 * booking a preview, the comment rules, signing in and a web live. `open` and `start` reach the
 * page through its ARouter route with `contentId` and `liveState`, then build the activity from
 * the intent that ARouter started, so the page gets its extras as the live list would pass them.
 * In these tests state 1 is a bookable preview, 2 a live stream, and 3 a replay or the web live.
 * Before each test every media source is given a length of 600 seconds and the tap guard's static
 * is reset.
 */
package net.dravator.live_train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.Screen;
import com.dravator.basic.core.widget.CommentInputDialog;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.news.fragment.WebLiveDetailFragment;

import net.dravator.live_train.ui.activity.LiveTrainDetailActivity;
import net.dravator.live_train.ui.widget.SignInDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import livecode.LiveCodeDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveTrainDetailTest extends BackendTestBase {
    @Before
    public void media() throws Exception {
        // 600 s is long enough that the replay, still under 10 seconds when it is checked, never
        // reaches its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // the tap guard keeps the last tap's uptime in a static; each test starts its clock anew
        java.lang.reflect.Field lastClick = bi.ClickGuard.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        // The receiver is null because the field is static.
        lastClick.setLong(null, 0);
    }

    /** The detail as the live list opens it: by its route with the live's id and state. */
    private static LiveTrainDetailActivity open(String liveId, int liveState) {
        // Returns only the activity; `start` keeps the controller for tests that drive the
        // lifecycle themselves.
        return start(liveId, liveState).get();
    }

    private static ActivityController<LiveTrainDetailActivity> start(String liveId, int liveState) {
        // navigation() with no context starts the activity from the Application, where Robolectric
        // records the intent.
        ARouter.getInstance().build("/live_train/activity/LiveTrainDetailActivity")
                .withString("contentId", liveId).withInt("liveState", liveState).navigation();
        // getNextStartedActivity consumes the intent, and setup() creates, starts and resumes the
        // activity from it.
        return Robolectric.buildActivity(LiveTrainDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    /** Once the live's detail is in: its full title heads the video. */
    private static LiveTrainDetailActivity loaded(LiveTrainDetailActivity detail, String title) throws InterruptedException {
        // The title appears only once the backend's answer for the live has been applied.
        waitFor(() -> text(detail, R.id.tvVideoTitle).equals(title));
        return detail;
    }

    private static String text(LiveTrainDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** The view's top in its window. */
    private static int top(View view) {
        // getLocationInWindow fills x, then y; the top is the y value.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void aLiveOpensPlayingItsStreamWithItsChatAndQAndATabsAndCountsTheVisit() throws Exception {
        // Entering as user "1" is what the visit count below is kept for.
        logInAs("1", "seed-session-1");
        LiveTrainDetailActivity detail = loaded(open("lt1", 2), "融媒体采编实务培训");
        XYVideoPlayer player = detail.findViewById(R.id.video_view);
        assertEquals(View.VISIBLE, player.getVisibility());
        // State 2 plays the stream as a live URL.
        assertTrue(player.isLiveUrl());
        waitFor(player::isInPlayingState);
        ViewPager pager = detail.findViewById(R.id.view_pager);
        // The pager holds exactly the two tabs, chat and Q&A.
        assertEquals(2, pager.getAdapter().getCount());
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator navigator =
                (net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator) ((ViewGroup) detail.findViewById(R.id.magic_indicator)).getChildAt(0);
        assertEquals(detail.getString(R.string.news_live_chat), ((TextView) navigator.getPagerTitleView(0)).getText().toString());
        assertEquals(detail.getString(R.string.training_q_a), ((TextView) navigator.getPagerTitleView(1)).getText().toString());
        // Entering counts one visit for the live.
        waitFor(() -> Integer.valueOf(1).equals(server.liveTrain().visitCounts.get("lt1")));

        // at 480x800: the player under the title bar, the tabs and their pages down to the bar of the live's actions
        Screen.layOut(detail.getWindow().getDecorView());
        View bar = detail.findViewById(R.id.layout_top_live), actions = detail.findViewById(R.id.ll_comment_heart);
        // The player starts right at the bottom of the title bar.
        assertEquals(top(bar) + bar.getHeight(), top(player));
        assertTrue(player.getHeight() > 0 && navigator.getHeight() > 0 && pager.getHeight() > 0);
        // The pager ends where the action bar starts, and that bar ends at the window's 800-pixel
        // bottom.
        assertEquals(top(actions), top(pager) + pager.getHeight());
        assertEquals(800, top(actions) + actions.getHeight());
        List<CharSequence> words = new ArrayList<>(); // each control shows its word under its placeholder
        for (int i = 0; i < ((ViewGroup) actions).getChildCount(); i++) {
            words.add(((ViewGroup) actions).getChildAt(i).getContentDescription());
        }
        assertEquals(List.of("提问", "签到", "评论", "点赞"), words);
        // the live has no address: its title alone is shared
        Screen.tap(detail.findViewById(R.id.iv_video_share));
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("融媒体采编实务培训", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("全屏", player.getFullscreenButton().getContentDescription()); // the player's full screen, by its word
        // full screen's back, its full-screen control and the back key each lead back to the page, playing
        for (int way = 0; way < 3; way++) {
            Screen.tap(player.getFullscreenButton());
            assertTrue(player.isIfCurrentIsFullscreen());
            ViewGroup content = detail.findViewById(android.R.id.content);
            XYVideoPlayer full = (XYVideoPlayer) content.getChildAt(content.getChildCount() - 1); // over the page
            Screen.layOut(detail.getWindow().getDecorView());
            // The full-screen player fills the whole window height.
            assertEquals(800, full.getHeight());
            assertTrue(full.isInPlayingState());
            if (way == 0) Screen.tap(full.getBackButton());
            else if (way == 1) Screen.tap(full.getFullscreenButton());
            else back(detail);
            assertFalse(player.isIfCurrentIsFullscreen());
            // Leaving full screen removes that player from the view tree.
            assertEquals(null, full.getParent());
            Screen.layOut(detail.getWindow().getDecorView());
            // The page's player is back in its place under the title bar.
            assertEquals(top(bar) + bar.getHeight(), top(player)); // in its place under the title bar
            assertTrue(player.isInPlayingState() && !detail.isFinishing());
        }
        Screen.tap(player.getStartButton()); // the page's player holds the play again: its start pauses it
        assertEquals(XYVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        back(detail); // the next leaves the page
        assertTrue(detail.isFinishing());
    }

    private static void back(LiveTrainDetailActivity detail) {
        // Both down and up are sent because the activity handles back on the key's release;
        // dispatching through the decor view goes through the activity's key handling, as a real
        // press would.
        detail.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        detail.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void leavingAReplayReportsWhereItStoppedAndTheNextVisitResumesThere() throws Exception {
        logInAs("1", "seed-session-1");
        ActivityController<LiveTrainDetailActivity> page = start("lt4", 3);
        LiveTrainDetailActivity detail = page.get();
        XYVideoPlayer player = detail.findViewById(R.id.video_view);
        // The visit is recorded once playback has begun.
        waitFor(() -> player.getCurrentState() == XYVideoPlayer.CURRENT_STATE_PLAYING && server.liveTrain().visits.size() == 1);
        // the share sheet over the page pauses the replay; back on the page, it plays on
        Screen.tap(detail.findViewById(R.id.iv_video_share));
        // pause() stands for the share sheet covering the page.
        page.pause();
        assertEquals(XYVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        page.resume();
        assertEquals(XYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // in full screen the home key and back to the app: it plays on there, and back on the page
        Screen.tap(player.getFullscreenButton());
        ViewGroup content = detail.findViewById(android.R.id.content);
        XYVideoPlayer full = (XYVideoPlayer) content.getChildAt(content.getChildCount() - 1);
        // pause() then stop() stands for the home key; restart() then resume() is the return to
        // the app.
        page.pause().stop();
        assertEquals(XYVideoPlayer.CURRENT_STATE_PAUSE, full.getCurrentState());
        page.restart().resume();
        assertEquals(XYVideoPlayer.CURRENT_STATE_PLAYING, full.getCurrentState());
        // Back from full screen keeps playback going in the page's player.
        Screen.tap(full.getBackButton());
        assertEquals(XYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // the page reports its leave under the id that the join answered: wait until that answer has arrived
        waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(detail, "viewPositionId") != null);
        // Moving the clock on five seconds advances the shadow player's position to at least 5000
        // ms and lets the controls hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // the controls hid while it played: a tap on the player shows them; paused by its start, the replay shows the
        // start again, and it resumes the replay
        Screen.tap(player);
        Screen.tap(player.getStartButton());
        assertEquals(XYVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        Screen.tap(player.getStartButton());
        assertEquals(XYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // The looper clock is not advanced again before leaving, so this is the position that is
        // reported.
        int position = player.getCurrentPositionWhenPlaying();
        assertTrue(position >= 5000);

        detail.onBackPressed();
        // The position is sent only as the page is left, so the visit first lacks the key.
        waitFor(() -> server.liveTrain().visits.values().iterator().next().has("position"));
        // The backend stores the position as a string of milliseconds.
        assertEquals(String.valueOf(position), server.liveTrain().visits.values().iterator().next().get("position").getAsString());
        assertTrue(detail.isFinishing());

        LiveTrainDetailActivity again = open("lt4", 3);
        XYVideoPlayer replay = again.findViewById(R.id.video_view);
        // The second visit seeks to at least the position that was reported.
        waitFor(() -> replay.getCurrentPositionWhenPlaying() >= position);
    }

    @Test
    public void aPraiseIsSentAndTakenBack() throws Exception {
        // The backend keeps praises as "user:live" keys.
        logInAs("1", "seed-session-1");
        LiveTrainDetailActivity detail = loaded(open("lt1", 2), "融媒体采编实务培训");
        View heart = detail.findViewById(R.id.iv_heart);
        Screen.tap(heart);
        // The page's state is read by reflection, since no view shows it.
        waitFor(() -> praised(detail));
        assertTrue(server.liveTrain().praises.contains("1:lt1"));
        // A second tap takes the praise back.
        Screen.tap(heart);
        waitFor(() -> !praised(detail));
        assertTrue(server.liveTrain().praises.isEmpty());
        Screen.tap(detail.findViewById(R.id.iv_back));
        assertTrue(detail.isFinishing());
    }

    /** The page's praise state, which the next tap follows (nothing on the page shows it). */
    private static boolean praised(LiveTrainDetailActivity detail) {
        try {
            java.lang.reflect.Field field = LiveTrainDetailActivity.class.getDeclaredField("isPraised");
            field.setAccessible(true);
            // Throws AssertionError if the field is renamed, rather than reporting false.
            return field.getBoolean(detail);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aPreviewIsBookedAndUnbooked() throws Exception {
        // The booking control appears only for the preview, state 1.
        logInAs("1", "seed-session-1");
        LiveTrainDetailActivity detail = open("lt3", 1);
        TextView book = detail.findViewById(R.id.tv_appointment);
        waitFor(() -> book.getVisibility() == View.VISIBLE && book.getText().toString().equals("预约"));
        book.performClick();
        waitFor(() -> book.getText().toString().equals("已预约"));
        // The backend keeps bookings as "user:live" keys.
        assertTrue(server.liveTrain().appointments.contains("1:lt3"));
        // The same control undoes the booking.
        book.performClick();
        waitFor(() -> book.getText().toString().equals("预约"));
        assertFalse(server.liveTrain().appointments.contains("1:lt3"));
    }

    @Test
    public void aCommentNeedsABoundPhoneAndWaitsForReviewWhereTheLiveChecksComments() throws Exception {
        logInAs("1", "seed-session-1");
        LiveTrainDetailActivity detail = loaded(open("lt4", 3), "融媒体采编实务培训（回放）");
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("LiveCodeDialog") != null); // entering signs in
        View comment = detail.findViewById(R.id.iv_comment);
        // Without a phone, a comment tap starts the bind-phone screen instead of opening the
        // input.
        Screen.tap(comment);
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.dravator.basic.me.activity.BindOrModifyPhoneActivity.class.getName(), bind.getComponent().getClassName());

        com.dravator.basic.dao.model.response.user.UserInfoBean info = user.UserManager.getInstance().getUserInfo();
        info.setPhone("13800000001");
        // Giving the stored user a phone is enough for the next tap to open the input.
        user.UserManager.getInstance().setUserInfo(info);
        // Runs posted work and moves the clock on before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screen.tap(comment);
        CommentInputDialog dialog = (CommentInputDialog) ShadowDialog.getLatestDialog();
        // The input box's first child is the text field and its second the send button.
        ViewGroup box = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText("讲得很清楚");
        ((Button) box.getChildAt(1)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> server.liveTrain().comments.size() == 1);
        assertEquals("讲得很清楚", server.liveTrain().comments.get(0).get("comment").getAsString());
        // "isVerif" is sent as "0" for this live, which matches the toast saying the comment
        // awaits review.
        assertEquals("0", server.liveTrain().comments.get(0).get("isVerif").getAsString());
        waitFor(() -> "发表成功，等待审核".equals(toastText()));
    }

    @Test
    public void enteringALiveSignsInAndTheSignInButtonShowsIt() throws Exception {
        logInAs("1", "seed-session-1");
        LiveTrainDetailActivity detail = open("lt4", 3);
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("LiveCodeDialog") != null);
        // Two sign records reach the backend, the first carrying this live's id.
        assertEquals(2, server.liveTrain().signs().size());
        assertEquals("lt4", server.liveTrain().signs().get(0).get("liveId").getAsString());
        // the notice tells it with its mark; 知道了 closes it
        LiveCodeDialog notice = (LiveCodeDialog) detail.getSupportFragmentManager().findFragmentByTag("LiveCodeDialog");
        // The dialog's view exists only after the fragment has been created.
        waitFor(() -> notice.getView() != null);
        assertEquals(detail.getString(R.string.sign_success), text(notice.requireView(), R.id.tv_title));
        assertTrue(((ImageView) notice.requireView().findViewById(R.id.iv_sign_in_suc)).getDrawable() != null);
        // The notice closes only through its "知道了" control, as the wait for removal shows.
        Screen.tap(notice.requireView().findViewById(R.id.tv_know));
        waitFor(() -> !notice.isAdded());

        Screen.tap(detail.findViewById(R.id.iv_sign_in));
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("SignInDialog") != null);
        SignInDialog dialog = (SignInDialog) detail.getSupportFragmentManager().findFragmentByTag("SignInDialog");
        // The success line shows only once the sign state has loaded.
        waitFor(() -> dialog.getView() != null && dialog.requireView().findViewById(R.id.tv_sign_suc).getVisibility() == View.VISIBLE);
        // signed: the success mark and its word, the time; the close control closes it
        View signed = dialog.requireView();
        assertTrue(((ImageView) signed.findViewById(R.id.iv_sign_suc)).getDrawable() != null && signed.findViewById(R.id.iv_sign_suc).isShown());
        assertEquals(detail.getString(R.string.sign_success), text(signed, R.id.tv_sign_suc));
        // Formatting the time string with an empty argument gives the prefix that stands before
        // the actual time.
        assertTrue(text(signed, R.id.tv_sign_in_state).startsWith(detail.getString(R.string.sign_in_time, "")));
        Screen.tap(signed.findViewById(R.id.iv_close));
        // The close icon removes the dialog fragment.
        waitFor(() -> !dialog.isAdded());
    }

    /**
     * Same lookup as the activity overload, but for a dialog's or fragment's view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aWebLiveShowsItsPageUnderTheTitleBar() throws Exception {
        LiveTrainDetailActivity detail = open("lt2", 3);
        waitFor(() -> detail.getSupportFragmentManager().findFragmentById(R.id.contentFrame) != null);
        Fragment page = detail.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        assertTrue(page instanceof WebLiveDetailFragment);
        // The live's web address reaches the fragment as its "web_url" argument.
        assertEquals("https://live.example/lt2", page.getArguments().getString("web_url"));
        assertEquals("短视频拍摄公开课", text(detail, R.id.title_tv));
    }
}
