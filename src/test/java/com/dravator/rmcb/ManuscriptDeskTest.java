/*
 * Robolectric tests of the central manuscript library and the manuscript detail page, checked
 * against the backend in `server`. Both tests reach the library the same way: a one-channel picker
 * opened through its route, then a tap on that channel. The first test covers paging, a batch
 * submit of two picked rows and a search. The second filters by type, opens a detail page, recalls
 * the manuscript from its channel and rejects it with an opinion. Lists are re-measured at a fixed
 * size before each row lookup, and the waits advance the looper clock until a condition holds.
 */
package com.dravator.rmcb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.BackendTestBase;
import com.dravator.rmcb.work.activity.CentralManuscriptLibraryActivity;
import com.dravator.rmcb.work.activity.ChannelSelectActivity;
import com.dravator.rmcb.work.activity.ManuscriptDetailActivity;
import com.dravator.rmcb.work.network.response.ChannelBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ManuscriptDeskTest extends BackendTestBase {
    private static RecyclerView laidOut(android.app.Activity activity, int id) {
        View root = activity.getWindow().getDecorView();
        // Measures and lays out the whole window at an exact 1080 by 5000 size, so many rows are
        // bound and have view holders. It runs again on every call, so rows loaded after the last
        // call are picked up.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
        return activity.findViewById(id);
    }

    private static View row(android.app.Activity activity, int id, int position) {
        return laidOut(activity, id).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapText(ViewGroup group, String text) {
        // Clicks every TextView at any depth whose text equals the given string. A match inside a
        // container is clicked, and the walk goes on through the remaining children.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                child.performClick();
            } else if (child instanceof ViewGroup) tapText((ViewGroup) child, text);
        }
    }

    /** Lets the main looper's clock run (the refresh layout animates) until the condition holds. */
    private static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Runs up to 500 rounds. Each round sleeps 10 ms of real time, giving work off the main
        // thread time to finish, then advances the looper by 100 ms. That is a limit of about 5 s
        // of real time and 50 s of looper time. On timeout, the latest toast text is included in
        // the failure message.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertTrue("timed out " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    private CentralManuscriptLibraryActivity openLibrary() throws Exception {
        ArrayList<ChannelBean> channels = new ArrayList<>();
        channels.add(new ChannelBean(null, "ch1", 0, "新闻频道", null, null, 1));
        // The picker is opened without a bizType. Tapping its only channel is what leads to the
        // library here.
        ARouter.getInstance().build("/work/activity/ChannelSelectActivity").withParcelableArrayList("channelList", channels).navigation();
        ChannelSelectActivity picker = openStarted(ChannelSelectActivity.class);
        row(picker, R.id.recyclerView, 0).performClick();
        CentralManuscriptLibraryActivity library = openStarted(CentralManuscriptLibraryActivity.class);
        // The library is ready once its first page of 10 items is bound.
        until(() -> laidOut(library, R.id.recyclerView).getAdapter().getItemCount() == 10);
        return library;
    }

    @Test
    public void theLibraryListPagesSubmitsInBatchAndSearches() throws Exception {
        CentralManuscriptLibraryActivity library = openLibrary();
        RecyclerView list = laidOut(library, R.id.recyclerView);
        // The first row is manuscript 12. After the batch submit, manuscripts m12 and m10, at rows
        // 0 and 2, change state while m11 at row 1 does not.
        assertEquals("稿件12", ((TextView) row(library, R.id.recyclerView, 0).findViewById(R.id.titleTv)).getText().toString());
        ((refresh.PullRefreshLayout) library.findViewById(R.id.refreshLayout)).autoLoadMore();
        until(() -> list.getAdapter().getItemCount() == 12);

        row(library, R.id.recyclerView, 0).performLongClick();
        // The long press enters the batch mode, in which the operate bar is shown and row clicks
        // pick rows.
        assertEquals(View.VISIBLE, library.findViewById(R.id.operateLayout).getVisibility());
        row(library, R.id.recyclerView, 0).performClick();
        row(library, R.id.recyclerView, 2).performClick();
        library.findViewById(R.id.submitTv).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null);
        tapText((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // After the dialog is confirmed, the list reloads to its first page of 10 and the operate
        // bar hides again.
        until(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("1", server.manuscript("m12").get("state").getAsString());
        assertEquals("1", server.manuscript("m10").get("state").getAsString());
        assertEquals("0", server.manuscript("m11").get("state").getAsString());
        assertEquals(View.GONE, library.findViewById(R.id.operateLayout).getVisibility());

        EditText search = library.findViewById(R.id.searchEdt);
        search.setText("稿件11");
        // Calling onEditorAction with IME_ACTION_SEARCH stands for the keyboard's search key. Only
        // the typed title should remain.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        until(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theTypeFilterLeadsToTheDetailWhichRecallsItsOnlyChannelAndRejects() throws Exception {
        CentralManuscriptLibraryActivity library = openLibrary();
        // Type filter row 1 narrows the list to 3 manuscripts. Row 2 of those opens the detail of
        // manuscript m1.
        row(library, R.id.typeRecyclerView, 1).performClick();
        RecyclerView list = laidOut(library, R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 3);
        row(library, R.id.recyclerView, 2).performClick();
        ManuscriptDetailActivity detail = openStarted(ManuscriptDetailActivity.class);
        TextView title = detail.findViewById(R.id.titleTv);
        until(() -> "草原音频".contentEquals(title.getText()));
        assertEquals("审核节点：一审 > 终审", ((TextView) detail.findViewById(R.id.nodeTv)).getText().toString());

        // The title bar's right button opens a popup menu. The recall entry then asks for
        // confirmation before m1's channel list is emptied.
        detail.getTitleBar().getRightBtn().performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapText((ViewGroup) menu.getContentView(), "撤稿");
        Dialog confirm = ShadowDialog.getLatestDialog();
        tapText((ViewGroup) confirm.getWindow().getDecorView(), "确定");
        until(() -> server.manuscript("m1").getAsJsonArray("disChannels").size() == 0);

        detail.getTitleBar().getRightBtn().performClick();
        tapText((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "退回");
        // The reject entry opens a second popup, an InputPopupWindow. The opinion typed into it is
        // stored on the backend record, and the detail page finishes.
        PopupWindow reject = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) ((popup.InputPopupWindow) reject).getInputView()).setText("标题有误");
        tapText((ViewGroup) reject.getContentView(), "退回");
        until(detail::isFinishing);
        assertEquals("标题有误", server.manuscript("m1").get("opinion").getAsString());
    }
}
