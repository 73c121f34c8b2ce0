/*
 * Drives MemberSettingActivity for topic g3 against the test backend. It logs in as user 2, who
 * leads the topic, adds user 1 through AddMemberActivity, then deletes him from the
 * own-organisation list. The settings screen's current fragment holds two MemberListFragments as
 * children: index 0 lists the own organisation and index 1 lists all members. After the add
 * screen's result is fed back, the title count and both lists reload from the backend.
 */
package com.dravator.collaborative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.BackendTestBase;
import com.dravator.basic.Screen;
import com.dravator.collaborative.service.CollaborativeServiceImp;
import com.dravator.collaborative.ui.activity.AddMemberActivity;
import com.dravator.collaborative.ui.activity.MemberSettingActivity;
import com.dravator.collaborative.ui.fragment.MemberListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import xiaoyu.XiaoYuManager;

@RunWith(RobolectricTestRunner.class)
public class MemberSettingTest extends BackendTestBase {
    /**
     * Each laid-out row's tv_name, in row order; rows not attached are not counted.
     */
    private static List<String> names(RecyclerView list) {
        Screen.layOut(list.getRootView());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** The own-organisation list (first) or the list of all members. */
    private static MemberListFragment page(MemberSettingActivity setting, boolean all) {
        // The child index picks the page: 1 for all members, 0 for the own organisation.
        return (MemberListFragment) setting.getCurrentFragment().getChildFragmentManager().getFragments().get(all ? 1 : 0);
    }

    private static RecyclerView list(MemberSettingActivity setting, boolean all) {
        return page(setting, all).recyclerView;
    }

    @Test
    public void leaderAddsAnOrgUserToTheTopicAndDeletesHim() throws Exception {
        // User 2 is the topic's leader.
        logInAs("2", "seed-session-2");
        new CollaborativeServiceImp().openLinkageTab(1);
        // An organisation id in XiaoYuManager shows the group login has finished.
        waitFor(() -> XiaoYuManager.INSTANCE.getOrgId() != null);
        // The topic chat opens its member settings with the topic's id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberSettingActivity.class).putExtra("KEY_ID", "g3");
        MemberSettingActivity setting = Robolectric.buildActivity(MemberSettingActivity.class, intent).setup().get();
        // The title counts the topic's members, two at first.
        waitFor(() -> "成员设置(2)".contentEquals(setting.titleBar.getTitleView().getText()));
        // The own-organisation list holds one member while the full list holds two.
        waitFor(() -> names(list(setting, false)).equals(List.of("李四")) && names(list(setting, true)).size() == 2);
        ImageView avatar = list(setting, false).getChildAt(0).findViewById(R.id.iv_image); // 本单位成员 show their avatar
        assertTrue(avatar.isShown() && avatar.getDrawable() != null);
        View member = list(setting, true).getChildAt(0); // all members: one a line, the avatar, then the name
        assertTrue(member.findViewById(R.id.iv_image).getRight() <= member.findViewById(R.id.tv_name).getLeft()
                && member.findViewById(R.id.tv_name).getTop() < member.findViewById(R.id.iv_image).getBottom());

        // Earlier starts are cleared so the add screen is the next one recorded.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertEquals("添加成员", setting.titleBar.getRightBtn().getContentDescription()); // the word under the placeholder
        Screen.tap(setting.titleBar.getRightBtn());
        // peek reads the start without removing it.
        Intent started = shadowOf(setting).peekNextStartedActivityForResult().intent;
        AddMemberActivity add = openStarted(AddMemberActivity.class);
        RecyclerView users = add.findViewById(R.id.recyclerView);
        // The user list loads from the backend.
        waitFor(() -> names(users).contains("张三"));
        View user = users.getChildAt(0); // one line: the box, the avatar, the name; the select-all box says so
        assertTrue(user.findViewById(R.id.check_box).getRight() <= user.findViewById(R.id.iv_image).getLeft()
                && user.findViewById(R.id.iv_image).getRight() <= user.findViewById(R.id.tv_name).getLeft()
                && user.findViewById(R.id.tv_name).getTop() < user.findViewById(R.id.iv_image).getBottom());
        assertEquals("全选", add.getBinding().checkBox.getText().toString());
        // The box is found by the row's name, not by position.
        Screen.tap(users.getChildAt(names(users).indexOf("张三")).findViewById(R.id.check_box));
        Screen.tap(add.getBinding().tvSure);
        waitFor(add::isFinishing);
        // User 1 is appended after the topic's existing members.
        assertEquals("[\"2\",\"3\",\"1\"]", server.group("g3").get("members").toString());

        // A RESULT_OK with no data makes the screen reload; the title shows three.
        shadowOf(setting).receiveResult(started, Activity.RESULT_OK, null);
        waitFor(() -> "成员设置(3)".contentEquals(setting.titleBar.getTitleView().getText()));
        RecyclerView own = list(setting, false);
        waitFor(() -> names(own).contains("张三"));
        View row = own.getChildAt(names(own).indexOf("张三"));
        int[] name = new int[2];
        row.findViewById(R.id.tv_name).getLocationInWindow(name);
        assertTrue(name[0] < 480); // the name lies in the row, not in its swipe menu
        Screen.swipe(row, -300); // the menu opens to the left
        // Deleting asks for confirmation in a DialogFragment kept by the own-organisation page's
        // child fragment manager.
        Screen.tap(row.findViewById(R.id.tv_delete));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) page(setting, false).getChildFragmentManager().findFragmentByTag("");
        Screen.tap(dialog.getDialog().findViewById(R.id.btn_confirm));
        waitFor(() -> names(own).equals(List.of("李四")));
        // The backend list is back to its first two members.
        assertEquals("[\"2\",\"3\"]", server.group("g3").get("members").toString());
        // The back button finishes the settings screen.
        Screen.tap(setting.titleBar.getLeftBtn());
        assertTrue(setting.isFinishing());
    }
}
