/*
 * Robolectric tests that drive the live-training screens against a test backend, checking rendered
 * views, started intents, the local watch-record database and what the server stored. Most tests
 * log in as a user first, open a page through its ARouter route or by building the activity, then
 * waitFor the asynchronous server answer before reading anything. The helpers row, text and detail
 * lay a RecyclerView out by hand before reading rows, because no window does it in the test.
 * opened and the H5 test read started activities from a queue, and reading one consumes it.
 */
package net.dravator.live_train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.Screen;
import com.dravator.basic.dao.db.AppDataBase;
import com.dravator.basic.dao.model.response.allivepush.LivePushSettingBean;
import com.dravator.basic.dao.model.response.live.LiveItemBean;
import com.dravator.push.ui.activity.AliLivePushActivity;
import com.dravator.xinhuasdk.databinding.FragmentBaseRecyclerViewBinding;

import net.dravator.live_train.databinding.FragmentPersonalCenterBinding;
import net.dravator.live_train.ui.activity.LaunchLiveActivity;
import net.dravator.live_train.ui.activity.LiveTaskActivity;
import net.dravator.live_train.ui.activity.LiveTrainCenterActivity;
import net.dravator.live_train.ui.activity.LiveTrainDetailActivity;
import net.dravator.live_train.ui.activity.LiveTrainMineQuestionActivity;
import net.dravator.live_train.ui.activity.LiveTrainMineSignInRecordActivity;
import net.dravator.live_train.ui.activity.LiveTrainMineWatchRecordActivity;
import net.dravator.live_train.ui.fragment.LiveListFragment;
import net.dravator.live_train.ui.fragment.LiveTaskListFragment;
import net.dravator.live_train.ui.fragment.MineFragment;
import net.dravator.live_train.ui.fragment.TrainQAListFragment;
import net.dravator.live_train.ui.widget.LivePasswordDialog;
import net.dravator.live_train.ui.widget.SignInDialog;
import net.dravator.live_train.ui.widget.SubmitQuestDialog;

