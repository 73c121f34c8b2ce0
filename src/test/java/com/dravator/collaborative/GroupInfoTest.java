/*
 * Drives the group info screen, ChatGroupMessageActivity, for team g1 against the test backend.
 * confirm() presses the confirm button of the latest dialog without checking its words, and
 * laidOut() lays the window out and hands the list back so it can be chained. The grid's children
 * are the two members, then the add tile, then the remove tile. Each action is checked both on
 * screen and in the backend's stored group.
 */
package com.dravator.collaborative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.BackendTestBase;
import com.dravator.basic.Screen;
import com.dravator.collaborative.service.CollaborativeServiceImp;
import com.dravator.collaborative.ui.activity.ChatGroupMessageActivity;
import com.dravator.collaborative.ui.activity.ContactSelectActivity;
import com.dravator.collaborative.ui.activity.ModifyGroupNameActivity;
import com.dravator.collaborative.ui.activity.ModifyMemberActivity;
import com.netease.nimlib.sdk.team.model.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import xiaoyu.XiaoYuManager;

@RunWith(RobolectricTestRunner.class)
public class GroupInfoTest extends BackendTestBase {
    /**
     * Idling first lets the dialog appear before its button is looked up.
     */
    private static void confirm() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screen.tap(dialog.findViewById(net.dravator.xiaoyu.R.id.sureTV));
    }

    private static RecyclerView laidOut(RecyclerView list) {
        Screen.layOut(list.getRootView());
        return list;
    }

    @Test
    public void leaderRenamesRemovesAMemberAndQuits() throws Exception {
        logInAs("1", "seed-session-1");
        new CollaborativeServiceImp().openLinkageTab(1);
        // A login id in XiaoYuManager shows the group login has finished.
        waitFor(() -> XiaoYuManager.INSTANCE.getLoginId() != null);
        // The team chat opens the group's info with its team.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatGroupMessageActivity.class)
                .putExtra("KEY_DATA", new Team("g1", "编辑部工作群"));
        ChatGroupMessageActivity info = Robolectric.buildActivity(ChatGroupMessageActivity.class, intent).setup().get();
        RecyclerView grid = info.getBinding().recyclerView;
        waitFor(() -> laidOut(grid).getAdapter().getItemCount() == 4); // two members, the add and the remove tile

        // Tapping the group name opens the rename screen.
        Screen.tap(info.getBinding().tvGroupName);
        ModifyGroupNameActivity rename = openStarted(ModifyGroupNameActivity.class);
        assertTrue(rename.getBinding().ivCancel.getDrawable() != null); // the clear control shows, with its word
        assertEquals("清空", rename.getBinding().ivCancel.getContentDescription());
        // The rename screen's list stays hidden.
        assertTrue(!rename.getBinding().recyclerView.isShown());
        Screen.tap(rename.getBinding().ivCancel);
        // The clear control empties the field.
        assertEquals("", rename.getBinding().etGroupName.getText().toString());
        rename.getBinding().etGroupName.setText("编辑部");
        // The counter shows characters typed out of 30; the new name has 3.
        assertEquals("3/30", rename.getBinding().tvFontSize.getText().toString());
        Screen.tap(rename.getBinding().tvSure);
        confirm();
        waitFor(rename::isFinishing);
        // The backend stores the new name.
        assertEquals("编辑部", server.group("g1").get("name").getAsString());
        // The rename screen hands the new name back under MEMBER_GROUP_NAME.
        assertEquals("编辑部", shadowOf(rename).getResultIntent().getStringExtra("MEMBER_GROUP_NAME"));

        // Child 3 is the remove tile.
        Screen.tap(laidOut(grid).getChildAt(3));
        ModifyMemberActivity remove = openStarted(ModifyMemberActivity.class);
        RecyclerView members = laidOut(remove.getBinding().recyclerView);
        // the rename screen's field and clear control are not this screen's
        assertTrue(!remove.getBinding().etGroupName.isShown() && !remove.getBinding().ivCancel.isShown());
        // Child 1 is the second member; only the logged-in user is left.
        Screen.tap(members.getChildAt(1).findViewById(R.id.iv_delete));
        Screen.tap(remove.getBinding().tvSure);
        confirm();
        waitFor(remove::isFinishing);
        // Only user 1 remains in the group.
        assertEquals("[\"1\"]", server.group("g1").get("members").toString());

        // Quitting empties the member list.
        Screen.tap(info.getBinding().tvExitGroup);
        confirm();
        waitFor(info::isFinishing);
        assertEquals("[]", server.group("g1").get("members").toString());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        // The screen finishes with RESULT_OK and QUIT_GROUP set to true.
        assertTrue(shadowOf(info).getResultIntent().getBooleanExtra("QUIT_GROUP", false));
    }

    @Test
    public void addingNobodyFromThePickerLeavesTheGroupAsItWas() throws Exception {
        // This test opens no linkage tab before building the screen.
        logInAs("1", "seed-session-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatGroupMessageActivity.class)
                .putExtra("KEY_DATA", new Team("g1", "编辑部工作群"));
        ChatGroupMessageActivity info = Robolectric.buildActivity(ChatGroupMessageActivity.class, intent).setup().get();
        RecyclerView grid = info.getBinding().recyclerView;
        waitFor(() -> laidOut(grid).getAdapter().getItemCount() == 4);
        // The member list before the picker, compared at the end.
        String before = server.group("g1").get("members").toString();

        Screen.tap(laidOut(grid).getChildAt(2)); // the add tile; the picker comes with both members picked
        // The start intent is kept so the picker can be built from it and its result fed back.
        Intent sent = shadowOf(info).getNextStartedActivityForResult().intent;
        ContactSelectActivity pick = Robolectric.buildActivity(ContactSelectActivity.class, sent).setup().get();
        Screen.tap(pick.getBinding().selectedBar); // take both off in the picked-people bar
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog picked = ShadowDialog.getLatestDialog();
        RecyclerView people = laidOut(picked.findViewById(R.id.recycler));
        Screen.tap(people.getChildAt(0).findViewById(R.id.iv_delete));
        // After the first removal the other person moves to index 0, so the list is laid out again
        // before the second tap.
        Screen.tap(laidOut(people).getChildAt(0).findViewById(R.id.iv_delete));
        Screen.tap(picked.findViewById(R.id.tv_sure));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Both picks are removed, leaving zero.
        assertEquals("已选择：0人", pick.getBinding().tvSelectedCount.getText().toString());
        Screen.tap(pick.getBinding().btnConfirm);
        confirm();
        // Confirming with nobody picked still finishes the picker.
        assertTrue(pick.isFinishing());

        // Delivers the picker's result to the info screen as onActivityResult would.
        shadowOf(info).receiveResult(sent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!info.isFinishing());
        assertEquals(4, grid.getAdapter().getItemCount());
        // The members stored are unchanged.
        assertEquals(before, server.group("g1").get("members").toString());
    }
}
