package net.dravator.xiaoyu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.BackendTestBase;

import net.dravator.xiaoyu.ui.activity.XiaoYuVideoConferenceDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConferenceTest extends BackendTestBase {
    /** The detail screen as the list's navigation opens it: its route's extras carry the meeting id. */
    private XiaoYuVideoConferenceDetailActivity openDetail(String id) throws InterruptedException {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/xiaoyu/XiaoYuVideoConferenceDetailActivity")
                .withString("id", id).navigation();
        XiaoYuVideoConferenceDetailActivity detail = openStarted(XiaoYuVideoConferenceDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_title).length() > 0);
        return detail;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheMeetingWithItsMembers() throws Exception {
        XiaoYuVideoConferenceDetailActivity ended = openDetail("m1");
        assertEquals("周一例会", text(ended, R.id.tv_title));
        assertEquals("主持人：张三", text(ended, R.id.tv_name));
        assertEquals("参会人数：2/3", text(ended, R.id.tv_member_num));
        assertEquals(2, ((RecyclerView) ended.findViewById(R.id.rl_member_list)).getAdapter().getItemCount());
        assertEquals("2026-12-07 10:30", text(ended, R.id.tv_end_time));
        assertEquals("1:30:00", text(ended, R.id.tv_sum_time));
    }

    @Test
    public void cancelledMeetingEndsAtItsCancelTimeAndARunningOneAfterItsPlannedHours() throws Exception {
        XiaoYuVideoConferenceDetailActivity cancelled = openDetail("m2");
        assertEquals("2026-12-10 11:20", text(cancelled, R.id.tv_end_time));
        assertEquals(View.GONE, cancelled.findViewById(R.id.cv_sum_time).getVisibility());

        XiaoYuVideoConferenceDetailActivity running = openDetail("m3");
        assertEquals("2026-12-14 16:30", text(running, R.id.tv_end_time));
        assertEquals("1:30:00", text(running, R.id.tv_sum_time));
        assertEquals(View.VISIBLE, running.findViewById(R.id.cv_sum_time).getVisibility());
    }
}
