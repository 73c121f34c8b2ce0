/*
 * Robolectric tests for the video-conference detail screen and list, each opened through ARouter
 * paths the way the app opens them. openDetail sends a meeting id as a route extra, picks up the
 * started detail activity, and waits until its title is filled before returning it. The detail
 * tests read labelled fields, the member list's placement and the back button, and they cover a
 * known, an unknown, a cancelled and a running meeting. The password test shares the NemoSDK
 * singleton: it sets a host password first and clears it, along with any call, in a finally block,
 * so later tests start without either.
 */
package net.dravator.xiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ainemo.sdk.otf.NemoSDK;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.Screen;

import net.dravator.xiaoyu.ui.activity.XiaoYuVideoConferenceDetailActivity;
import net.dravator.xiaoyu.ui.adapter.XiaoYuVideoConferenceListAdapter;
import net.dravator.xiaoyu.ui.fragment.XiaoYuVideoConferenceListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConferenceTest extends BackendTestBase {
    /** The detail screen as the list's navigation opens it: its route's extras carry the meeting id. */
    private XiaoYuVideoConferenceDetailActivity openDetail(String id) throws InterruptedException {
        // Navigating and then taking the started activity means the id reaches the screen through
        // its intent extras, not by the test setting a field.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/xiaoyu/XiaoYuVideoConferenceDetailActivity")
                .withString("id", id).navigation();
        XiaoYuVideoConferenceDetailActivity detail = openStarted(XiaoYuVideoConferenceDetailActivity.class);
        // A non-empty title shows the meeting has loaded. For an id the backend doesn't know, the
        // title stays empty and this wait is never met, so the unknown-meeting test waits on the
        // server instead.
        waitFor(() -> text(detail, R.id.tv_title).length() > 0);
        return detail;
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheMeetingWithItsMembers() throws Exception {
        XiaoYuVideoConferenceDetailActivity ended = openDetail("m1");
        assertEquals("周一例会", text(ended, R.id.tv_title));
        assertEquals("主持人：张三", text(ended, R.id.tv_name));
        assertEquals("参会人数：2/3", text(ended, R.id.tv_member_num));
        assertEquals("2026-12-07 10:30", text(ended, R.id.tv_end_time));
        // The total duration reads as hours, minutes and seconds, so 1:30:00 is ninety minutes.
        assertEquals("1:30:00", text(ended, R.id.tv_sum_time));
        // the members listed under the times, in the window; the back control takes a finger's tap
        RecyclerView members = ended.findViewById(R.id.rl_member_list);
        // Without a layout pass the RecyclerView has no child rows and no positions, so the count
        // and location checks below would fail.
        Screen.layOut(ended.getWindow().getDecorView());
        assertEquals(3, members.getChildCount());
        for (int i = 0; i < 3; i++) {
            TextView row = (TextView) members.getChildAt(i);
            int[] at = new int[2];
            row.getLocationInWindow(at);
            // Each row must have a non-zero height, start below the bottom edge of the duration
            // card, and end within the first 800 pixels of the window.
            assertTrue(row.getHeight() > 0 && at[1] > ended.findViewById(R.id.cv_sum_time).getBottom() && at[1] + row.getHeight() <= 800);
            assertEquals(List.of("张三", "李四", "王五").get(i), row.getText().toString());
        }
        // Tapping the title bar's left button has to finish the activity.
        Screen.tap(ended.titleBar.getLeftBtn());
        assertTrue(ended.isFinishing());
    }

    @Test
    public void unknownMeetingLeavesTheFieldsEmptyWithNoLayerOverThem() throws Exception {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/xiaoyu/XiaoYuVideoConferenceDetailActivity")
                .withString("id", "m9").navigation();
        XiaoYuVideoConferenceDetailActivity unknown = openStarted(XiaoYuVideoConferenceDetailActivity.class);
        // The title never fills for this id, so the test waits until the server has nothing
        // pending and then checks that the fields stay empty.
        waitFor(() -> !server.busy());
        assertEquals("", text(unknown, R.id.tv_title));
        // A gone state view means no loading or empty layer covers the blank fields.
        assertEquals(View.GONE, unknown.stateView().getVisibility());
    }

    @Test
    public void cancelledMeetingEndsAtItsCancelTimeAndARunningOneAfterItsPlannedHours() throws Exception {
        XiaoYuVideoConferenceDetailActivity cancelled = openDetail("m2");
        // A cancelled meeting takes its cancel time as its end time and hides the duration card.
        assertEquals("2026-12-10 11:20", text(cancelled, R.id.tv_end_time));
        assertEquals(View.GONE, cancelled.findViewById(R.id.cv_sum_time).getVisibility());

        XiaoYuVideoConferenceDetailActivity running = openDetail("m3");
        // A running meeting shows an end time with its 1:30:00 duration, and the duration card
        // stays visible.
        assertEquals("2026-12-14 16:30", text(running, R.id.tv_end_time));
        assertEquals("1:30:00", text(running, R.id.tv_sum_time));
        assertEquals(View.VISIBLE, running.findViewById(R.id.cv_sum_time).getVisibility());
    }

    @Test
    public void aMeetingWithAPasswordAsksForItAndJoinsOnceTheRightOneIsTyped() throws Exception {
        // Joining needs a logged-in user, so the test logs in with a seeded session first.
        logInAs("1", "seed-session-1");
        // The password is set on the shared SDK singleton for meeting number 9001003, so the
        // finally block must clear it.
        NemoSDK.getInstance().hostSetsPassword("9001003", "123456");
        try {
            XiaoYuVideoConferenceListFragment list = (XiaoYuVideoConferenceListFragment) com.alibaba.android.arouter
                    .launcher.ARouter.getInstance().build("/xiaoyu/XiaoYuVideoConferenceListFragment").navigation();
            androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(
                    androidx.fragment.app.FragmentActivity.class).setup().get();
            // commitNow attaches the fragment right away, so its view and adapter exist for the
            // lines below.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
            XiaoYuVideoConferenceListAdapter adapter = (XiaoYuVideoConferenceListAdapter) (Object) list.adapter;
            waitFor(() -> adapter.getData().size() > 0);
            int m3 = 0;
            while (!"m3".equals(adapter.getData().get(m3).getId())) m3++;
            RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
            // View holders only exist after layout, so findViewHolderForAdapterPosition would
            // return null without this call.
            Screen.layOut(host.getWindow().getDecorView());
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
            Screen.tap(rows.findViewHolderForAdapterPosition(m3).itemView.findViewById(R.id.tv_into_conference));
            // Tapping join on a meeting with a password opens a dialog, which is the latest dialog
            // shown.
            waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);

            android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            type(asked, "000000");
            // After a wrong code the same dialog stays up, no call starts, and the field is
            // emptied for a second try.
            waitFor(asked::isShowing); // a wrong password asks again
            assertFalse(NemoSDK.getInstance().inCalling());
            assertEquals("", ((TextView) asked.findViewById(R.id.meeting_password)).getText().toString());
            type(asked, "123456");
            waitFor(() -> NemoSDK.getInstance().inCalling());
            // Once the call is up, the next activity the application started must be the call
            // screen.
            Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(net.dravator.uisdk.XyCallActivity.class.getName(), call.getComponent().getClassName());
        } finally {
            NemoSDK.getInstance().hostSetsPassword("9001003", null);
            NemoSDK.getInstance().hangup();
        }
    }

    /** Types into the dialog's focused field, key by key. */
    private static void type(android.app.Dialog dialog, String digits) {
        // The tap gives the password field focus, so the key events below reach it.
        Screen.tap(dialog.findViewById(R.id.meeting_password));
        for (char c : digits.toCharArray()) {
            // KEYCODE_0 to KEYCODE_9 are consecutive, so a digit's offset from '0' gives its key
            // code; for example '7' gives KEYCODE_0 + 7, which is KEYCODE_7.
            int code = android.view.KeyEvent.KEYCODE_0 + (c - '0');
            dialog.getWindow().getDecorView().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, code));
            dialog.getWindow().getDecorView().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, code));
        }
        // Running the main looper's queued work lets the dialog act on the typed code before the
        // caller checks the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}