import dialog.QuestionDetailDialog;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveTrainTest extends BackendTestBase {
    /**
     * Navigating the route starts the centre, and openStarted then picks it up. The wait ends only
     * when the live-list fragment is attached and shows four rows, which is the count the test
     * backend returns for user 1, so it must be called after logInAs.
     */
    private LiveTrainCenterActivity openCentre() throws Exception {
        ARouter.getInstance().build("/live_train/activity/LiveTrainCenterActivity").navigation();
        LiveTrainCenterActivity centre = openStarted(LiveTrainCenterActivity.class);
        LiveListFragment list = (LiveListFragment) centre.getFragments().get(LiveTrainCenterActivity.INDEX_LIVE_LIST);
        waitFor(() -> list.isAdded() && list.getAdapter().getItemCount() == 4);
        return centre;
    }

    /**
     * Returns the bound item view of a fragment's list at an adapter position, so callers can read
     * its children.
     */
    private static View row(com.dravator.basic.core.base.BaseRecyclerViewFragment<?> list, int position) {
        RecyclerView recycler = ((FragmentBaseRecyclerViewBinding) list.getViewBinding()).recyclerView;
        // A measure spec of 0 is UNSPECIFIED with size 0, so the list measures itself freely. The
        // layout then gives it a 1080x1920 frame, which binds the holders that fit; a position
        // outside that frame has no holder, and the call below then throws.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void centreListsTheLivesAndTheMineTabShowsWatchTimeAndSignCount() throws Exception {
        logInAs("1", "seed-session-1");
        LiveTrainCenterActivity centre = openCentre();
        LiveListFragment list = (LiveListFragment) centre.getFragments().get(LiveTrainCenterActivity.INDEX_LIVE_LIST);
        assertEquals(2, centre.binding.tabLayout.getTabCount());
        // While the live list is the current tab, the Mine tab's title is drawn in theme_black.
        assertEquals(centre.getColor(R.color.theme_black), centre.binding.tabLayout.getTitleView(LiveTrainCenterActivity.INDEX_MINE).getCurrentTextColor());
        assertEquals("融媒体采编实务培训", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());

        // Both the tab strip and the pager are switched here, because setting only the tab is not
        // shown to move the pager.
        centre.binding.tabLayout.setCurrentTab(LiveTrainCenterActivity.INDEX_MINE);
        centre.binding.viewPager.setCurrentItem(LiveTrainCenterActivity.INDEX_MINE, false);
        MineFragment mine = (MineFragment) centre.getFragments().get(LiveTrainCenterActivity.INDEX_MINE);
        // The sign count arrives from the server after the fragment is shown, so the test waits
        // for the text "1" rather than asserting at once.
        waitFor(() -> mine.isAdded() && "1".contentEquals(((FragmentPersonalCenterBinding) mine.getViewBinding()).tvSignCount.getText()));
        FragmentPersonalCenterBinding binding = (FragmentPersonalCenterBinding) mine.getViewBinding();
        // The watch time is loaded by a separate request and may land later than the sign count,
        // so it gets its own wait.
        waitFor(() -> binding.tvWatchTime.getText().toString().equals("1小时23分钟45秒"));

        // each entry opens its list, with the count it shows
        org.robolectric.util.ReflectionHelpers.setStaticField(bi.ClickGuard.class, "lastClick", 0L);
        // The ClickGuard reset above lets this first tap through, and each opened() call then
        // advances the clock one second so the next tap passes the guard too.
        Screen.tap(binding.llQuestion);
        assertEquals(LiveTrainMineQuestionActivity.class.getName(), opened().getComponent().getClassName());
        Screen.tap(binding.llSignIn);
        // The sign-in record page is handed the count that the Mine tab shows, as the string extra
        // signCount.
        assertEquals("1", opened().getStringExtra("signCount"));
        Screen.tap(binding.llWatchRecord);
        assertEquals("1小时23分钟45秒", opened().getStringExtra("watchCount"));
    }

    @Test
    public void theMineTabShowsWhenTheServerGivesTheWatchTimeInAnotherForm() throws Exception {
        // the server answers the watch time in seconds, not as "hours-minutes-seconds"
        Class<?> route = Class.forName("server.BackendServer$Route");
        // The proxy answers every call on the route with the same JSON, so the endpoint now
        // returns data "5025". 5025 seconds is 3600 + 23·60 + 45, which is the 1 hour 23 minutes
        // 45 seconds the default answer gives already formatted.
        org.robolectric.util.ReflectionHelpers.<java.util.Map<String, Object>>getField(server, "routes").put("/train/viewDurationByUser",
                java.lang.reflect.Proxy.newProxyInstance(route.getClassLoader(), new Class<?>[] {route},
                        (proxy, method, args) -> com.google.gson.JsonParser.parseString("{\"status\":200,\"data\":\"5025\"}")));
        logInAs("1", "seed-session-1");
        LiveTrainCenterActivity centre = openCentre();
        // This time the tab title is tapped, so the tab strip itself must move the pager to the
        // Mine page.
        Screen.tap(centre.binding.tabLayout.getTitleView(LiveTrainCenterActivity.INDEX_MINE));
        MineFragment mine = (MineFragment) centre.getFragments().get(LiveTrainCenterActivity.INDEX_MINE);
        // the answer came in and was formatted, and the page still stands with its sign count
        waitFor(() -> mine.isAdded() && ((FragmentPersonalCenterBinding) mine.getViewBinding()).tvWatchTime.getText() instanceof android.text.Spanned);
        FragmentPersonalCenterBinding binding = (FragmentPersonalCenterBinding) mine.getViewBinding();
        waitFor(() -> "1".contentEquals(binding.tvSignCount.getText()));
        // The pager still shows the Mine page, so handling the other format left the screen in
        // place.
        assertEquals(LiveTrainCenterActivity.INDEX_MINE, centre.binding.viewPager.getCurrentItem());
    }

    /** The page the last tap opened, once the tap guard lets the next tap through. */
    private static Intent opened() {
        // Advancing the main looper's clock one second runs any delayed tasks queued in that time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // getNextStartedActivity removes the intent it returns from the queue, so each call yields
        // the next page started, or null if none was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aPasswordLiveOpensOnlyWithItsPasswordWhichIsThenRemembered() throws Exception {
        logInAs("1", "seed-session-1");
        LiveTrainCenterActivity centre = openCentre();
        LiveListFragment list = (LiveListFragment) centre.getFragments().get(LiveTrainCenterActivity.INDEX_LIVE_LIST);
        // Row 0 is the live that is guarded by a password.
        LiveItemBean live = (LiveItemBean) list.getAdapter().getItem(0);
        AppDataBase db = AppDataBase.getInstance(centre);

        row(list, 0).performClick();
        // The dialog is added to the list fragment's child manager under this tag, and after a
        // click it appears only once the looper runs.
        waitFor(() -> list.getChildFragmentManager().findFragmentByTag("LivePasswordDialog") != null);
        LivePasswordDialog dialog = (LivePasswordDialog) list.getChildFragmentManager().findFragmentByTag("LivePasswordDialog");
        waitFor(() -> dialog.getView() != null);
        EditText password = dialog.requireView().findViewById(R.id.et_password);
        TextView tip = dialog.requireView().findViewById(R.id.tv_input_tip);
        View sure = dialog.requireView().findViewById(R.id.tv_sure);
        Screen.tap(sure); // empty: the field's hint is the tip
        assertEquals(centre.getString(R.string.live_password_hint), tip.getText().toString());
        // A wrong password gets an error from the server: the tip shows the error text and no
        // record is written for user 1 and this live.
        password.setText("1111");
        Screen.tap(sure);
        waitFor(() -> tip.getText().toString().equals(centre.getString(R.string.live_password_error)));
        assertNull(db.liveWatchRecordDao().query("1", live.id));

        // With the right password the dialog closes and a record keyed by user "1" and the live id
        // keeps the password, and the detail page opens for content lt1.
        password.setText("8888");
        Screen.tap(sure);
        waitFor(() -> !dialog.isAdded());
        assertEquals("8888", db.liveWatchRecordDao().query("1", live.id).password);
        assertEquals("lt1", openStarted(LiveTrainDetailActivity.class).contentId);

        // asked no more: the next tap opens the live without the dialog
        row(list, 0).performClick();
        // The stored record is found for this user and live, so no password dialog is added.
        assertNull(list.getChildFragmentManager().findFragmentByTag("LivePasswordDialog"));
        assertEquals("lt1", openStarted(LiveTrainDetailActivity.class).contentId);
    }

    @Test
    public void anAnchorStartsThePushOfALiveFromTheTaskList() throws Exception {
        logInAs("1", "seed-session-1");
        // The task list is reached through its own route, not through the centre.
        ARouter.getInstance().build("/live_train/activity/LiveTaskActivity").navigation();
        LiveTaskActivity tasks = openStarted(LiveTaskActivity.class);
        LiveTaskListFragment list = (LiveTaskListFragment) tasks.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The anchor's task list holds two lives on the test backend.
        waitFor(() -> list.isAdded() && list.getAdapter().getItemCount() == 2);

        row(list, 0).performClick();
        LaunchLiveActivity launch = openStarted(LaunchLiveActivity.class);
        // The start time is shown through the live_begin_time_format string with the task's time
        // filled in.
        assertEquals(launch.getString(R.string.live_begin_time_format, "2026-12-14 09:00"), launch.binding.tvStartTime.getText().toString());
        Screen.tap(launch.binding.tvLauncherLive);
        AliLivePushActivity push = openStarted(AliLivePushActivity.class);
        // The push page receives its whole setup as one Parcelable LivePushSettingBean under
        // ALI_LIVE_PUSH_SETTING, built from the live lt1 and the logged-in user "1".
        LivePushSettingBean setting = push.getIntent().getExtras().getParcelable("ALI_LIVE_PUSH_SETTING");
        assertEquals("lt1", setting.id);
        assertEquals("rtmp://127.0.0.1/live/lt1", setting.pushStreamUrl);
        assertEquals("1", setting.reporterId);
        assertEquals("融媒体采编实务培训", setting.liveTitle);
        // The back control finishes the launch page.
        Screen.tap(launch.binding.ivBack);
        assertTrue(launch.isFinishing());
    }

    /** A personal-centre record page as the centre's links open it (its route with their extra), once its first page is in. */
    private static <T extends com.dravator.basic.core.base.BaseRecyclerViewActivity<?>> T openRecords(Class<T> type,
            String key, String value, int rows) throws Exception {
        // The route is built from the class's simple name, so each record page's route path has to
        // end in its class name. The extra mirrors the one the Mine tab's links pass.
        ARouter.getInstance().build("/live_train/activity/" + type.getSimpleName()).withString(key, value).navigation();
        T page = openStarted(type);
        // The wait counts data rows in the adapter and ignores any header.
        waitFor(() -> page.adapter.getData().size() == rows);
        return page;
    }

    /** The text of a view of a row (after the header, if any). */
    private static String text(com.dravator.basic.core.base.BaseRecyclerViewActivity<?> page, int row, int id) {
        // Record pages may use the module's recyclerView id or the base library's recycler_view
        // id, so both are tried in that order.
        RecyclerView recycler = page.findViewById(R.id.recyclerView);
        if (recycler == null) recycler = page.findViewById(com.dravator.basic.core.R.id.recycler_view);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        // The header count is added so that row 0 means the first data row, not the header.
        View item = recycler.findViewHolderForAdapterPosition(page.adapter.getHeaderLayoutCount() + row).itemView;
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static String header(com.dravator.basic.core.base.BaseRecyclerViewActivity<?> page) {
        // The header's first child is expected to be the TextView that holds the summary line.
        return ((TextView) page.adapter.getHeaderLayout().getChildAt(0)).getText().toString();
    }

    @Test
    public void myWatchRecordsShowTheTotalAndEachLiveWatched() throws Exception {
        logInAs("1", "seed-session-1");
        LiveTrainMineWatchRecordActivity page = openRecords(LiveTrainMineWatchRecordActivity.class, "watchCount", "1小时23分钟45秒", 1);
        // The header joins the watch_time_sum label and the value passed in, as "label: value".
        assertEquals(page.getString(R.string.watch_time_sum) + ": 1小时23分钟45秒", header(page));
        assertEquals("短视频拍摄公开课", text(page, 0, R.id.tv_title));
        assertEquals("1小时23分钟45秒", text(page, 0, R.id.tv_video_time));
        // the records fill the page under its title bar
        Screen.layOut(page.getWindow().getDecorView());
        // Adapter position 1 is the first record, because the header takes position 0.
        View record = ((RecyclerView) page.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView;
        int[] at = new int[2];
        record.getLocationInWindow(at);
        // A visible height and a bottom edge above 800 px show that the record sits near the top
        // of the window, under the title bar.
        assertTrue(record.getHeight() > 0 && at[1] + record.getHeight() < 800);
    }

    @Test
    public void mySignInRecordsShowTheCountAndEachSignIn() throws Exception {
        logInAs("1", "seed-session-1");
        LiveTrainMineSignInRecordActivity page = openRecords(LiveTrainMineSignInRecordActivity.class, "signCount", "1", 1);
        // The count passed in the extra is shown through the sign_in_count1 format.
        assertEquals(page.getString(R.string.sign_in_count1, "1"), header(page));
        assertEquals("2026-12-10 14:05", text(page, 0, R.id.tv_time));
    }

    @Test
    public void myQuestionsShowOnlyMineWithTheirLiveAndState() throws Exception {
        logInAs("1", "seed-session-1");
        // openRecords always puts one string extra, so an empty one is passed under the key
        // unused; the single row expected is user 1's own question.
        LiveTrainMineQuestionActivity page = openRecords(LiveTrainMineQuestionActivity.class, "unused", "", 1);
        assertEquals("竖屏视频用什么比例？", text(page, 0, R.id.tv_title));
        assertEquals("短视频拍摄公开课", text(page, 0, R.id.tv_video_title));
        assertEquals("已回复", text(page, 0, R.id.tv_status));
    }

    // The detail page signs in on entering (LiveTrainDetailTest), so its sign-in dialog shows the signed state: the
    // dialog's own clock and sign are tried in the training centre as host.
    private LiveTrainCenterActivity host() {
        // setup() runs the activity through create, start and resume. The intent has no H5 extras,
        // so the centre opens as a plain list and stays open as a host.
        return Robolectric.buildActivity(LiveTrainCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveTrainCenterActivity.class)).setup().get();
    }

    @Test
    public void dailySignInShowsTheClockThenSignsOnce() throws Exception {
        logInAs("1", "seed-session-1");
        LiveTrainCenterActivity host = host();
        // The live id is set before show, so the dialog signs against lt1.
        SignInDialog dialog = new SignInDialog();
        dialog.setLiveId("lt1");
        dialog.show(host.getSupportFragmentManager());
        // A visible tv_sign_in means the dialog opened in the unsigned state.
        waitFor(() -> dialog.getView() != null && dialog.requireView().findViewById(R.id.tv_sign_in).getVisibility() == View.VISIBLE);
        TextView clock = dialog.requireView().findViewById(R.id.tv_time);
        // The clock ticks from the looper, so the wait ends once it shows an HH:MM:SS time.
        waitFor(() -> clock.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));

        // the sign control with its word, tapped
        assertEquals(host.getString(R.string.action_sign), ((TextView) dialog.requireView().findViewById(R.id.tv_sign_in)).getText().toString());
        Screen.tap(dialog.requireView().findViewById(R.id.iv_sign));
        TextView state = dialog.requireView().findViewById(R.id.tv_sign_in_state);
        // After the sign the success view shows and the clock is hidden. The state text begins
        // with sign_in_time formatted with an empty argument, which is its fixed prefix.
        waitFor(() -> dialog.requireView().findViewById(R.id.tv_sign_suc).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, clock.getVisibility());
        assertEquals(true, state.getText().toString().startsWith(host.getString(R.string.sign_in_time, "")));

        // signed today, once (beside the seeded sign-in of another live): a new dialog shows the sign-in
        SignInDialog again = new SignInDialog();
        again.setLiveId("lt1");
        // The second dialog gets its own tag, so both can live in the same manager.
        again.show(host.getSupportFragmentManager(), "again");
        waitFor(() -> again.getView() != null && again.requireView().findViewById(R.id.tv_sign_suc).getVisibility() == View.VISIBLE);
        // The server holds two signs: the seeded one of another live and the one made above.
        // Opening the dialog again showed the signed state without adding a third.
        assertEquals(2, server.liveTrain().signs().size());
    }

    @Test
    public void aQuestionAskedOnALiveIsStoredAndListedInItsQAndATab() throws Exception {
        logInAs("1", "seed-session-1");
        // Content lt4 is opened with liveState 3, and its pager is expected to get two pages.
        ARouter.getInstance().build("/live_train/activity/LiveTrainDetailActivity").withString("contentId", "lt4").withInt("liveState", 3).navigation();
        LiveTrainDetailActivity page = openStarted(LiveTrainDetailActivity.class);
        androidx.viewpager.widget.ViewPager pager = page.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // The question icon opens SubmitQuestDialog in the activity's own manager under that tag.
        Screen.tap(page.findViewById(R.id.iv_put_questions));
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("SubmitQuestDialog") != null);
        SubmitQuestDialog ask = (SubmitQuestDialog) page.getSupportFragmentManager().findFragmentByTag("SubmitQuestDialog");
        waitFor(() -> ask.getView() != null);
        // titled, with a field across the dialog, its count under it and 提交 below
        View box = ask.requireView();
        assertEquals(page.getString(R.string.live_question), ((TextView) box.findViewById(R.id.tv_title)).getText().toString());
        EditText field = box.findViewById(R.id.et_quest);
        Screen.tap(field);
        // The field is wider than half the dialog, so it spans the dialog.
        assertTrue(field.getWidth() > box.getWidth() / 2);
        field.setText("能分享课件吗");
        // The counter shows typed characters against a limit of 200; the six Chinese characters
        // give 6/200.
        assertEquals("6/200", ((TextView) box.findViewById(R.id.tv_quest_word_num)).getText().toString());
        Screen.tap(box.findViewById(R.id.tv_submit_quest));
        waitFor(() -> !ask.isAdded());
        // The first question the server stored carries the typed text in problemInfo.
        assertEquals("能分享课件吗", server.liveTrain().questions().get(0).get("problemInfo").getAsString());

        // The magic indicator's first child is its CommonNavigator, and title 1 is the Q&A tab.
        Screen.tap((View) ((CommonNavigator) ((ViewGroup) page.findViewById(R.id.magic_indicator)).getChildAt(0)).getPagerTitleView(1));
        TrainQAListFragment qa = (TrainQAListFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        // Before the refresh the tab lists only the one question the backend already held.
        waitFor(() -> qa.isAdded() && qa.getAdapter().getItemCount() == 1);
        qa.onRefresh(qa.refreshLayout); // pulled down: the new question comes first
        waitFor(() -> qa.getAdapter().getItemCount() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        pager.computeScroll(); // the frame that ends the pager's scroll to the tab (the test host draws none)
        // a row shows the question, then its answer
        View answered = row(qa, 1);
        assertTrue(answered.findViewById(R.id.tv_ask).getBottom() <= answered.findViewById(R.id.tv_answer).getTop());
        View asked = row(qa, 0); // one with no answer ends with its question
        // The row's height equals the question's bottom edge plus the bottom padding, so nothing
        // is laid out below the question.
        assertEquals(asked.findViewById(R.id.tv_ask).getBottom() + asked.getPaddingBottom(), asked.getHeight());
        // its detail: who asked and when, the question, then its answer, or the note that it has none
        View detail = detail(qa, 1);
        assertEquals("回放能下载吗？", ((TextView) detail.findViewById(R.id.tv_quest)).getText().toString());
        assertEquals("不能下载。", ((TextView) detail.findViewById(R.id.tv_answer)).getText().toString());
        // The detail stacks the time, then the question, then the answer, from top to bottom.
        assertTrue(detail.findViewById(R.id.tv_quest_time).getBottom() < detail.findViewById(R.id.tv_quest).getTop()
                && detail.findViewById(R.id.tv_quest).getBottom() < detail.findViewById(R.id.tv_answer).getTop());
        // The detail hides its title view.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_title).getVisibility());
        // The first detail is closed before the next row is tapped.
        Screen.tap(detail.findViewById(R.id.iv_close));
        View unanswered = detail(qa, 0);
        TextView none = unanswered.findViewById(R.id.tv_answer_empty);
        // For the unanswered row the note is shown, is not empty, and sits below the question.
        assertTrue(none.isShown() && none.getText().length() > 0 && none.getTop() > unanswered.findViewById(R.id.tv_quest).getBottom());
    }

    /** The question detail that a tap on a Q&A row opens, laid out in its window. */
    private static View detail(TrainQAListFragment qa, int position) throws Exception {
        RecyclerView list = ((FragmentBaseRecyclerViewBinding) qa.getViewBinding()).recyclerView;
        list.requestLayout(); // row() laid the list out on its own: its window lays it out again
        // Idling the looper runs the layout requested above before the window is laid out.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Screen.layOut(list.getRootView());
        // The tap opens the detail dialog, which is found by tag in the fragment's child manager.
        Screen.tap(list.findViewHolderForAdapterPosition(position).itemView);
        // The dialog is looked up again on each call, because it does not exist until the tap has
        // been handled.
        java.util.function.Supplier<View> detail = () -> {
            QuestionDetailDialog dialog = (QuestionDetailDialog) qa.getChildFragmentManager().findFragmentByTag("QuestionDetailDialog");
            return dialog == null ? null : dialog.getView();
        };
        waitFor(() -> detail.get() != null && detail.get().isShown());
        // The dialog's own window is laid out, so the callers can compare the positions of its
        // views.
        Screen.layOut(detail.get().getRootView());
        return detail.get();
    }

    @Test
    public void fromH5TheLiveOpensBehindLoginAndABoundPhoneWithThePresetPassword() throws Exception {
        // The H5 extras ask the centre to open live lt1 straight away, with 8888 as its password.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTrainCenterActivity.class)
                .putExtra("KEY_IS_H5_OPEN_LIVE_DETAIL", true).putExtra("KEY_LIVE_ID", "lt1").putExtra("keyword", "8888");
        // No one is logged in yet, so the centre first starts the login page.
        LiveTrainCenterActivity centre = Robolectric.buildActivity(LiveTrainCenterActivity.class, intent).setup().get();
        // peekNextStartedActivity leaves the intent queued, so it suits the wait;
        // getNextStartedActivity then takes it.
        waitFor(() -> org.robolectric.Shadows.shadowOf(centre).peekNextStartedActivity() != null);
        Intent login = org.robolectric.Shadows.shadowOf(centre).getNextStartedActivity();
        assertEquals(com.dravator.basic.me.activity.LoginByPhoneActivity.class.getName(), login.getComponent().getClassName());

        // logged in without a phone: the phone is to be bound first
        logInAs("2", "seed-session-2");
        // receiveResult hands the centre an OK result for the login intent, as if the login page
        // had returned.
        org.robolectric.Shadows.shadowOf(centre).receiveResult(login, android.app.Activity.RESULT_OK, null);
        waitFor(() -> org.robolectric.Shadows.shadowOf(centre).peekNextStartedActivity() != null);
        Intent bind = org.robolectric.Shadows.shadowOf(centre).getNextStartedActivity();
        assertEquals(com.dravator.basic.me.activity.BindOrModifyPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // Nothing is stored until the phone is bound.
        assertNull(AppDataBase.getInstance(centre).liveWatchRecordDao().query("2", "lt1"));

        // phone bound: the preset password is checked and the live remembered
        com.dravator.basic.dao.model.response.user.UserInfoBean info = user.UserManager.getInstance().getUserInfo();
        // The phone is set on the user info, and the info is stored back so the centre sees a
        // bound phone when the bind result arrives.
        info.setPhone("13800000002");
        user.UserManager.getInstance().setUserInfo(info);
        org.robolectric.Shadows.shadowOf(centre).receiveResult(bind, android.app.Activity.RESULT_OK, null);
        // Once bound, the preset password is checked with the server and then stored for user 2
        // and live lt1.
        waitFor(() -> AppDataBase.getInstance(centre).liveWatchRecordDao().query("2", "lt1") != null);
        assertEquals("8888", AppDataBase.getInstance(centre).liveWatchRecordDao().query("2", "lt1").password);
    }
}
