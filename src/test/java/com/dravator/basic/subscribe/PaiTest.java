/*
 * Drives the video-feed fragment against the test backend. Each test opens the fragment or the
 * activity that hosts it, waits for the backend's answers, taps or drags rows, then checks what
 * was started or shown. The static lastTap is shared by the tap helper across tests so that every
 * tap lands well after the previous one. Seeded users are logged in through UserManager with
 * different fields set, which walks the posting gate step by step and reaches the user's own list
 * for deletion. The paging test enlarges the backend's seed list before it opens the feed.
 */
package com.dravator.basic.subscribe;

import static com.dravator.basic.main.ServiceTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.Screen;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.me.activity.BindOrModifyPhoneActivity;
import com.dravator.basic.me.activity.LoginByPhoneActivity;
import com.dravator.basic.subscribe.activity.MediaShortVideoListActivity;
import com.dravator.basic.subscribe.activity.MyPaiListActivity;
import com.dravator.basic.subscribe.fragment.PaiFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import user.UserManager;

/** The user-video feed: all videos or my own, opening one; the posting gate; deleting own videos. */
@RunWith(RobolectricTestRunner.class)
public class PaiTest extends com.dravator.basic.BackendTestBase {
    /**
     * Builds the fragment through its router path with the given bundle (null gives the feed of
     * all videos) and attaches it to a fresh FragmentActivity's content view.
     */
    private static PaiFragment open(Bundle bundle) {
        PaiFragment page = (PaiFragment) ARouter.getInstance().build("/subscribe/PaiFragment").withBundle("bundle", bundle).navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow rather than commit, so the fragment's views and adapter already exist when
        // this returns and callers can wait on the adapter at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    private static void logIn(String json) {
        // Fields left out of the JSON stay unset on the bean, which is how the tests model a user
        // without a phone or without a media account.
        UserManager.getInstance().setUserInfo(new Gson().fromJson(json, UserInfoBean.class));
    }

    /**
     * Elapsed-realtime of the latest tap; static, so it keeps its value into the next test, whose
     * clock starts over.
     */
    private static long lastTap;

