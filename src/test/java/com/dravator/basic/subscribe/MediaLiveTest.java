/*
 * Robolectric tests of a media's live list fragment against a test backend whose recorded push
 * addresses the tests inspect. Users are logged in by setting the user manager's info before the
 * fragment is created. A helper then clicks the first live and confirms the child dialog. The
 * owner gets a push address, while another media's user sees a message and the dialog closes.
 * Other tests check the cast state shown in a cell, paging by drags over extra seeded lives, and
 * the keyword route that lists all lives.
 */
package com.dravator.basic.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.subscribe.fragment.MediaLiveListFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import user.UserManager;

/** A media's lives (the owner asks for a suspended live's push address behind a confirm dialog); all lives by keyword. */
@RunWith(RobolectricTestRunner.class)
public class MediaLiveTest extends com.dravator.basic.BackendTestBase {
    /**
     * Attaches the fragment to a bare activity with commitNow so its view exists before return;
     * returns the same fragment so calls can be chained.
     */
    private static <T extends Fragment> T host(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Sets the logged-in user from JSON with a user id, a session value and a media id; the tests
     * vary the media id to log in as the media's own user or another one.
     */
    private static void logIn(String userId, String session, String mediaId) {
        UserManager.getInstance().setUserInfo(new Gson().fromJson("{\"userId\":\"" + userId + "\",\"us\":\"" + session
                + "\",\"mediaId\":\"" + mediaId + "\"}", UserInfoBean.class));
    }

    /**
     * Waits for two adapter rows, lays the list out by hand so view holders exist, clicks the
     * first live, waits for the confirm dialog and presses its confirm button.
     */
    private void confirmPushOfFirstLive(MediaLiveListFragment page) throws Exception {
        waitFor(() -> page.adapter.getItemCount() == 2);
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 1000, 2000);
        page.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick(); // 0 is the refresh header
        // The dialog is added to the page's child fragment manager, so it has appeared once that
        // manager holds any fragment.
        waitFor(() -> !page.getChildFragmentManager().getFragments().isEmpty());
        View dialog = page.getChildFragmentManager().getFragments().get(0).getView();
        assertNotNull(dialog);
        dialog.findViewById(com.dravator.basic.subscribe.R.id.tv_confirm).performClick();
    }

    @Test
    public void ownerGetsTheSuspendedLivesPushAddressAfterConfirming() throws Exception {
        logIn("1", "seed-session-1", "m1");
        MediaLiveListFragment page = host(MediaLiveListFragment.newInstance(1, "m1", "5", 0));
        confirmPushOfFirstLive(page);
        assertEquals("l1", ((NewsItemBean) page.adapter.getItems().get(0)).getId());
        // The backend records push requests by live id, so the owner's confirm must leave an entry
        // for l1.
        waitFor(() -> server.subscribe.pushUrls.containsKey("l1"));
    }

    /** The words of the first live's cell of a media's lives page, as laid out in the window. */
    private String firstCell(MediaLiveListFragment page) throws Exception {
        waitFor(() -> page.adapter.getItemCount() == 2);
        com.dravator.basic.Screen.layOut(page.requireView().getRootView());
        // Position 1 holds the first live, as in the push helper; the cell is a single TextView,
        // so its whole text is compared.
        return ((android.widget.TextView) page.recyclerView.findViewHolderForAdapterPosition(1).itemView).getText().toString();
    }

    @Test
    public void theCastStateShowsToTheMediasOwnUserAlone() throws Exception {
        logIn("1", "seed-session-1", "m1");
        // For the media's own user the cell shows the title and the cast state 3 on a second line;
        // user 3 has no media and sees the title alone.
        assertEquals("那达慕开幕式直播\n3", firstCell(host(MediaLiveListFragment.newInstance(0, "m1", "5", 0))));
        logInAs("3", "seed-session-3"); // a user with no media
        assertEquals("那达慕开幕式直播", firstCell(host(MediaLiveListFragment.newInstance(0, "m1", "5", 0))));
    }

    @Test
    public void anotherMediasUserIsRefusedAndTheDialogCloses() throws Exception {
        logIn("2", "seed-session-2", "m2");
        MediaLiveListFragment page = host(MediaLiveListFragment.newInstance(1, "m1", "5", 0));
        confirmPushOfFirstLive(page);
        // The refusal is shown as a toast, so waiting on its text also waits for the backend's
        // answer.
        waitFor(() -> "不是本媒体号的直播".equals(toastText()));
        // The dialog counts as closed if it has left the child manager or is no longer visible.
        assertTrue(page.getChildFragmentManager().getFragments().isEmpty() || !page.getChildFragmentManager().getFragments().get(0).isVisible());
        assertFalse(server.subscribe.pushUrls.containsKey("l1"));
    }

    @Test
    public void aMediasLivesThatFitTheWindowPageOnByDrags() throws Exception {
        // Reads the backend's private seed JSON by reflection and appends lives l4 to l25 for
        // media m1, giving more lives than the first page shows.
        com.google.gson.JsonArray lives = org.robolectric.util.ReflectionHelpers.<com.google.gson.JsonObject>getField(server.subscribe, "seed").getAsJsonArray("lives");
        for (int i = 4; i <= 25; i++) lives.add(com.google.gson.JsonParser.parseString("{\"id\":\"l" + i + "\",\"contentType\":5,\"title\":\"草原直播"
                + i + "\",\"mediaId\":\"m1\",\"mediaBean\":{\"id\":\"l" + i + "\",\"castState\":1}}"));
        MediaLiveListFragment page = host(MediaLiveListFragment.newInstance(0, "m1", "5", 0));
        // The first load fills the window and stops; waiting until the backend is idle keeps that
        // load apart from the drags that follow.
        waitFor(() -> page.adapter.getItemCount() == 10 && !server.busy()); // five rows of two and the footer fit
        com.dravator.basic.me.MePagesTest.dragUp(page, 24);
        assertEquals(24, page.adapter.getItemCount()); // each page once
    }

    @Test
    public void allLivesByKeyword() throws Exception {
        MediaLiveListFragment page = host((MediaLiveListFragment) ARouter.getInstance()
                .build("/subscribe/MediaLiveNewsListFragment").withString("keyword", "赛马").navigation());
        waitFor(() -> page.adapter.getItemCount() > 0);
        // Only one seeded live matches the keyword, so exactly one row shows.
        assertEquals(1, page.adapter.getItemCount());
        assertEquals("那达慕赛马直播", ((NewsItemBean) page.adapter.getItems().get(0)).getTitle());
    }
}
