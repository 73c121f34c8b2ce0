/*
 * Drives the collaborative hub under Robolectric against the test backend, acting through Screen
 * taps and swipes. Each test logs in as user 1 and has CollaborativeServiceImp open the linkage
 * tab so the group login runs. It waits until the backend's group token for user 1 matches the one
 * XiaoYuManager holds, then builds CollaborativeLinkageActivity at the wanted tab. Results are
 * read back from laid-out RecyclerViews and from what the backend stored. Taps that follow one
 * another go through pause(), because the repeat-tap guard's stored time is only reset before each
 * test.
 */
package com.dravator.collaborative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.BackendTestBase;
import com.dravator.basic.Screen;
import com.dravator.collaborative.service.CollaborativeServiceImp;
import com.dravator.collaborative.ui.activity.CollaborativeLinkageActivity;
import com.dravator.collaborative.ui.activity.ContactSelectActivity;
import com.dravator.collaborative.ui.fragment.ContactListFragment;
import com.dravator.collaborative.ui.fragment.CollaborativeGroupFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import xiaoyu.XiaoYuManager;

/**
 * Extends BackendTestBase, which provides the server, logInAs, waitFor and openStarted used here.
 */
@RunWith(RobolectricTestRunner.class)
public class CollaborativeHubTest extends BackendTestBase {
    /**
     * Runs before every test, so a test's first tap is not measured against a time recorded in an
     * earlier test and dropped as a repeat.
     */
    @org.junit.Before
    public void forgetTheLastTap() {
        // The repeat-tap guard's time is process-wide, while the test host restarts the clock for every test.
        org.robolectric.util.ReflectionHelpers.setStaticField(bi.ClickGuard.class, "lastClick", 0L);
    }

    /** The hub at a tab, as openLinkageTab opens it after the group login. */
    private CollaborativeLinkageActivity openHub(int tab) throws Exception {
        // User 1 with a seeded session; the group login below needs a logged-in user.
        logInAs("1", "seed-session-1");
        CollaborativeServiceImp service = new CollaborativeServiceImp();
        // The service is given the application before openLinkageTab, as
        // CollaborativeServiceTest's service() does too.
        service.init(RuntimeEnvironment.getApplication());
        // The group login completes later, so the activity is built below rather than taken from
        // what this call starts.
        service.openLinkageTab(tab);
        // Checking for null first keeps equals off a token the backend has not issued yet.
        // Requiring equality means the hub's requests carry this login's token.
        waitFor(() -> server.groupToken("1") != null && server.groupToken("1").equals(XiaoYuManager.INSTANCE.getToken()));
        // The tab index goes in the "tabIndex" extra; the tests check getCurrentItem to confirm
        // the pager opens at that page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollaborativeLinkageActivity.class).putExtra("tabIndex", tab);
        // setup() takes the activity through create, start and resume, so its fragments exist
        // before page() looks for them.
        return Robolectric.buildActivity(CollaborativeLinkageActivity.class, intent).setup().get();
    }


    /**
     * Lays out the whole window first so the list has bound its rows. Only attached children are
     * read, so rows scrolled out of view are not counted.
     */
    private static List<String> names(RecyclerView list) {
        Screen.layOut(list.getRootView());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row is expected to hold tv_name; a row without it fails here with a
            // NullPointerException.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /**
     * Starts from a group list of two rows, pins the second so it moves to the top, removes it,
     * then leaves through the back button.
     */
    @Test
    public void groupConversationsStickTopFirstAndRemove() throws Exception {
        CollaborativeLinkageActivity hub = openHub(1);
        // The hub has four tabs, and openHub(1) lands on index 1, the group conversations.
        assertEquals(4, hub.getBinding().tabLayout.getTabCount());
        assertEquals(1, hub.getBinding().viewPager.getCurrentItem());
        RecyclerView list = page(hub, CollaborativeGroupFragment.class).recyclerView;
        // The rows come from the backend after layout, so the count is polled rather than read
        // once.
        waitFor(() -> names(list).size() == 2);
        // The second row's name is kept so the row can be followed after it moves.
        String second = names(list).get(1);

        Screen.swipe(list.getChildAt(1), -300); // a row's menu opens to the left
        Screen.tap(list.getChildAt(1).findViewById(R.id.tv_stick_top));
        // Pinning moves the row to index 0, and the same control's text switches to the unpin
        // wording.
        waitFor(() -> names(list).get(0).equals(second));
        assertEquals("取消置顶", ((TextView) list.getChildAt(0).findViewById(R.id.tv_stick_top)).getText().toString());

        // After the move the pinned row is child 0, so that child is swiped and removed.
        Screen.swipe(list.getChildAt(0), -300);
        Screen.tap(list.getChildAt(0).findViewById(R.id.tv_remove));
        waitFor(() -> names(list).size() == 1);
        // The row removed is the one pinned earlier, so only the first row remains.
        assertEquals(false, names(list).contains(second));
        // The title bar's left button finishes the hub.
        Screen.tap(hub.getTitleBar().getLeftBtn());
        assertTrue(hub.isFinishing());
    }

    /**
     * Organisation rows carry orgNameTv and person rows personNameTv. Each row gives whichever is
     * present, with organisation checked first, so one list holds both kinds of row by their
     * visible text.
     */
    private static List<String> rows(RecyclerView list) {
        Screen.layOut(list.getRootView());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView org = list.getChildAt(i).findViewById(R.id.orgNameTv);
            TextView person = list.getChildAt(i).findViewById(R.id.personNameTv);
            rows.add((org != null ? org : person).getText().toString());
        }
        return rows;
    }

