package net.dravator.uisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ainemo.sdk.otf.NemoSDK;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.dao.model.response.xiaoyu.XiaoYuConferenceBean;

import net.dravator.xiaoyu.R;
import net.dravator.xiaoyu.ui.adapter.XiaoYuVideoConferenceListAdapter;
import net.dravator.xiaoyu.ui.fragment.XiaoYuVideoConferenceListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CallTest extends BackendTestBase {
    private XiaoYuVideoConferenceListFragment list;

    /** The conference list as its route hands it out, in a host screen, loaded. */
    private XiaoYuVideoConferenceListAdapter openList() throws InterruptedException {
        list = new XiaoYuVideoConferenceListFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        XiaoYuVideoConferenceListAdapter adapter = (XiaoYuVideoConferenceListAdapter) (Object) list.adapter;
        waitFor(() -> adapter.getData().size() > 0);
        return adapter;
    }

    private int positionOf(XiaoYuVideoConferenceListAdapter adapter, String id) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (id.equals(adapter.getData().get(i).getId())) return i;
        }
        throw new AssertionError("no meeting " + id);
    }

    /** Taps a child of a row as the user would (past the double-tap guard). */
    private void tap(XiaoYuVideoConferenceListAdapter adapter, String id, int childId) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        RecyclerView recycler = list.requireView().findViewById(R.id.recyclerView);
        int position = positionOf(adapter, id);
        recycler.scrollToPosition(position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(childId).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Joins m3 from the list and opens the call screen that the list started. */
    private ActivityController<XyCallActivity> joinRunningMeeting(XiaoYuVideoConferenceListAdapter adapter)
            throws InterruptedException {
        tap(adapter, "m3", R.id.tv_into_conference);
        waitFor(() -> NemoSDK.getInstance().inCalling());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(XyCallActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<XyCallActivity> call = Robolectric.buildActivity(XyCallActivity.class, intent).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return call;
    }

    /** The SDK and the double-tap guard are process-wide, while the test host restarts its clock per test. */
    @After
    public void leaveCall() throws Exception {
        NemoSDK.getInstance().hangup();
        java.lang.reflect.Field lastClick = bi.ClickGuard.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    @Test
    public void listShowsCurrentThenPastMeetingsUnderTheirTitles() throws Exception {
        XiaoYuVideoConferenceListAdapter adapter = openList();
        java.util.List<XiaoYuConferenceBean> data = adapter.getData();
        assertEquals(1, data.get(0).getItemType());
        int past = 0;
        while (data.get(past).getItemType() != 2) past++;
        for (int i = 1; i < past; i++) assertTrue(data.get(i).getState() < 2);
        for (int i = past + 1; i < data.size(); i++) assertTrue(data.get(i).getState() >= 2);
        assertEquals(6, data.size());
    }

    @Test
    public void joiningFromTheListConnectsTheCallAndLeavingQuitsTheMeeting() throws Exception {
        logInAs("1", "seed-session-1");
        XiaoYuVideoConferenceListAdapter adapter = openList();
        XyCallActivity call = joinRunningMeeting(adapter).get();
        assertTrue(server.meeting("m3").getAsJsonArray("joined").toString().contains("\"1\""));

        assertEquals(View.GONE, call.findViewById(R.id.view_call_detail).getVisibility());
        assertEquals("9001003", ((TextView) call.findViewById(R.id.tv_call_number)).getText().toString());
        assertEquals("正在讲话：无", ((TextView) call.findViewById(R.id.tv_speakers)).getText().toString());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BackgroundCallService.class.getName(), service.getComponent().getClassName());

        call.findViewById(R.id.drop_call).performClick();
        waitFor(call::isFinishing);
        waitFor(() -> server.meeting("m3").getAsJsonArray("joined").size() == 0);
        assertFalse(NemoSDK.getInstance().inCalling());
    }

    @Test
    public void inACallTheSameMeetingReopensTheCallScreenAndAnotherIsRefused() throws Exception {
        logInAs("1", "seed-session-1");
        XiaoYuVideoConferenceListAdapter adapter = openList();
        joinRunningMeeting(adapter);

        tap(adapter, "m3", R.id.tv_into_conference);
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(again);
        assertEquals(XyCallActivity.class.getName(), again.getComponent().getClassName());

        tap(adapter, "m4", R.id.tv_into_conference);
        assertEquals("正在进行音视频通话，请稍后尝试", toastText());
    }
}