    /** Taps once the last tap (of any test: the clock starts over in each) is long past: quick repeats are dropped. */
    private static void tap(View view) {
        // Moves the main looper forward one day, plus the gap when the stored tap is ahead of the
        // current clock. For example, lastTap 5000 and clock 100 advances by a day plus 4900 ms,
        // so the new clock is exactly a day past lastTap. Idling also runs any posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1).plusMillis(Math.max(0, lastTap - SystemClock.elapsedRealtime())));
        lastTap = SystemClock.elapsedRealtime();
        view.performClick();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1000x2000 makes the RecyclerView bind holders without a real
        // window; the position must be among those bound by this layout, or the lookup returns
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String started() {
        // getNextStartedActivity consumes the intent it returns, so each call sees only activities
        // started since the previous call.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void allVideosOrMyOwnAndATapPlaysIt() throws Exception {
        PaiFragment all = open(null);
        waitFor(() -> all.adapter.getItemCount() == 3);
        // The second row is tapped, and the player must receive its adapter position, 1, as
        // mPosition.
        tap(row(all.recyclerView, 1));
        MediaShortVideoListActivity player = openStarted(MediaShortVideoListActivity.class);
        assertEquals(1, player.getIntent().getIntExtra("mPosition", -1));

        logIn("{\"userId\":\"1\",\"us\":\"seed-session-1\",\"mediaId\":\"m1\"}");
        // MyPaiListActivity hosts its own PaiFragment; user 1, who owns media m1, sees two of the
        // three seeded videos.
        MyPaiListActivity mine = Robolectric.buildActivity(MyPaiListActivity.class).setup().get();
        waitFor(() -> mine.fragment.adapter.getItemCount() == 2);
        assertNotNull(find(mine.fragment.recyclerView, "拍拍：牧场转场"));
    }

    /** A finger's drag on the list by dy px, then the answers it asked for; the list settles. */
    private void drag(PaiFragment page, int dy) throws InterruptedException {
        Screen.drag(page.recyclerView, 0, dy);
        // The first idle lets the scroll settle and any load-more request go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> !server.busy());
        // Waiting for the server is not enough on its own: this second idle runs the work the
        // answer posted to the main looper, so the adapter shows the new page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void dragsPageTheFeedToItsEndAndAPullDownStartsItOver() throws Exception {
        // Reads the subscribe backend's private seed through reflection and appends to the array
        // in place, so the server serves the added items.
        JsonArray pai = ((JsonObject) ReflectionHelpers.getField(server.subscribe, "seed")).getAsJsonArray("pai");
        for (int i = 4; i <= 28; i++) { // 28 videos: three pages, more than the window holds
            // deepCopy gives each added video its own object; otherwise setting the id would
            // change the first video too.
            JsonObject item = pai.get(0).getAsJsonObject().deepCopy();
            item.addProperty("id", "p" + i);
            pai.add(item);
        }
        PaiFragment page = open(null);
        // A first page holds 10 videos.
        waitFor(() -> page.adapter.getItemCount() == 10);
        for (int shown : new int[] {20, 28}) { // dragged to its end, the list asks the next page once and shows it
            // Up to 10 drags per page, stopping as soon as the target count is reached. The
            // assertion then catches both a page that never arrives and a page appended twice.
            for (int i = 0; i < 10 && page.adapter.getItemCount() < shown; i++) drag(page, -600);
            assertEquals(shown, page.adapter.getItemCount());
            // The refresh layout must be back to None, so no loading state lingers after a page.
            assertEquals(RefreshState.None, page.refreshLayout.getState());
        }
        drag(page, -600);
        // One more drag past the end: index 27 is the last of the 28 videos, so it is fully shown
        // and no further page was appended.
        assertEquals(27, ((androidx.recyclerview.widget.GridLayoutManager) page.recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition());

        while (page.recyclerView.canScrollVertically(-1)) drag(page, 600);
        drag(page, 400); // pulled down at the top: page 1 again, in place of the list
        // Back to 10 items means the pull-refresh replaced all 28 items rather than adding to
        // them.
        assertEquals(10, page.adapter.getItemCount());
        assertEquals(RefreshState.None, page.refreshLayout.getState());
        // Translation 0 shows the list sprang back from the pull.
        assertEquals(0, page.recyclerView.getTranslationY(), 0);
    }

    @Test
    public void postingAsksForLoginThenPhoneThenAMediaAccountBeforeThePicker() throws Exception {
        PaiFragment page = open(null);
        View entrance = page.entranceView;
        assertEquals(View.VISIBLE, entrance.getVisibility());
        tap(entrance);
        // With nobody logged in, the entrance leads to phone login.
        assertEquals(LoginByPhoneActivity.class.getName(), started());

        logIn("{\"userId\":\"2\",\"us\":\"seed-session-2\"}");
        tap(entrance);
        // Logged in but without a phone, the entrance leads to binding one.
        assertEquals(BindOrModifyPhoneActivity.class.getName(), started());

        logIn("{\"userId\":\"3\",\"us\":\"seed-session-3\",\"phone\":\"13800000003\"}");
        tap(entrance);
        // With a phone but no media id, a popup offers to apply for a media account.
        waitFor(() -> page.getPopupWindow() != null && page.getPopupWindow().isShowing());
        tap(find(page.getPopupWindow().getContentView(), "申请"));
        // Applying makes the backend assign media id pm3, after which a child fragment with the
        // capture choices appears.
        waitFor(() -> !page.getChildFragmentManager().getFragments().isEmpty());
        assertEquals("pm3", UserManager.getInstance().getMediaId());
        // The first child fragment's capture option starts the camera for a result.
        tap(find(page.getChildFragmentManager().getFragments().get(0).getView(), "拍摄视频"));
        Intent camera = shadowOf(page.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        assertEquals(60, camera.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
    }

    @Test
    public void managingMyVideosDeletesTheMarkedOnes() throws Exception {
        logIn("{\"userId\":\"1\",\"us\":\"seed-session-1\",\"mediaId\":\"m1\",\"phone\":\"13800000001\"}");
        MyPaiListActivity mine = Robolectric.buildActivity(MyPaiListActivity.class).setup().get();
        PaiFragment page = mine.fragment;
        waitFor(() -> page.adapter.getItemCount() == 2);
        // Manage switches the list into selection; then the select mark on row 0 is tapped, delete
        // is tapped, and the dialog is confirmed.
        tap(mine.findViewById(R.id.tv_manage));
        tap(row(page.recyclerView, 0).findViewById(R.id.iv_pai_select));
        tap(mine.findViewById(R.id.tv_delete));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor(() -> page.adapter.getItemCount() == 1);
        // The manage button showing its idle label again means selection mode ended after the
        // delete.
        assertEquals("管理", ((android.widget.TextView) mine.findViewById(R.id.tv_manage)).getText().toString());
        // A new activity loads the list from the backend again, proving the delete reached the
        // server; only p2 remains.
        PaiFragment again = Robolectric.buildActivity(MyPaiListActivity.class).setup().get().fragment;
        waitFor(() -> again.adapter.getItemCount() > 0);
        assertEquals("p2", again.adapter.getItems().get(0).getId());
        assertEquals(1, again.adapter.getItemCount());
    }
}
