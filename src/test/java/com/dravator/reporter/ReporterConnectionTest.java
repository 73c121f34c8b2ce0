/*
 * Robolectric tests of the reporter connection records page and of the connection provider
 * service, checked against the backend in `server`. The page test covers the first page of 10
 * records plus a header, the status labels per row, loading a second page by dragging, deleting a
 * row, reloading on pause and resume, and joining from the header. The service test joins once
 * through the interface lookup, then again through the route path, and reads each outcome from the
 * toast text.
 */
package com.dravator.reporter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.Screen;
import com.dravator.basic.common.service.ReporterConnectService;
import com.dravator.reporter.ui.activity.ReporterConnectionActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReporterConnectionTest extends BackendTestBase {
    /**
     * Adapter positions count the header rows, so the data position is shifted by their number.
     * With one header, data row 1 is adapter position 2. findViewHolderForAdapterPosition returns
     * null for a row that has not been bound, which is why rows are only read after enough
     * children exist.
     */
    private static View row(ReporterConnectionActivity activity, int position) {
        RecyclerView list = activity.findViewById(com.dravator.basic.core.R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(position + activity.adapter.getHeaderLayoutCount()).itemView;
    }

    @Test
    public void recordsArePagedRefreshedOnResumeDeletedAndJoined() throws Exception {
        logInAs("1", "seed-session-1");
        ARouter.getInstance().build("/reporter/ReporterConnectionActivity").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Keeping the controller lets the test pause and resume the same page later. setup() runs
        // create, start and resume.
        ActivityController<ReporterConnectionActivity> controller =
                Robolectric.buildActivity(ReporterConnectionActivity.class, intent).setup();
        ReporterConnectionActivity records = controller.get();
        BaseQuickAdapter<Object, ?> adapter = records.adapter;
        waitFor(() -> adapter.getData().size() == 10);
        View header = adapter.getHeaderLayout().getChildAt(0);
        assertEquals(View.VISIBLE, header.getVisibility());

        // row labels by state: c2 not answered, c3 refused, c4 none
        waitFor(() -> ((RecyclerView) records.findViewById(com.dravator.basic.core.R.id.recycler_view)).getChildCount() > 4);
        assertEquals("未接听", ((TextView) row(records, 1).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("已拒绝", ((TextView) row(records, 2).findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.GONE, row(records, 3).findViewById(R.id.tv_status).getVisibility());

        RecyclerView list = records.findViewById(com.dravator.basic.core.R.id.recycler_view);
        // An upward drag of 600 pixels reaches the end of the list and triggers the second page,
        // which brings the total from 10 to 12.
        Screen.drag(list, 0, -600); // dragged to its end: page 2, and the list settles under the title bar
        waitFor(() -> adapter.getData().size() == 12);
        // One second of looper time lets the refresh layout finish its animation, back to the None
        // state and zero translation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RefreshState.None, records.refreshLayout.getState());
        assertEquals(0, list.getTranslationY(), 0);

        row(records, 1).findViewById(R.id.tv_delete).performClick();
        // Both conditions are needed: the backend record for "c2" is gone, and the list has shrunk
        // from 12 to 11.
        waitFor(() -> server.connection("c2") == null && adapter.getData().size() == 11);

        // Pausing and resuming reloads from the first page, so the list drops back to 10 rather
        // than keeping the 11 loaded so far.
        controller.pause().resume();
        waitFor(() -> adapter.getData().size() == 10);

        header.performClick();
        // The header joins "c1". The join is confirmed both by its connectionState becoming 2 on
        // the backend and by the toast.
        waitFor(() -> server.connection("c1").get("connectionState").getAsInt() == 2);
        waitFor(() -> "已加入连线".equals(toastText()));
    }

    @Test
    public void theProviderJoinsByTypeAndByPathAndAnEndedConnectionIsRefused() throws Exception {
        logInAs("1", "seed-session-1");
        ARouter.getInstance().navigation(ReporterConnectService.class)
                .joinConnection(RuntimeEnvironment.getApplication(), "c1", "room-1", "13800000001", "", true);
        waitFor(() -> server.connection("c1").get("connectionState").getAsInt() == 2);
        waitFor(() -> "已加入连线".equals(toastText()));

        // The same service fetched through its route path has to be cast, because navigation()
        // returns Object.
        ReporterConnectService byPath = (ReporterConnectService)
                ARouter.getInstance().build("/reporter_connect/service/ReporterConnectService").navigation();
        // Joining "c1" a second time, after the first join, gives a different toast. "c2" gives a
        // third one.
        byPath.joinConnection(RuntimeEnvironment.getApplication(), "c1", "room-1", "13800000001", "", true);
        waitFor(() -> "连线已结束".equals(toastText()));
        byPath.joinConnection(RuntimeEnvironment.getApplication(), "c2", "room-1", "13800000001", "", false);
        waitFor(() -> "连线不存在".equals(toastText()));
    }
}