    /** A user's pause, longer than the repeat-tap guard's. */
    private static void pause() {
        // Advancing the main looper's clock by one second also runs every task that comes due in
        // that second.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /**
     * Callers first wait until the row is listed; otherwise indexOf gives -1 and getChildAt
     * returns null.
     */
    private static void tap(RecyclerView list, String row) {
        pause();
        Screen.tap(list.getChildAt(rows(list).indexOf(row)));
    }

    /**
     * Idles the main looper so the dialog is showing. It then checks the dialog's content text
     * against the expected words and presses its confirm button. The ids come from the xiaoyu
     * module's R class.
     */
    private static void confirm(String text) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text, ((TextView) dialog.findViewById(net.dravator.xiaoyu.R.id.tvContent)).getText().toString());
        Screen.tap(dialog.findViewById(net.dravator.xiaoyu.R.id.sureTV));
    }

    /**
     * Returns the first fragment of the given type the hub's fragment manager holds, or null. A
     * null makes the caller's .recyclerView access throw.
     */
    private static <T> T page(CollaborativeLinkageActivity hub, Class<T> type) {
        for (androidx.fragment.app.Fragment fragment : hub.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    /**
     * Walks the organisation tree two levels down, checks the breadcrumb arrows, then starts a
     * group chat with one person and expects the creator to be added.
     */
    @Test
    public void orgTreeWithCrumbsThenStartAGroupWithOnePerson() throws Exception {
        CollaborativeLinkageActivity hub = openHub(1);
        // Tapping a tab's title switches the pager to that page.
        Screen.tap(hub.getBinding().tabLayout.getTitleView(2)); // 通讯录
        assertEquals(2, hub.getBinding().viewPager.getCurrentItem());
        // the tabs not chosen keep a title that reads on the white bar
        assertEquals(0xFF666666, hub.getBinding().tabLayout.getTitleView(1).getCurrentTextColor());
        RecyclerView list = page(hub, ContactListFragment.class).recyclerView;
        // The tree is fetched from the backend, so the top organisation row is awaited.
        waitFor(() -> rows(list).contains("新闻中心"));
        android.view.View org = list.getChildAt(rows(list).indexOf("新闻中心")); // one line: its icon, name and arrow
        android.view.View icon = org.findViewById(R.id.orgIv), arrow = org.findViewById(R.id.rightGrayIv);
        // The icon ends before the name, the name ends before the arrow, and the arrow starts
        // above the icon's bottom, so all three share one line. The manager checkbox stays hidden
        // in the hub.
        assertTrue(icon.getRight() <= org.findViewById(R.id.orgNameTv).getLeft() && org.findViewById(R.id.orgNameTv).getRight() < arrow.getLeft()
                && arrow.getTop() < icon.getBottom() && !org.findViewById(R.id.selectManagerCb).isShown());
        // Tapping an organisation replaces the list with its children.
        tap(list, "新闻中心");
        waitFor(() -> rows(list).contains("编辑部") && rows(list).contains("记者部"));
        tap(list, "编辑部");
        waitFor(() -> rows(list).contains("李四"));
        RecyclerView crumbs = hub.findViewById(R.id.stepRecyclerView);
        // One breadcrumb per level shown, three at this depth.
        assertEquals(3, crumbs.getAdapter().getItemCount());
        Screen.layOut(crumbs.getRootView()); // an arrow shows between the crumbs, none after the last
        for (int i = 0; i < 3; i++) {
            android.widget.ImageView crumbArrow = crumbs.getChildAt(i).findViewById(R.id.rightIv);
            // The arrow must be shown, have a drawable and a width for crumbs 0 and 1. For the
            // last crumb, index 2, the combined condition must be false.
            assertEquals(i < 2, crumbArrow.isShown() && crumbArrow.getDrawable() != null && crumbArrow.getWidth() > 0);
        }

        tap(list, "李四");
        // Tapping a person asks for confirmation before the group is created.
        confirm("向李四发起群聊");
        waitFor(() -> server.groupByName("张三、李四") != null);
        // The members are stored as a JSON array holding both the creator, user 1, and the person
        // tapped, user 2.
        assertEquals("[\"1\",\"2\"]", server.groupByName("张三、李四").get("members").toString());
        // Once the group is created the hub returns to the group conversations page.
        waitFor(() -> hub.getBinding().viewPager.getCurrentItem() == 1);
    }

    /**
     * Searches the contact picker, checks that the logged-in user cannot be unpicked, and edits
     * the picks in the picked-people dialog. With only oneself picked nothing is confirmed; a
     * second person allows the group.
     */
    @Test
    public void searchByNameAndAGroupChatNeedsTwoPeople() throws Exception {
        CollaborativeLinkageActivity hub = openHub(1);
        Screen.tap(page(hub, CollaborativeGroupFragment.class).getViewBinding().ivCreateGroup);
        // Idling lets the picker's start intent be recorded before openStarted builds it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ContactSelectActivity select = openStarted(ContactSelectActivity.class);
        RecyclerView list = select.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list).contains("新闻中心")); // the tree has come, so it can't overwrite the search
        ((TextView) select.findViewById(R.id.etSearch)).setText("张");
        // The search narrows the list to the one person row that matches.
        waitFor(() -> rows(list).equals(java.util.Collections.singletonList("张三")));
        Screen.tap(list.getChildAt(0).findViewById(R.id.selectPersonCb)); // oneself stays picked
        assertTrue(((android.widget.CheckBox) list.getChildAt(0).findViewById(R.id.selectPersonCb)).isChecked());
        // The count stays at one after the tap, so the earlier pick remains.
        assertEquals("已选择：1人", select.getBinding().tvSelectedCount.getText().toString());
        ((TextView) select.findViewById(R.id.etSearch)).setText("王");
        waitFor(() -> rows(list).equals(java.util.Collections.singletonList("王五")));
        android.view.View avatar = list.getChildAt(0).findViewById(R.id.personAvatarRCIv); // one line, the box at the right
        android.view.View name = list.getChildAt(0).findViewById(R.id.personNameTv);
        android.widget.CheckBox box = list.getChildAt(0).findViewById(R.id.selectPersonCb);
        // The name starts at or after the avatar's right edge and the box starts after the name,
        // all on the avatar's line.
        assertTrue(name.getLeft() >= avatar.getRight() && box.getLeft() > name.getRight() && box.getTop() < avatar.getBottom());
        // This tap follows the previous one closely, so a pause keeps the guard from dropping it.
        pause();
        Screen.tap(box); // a tap on the box picks as one on the row does
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(box.isChecked());
        assertEquals("已选择：2人", select.getBinding().tvSelectedCount.getText().toString());

        // the picked-people bar lists them; one taken off there counts no more
        Screen.tap(select.getBinding().selectedBar);
        // Idling shows the picked-people dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog picked = ShadowDialog.getLatestDialog();
        RecyclerView people = picked.findViewById(R.id.recycler);
        Screen.layOut(people.getRootView());
        // Child 1 is the second pick; deleting it lowers the dialog's count to one, and tv_sure
        // applies the change to the picker.
        Screen.tap(people.getChildAt(1).findViewById(R.id.iv_delete));
        assertEquals("已选择：1人", ((TextView) picked.findViewById(R.id.tv_select_count)).getText().toString());
        Screen.tap(picked.findViewById(R.id.tv_sure));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("已选择：1人", select.getBinding().tvSelectedCount.getText().toString());
        pause();
        Screen.tap(select.getBinding().btnConfirm); // only oneself is picked
        // The latest dialog is still the dismissed picked-people one, so no confirmation opened.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // The person is picked again through a row tap rather than the box.
        tap(list, "王五");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pause();
        Screen.tap(select.getBinding().btnConfirm);
        // The confirmation names both people.
        confirm("向张三、王五发起群聊");
        // The created group is named after both members, which shows the row tap picked the second
        // person.
        waitFor(() -> server.groupByName("张三、王五") != null);
    }
}
