package net.dravator.eedsrm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.dravator.eedsrm.activity.MkLiveActivity;
import net.studymongolian.mongollibrary.MongolEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import util.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class MkLiveTest extends MkTestBase {
    @Test
    public void liveRoomShowsChatCountsAndSendsAChatThatArrivesOverTheSocket() throws Exception {
        MkLiveActivity live = MkMediaTest.openFromTab(R.id.mRbLook, 3, "那达慕直播", MkLiveActivity.class);
        RecyclerView chat = live.findViewById(R.id.mk_recycler_chat);
        waitFor(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 1);
        assertEquals(2, ((RecyclerView) live.findViewById(R.id.mk_scene_recycler)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) live.findViewById(R.id.mk_menu_recycler)).getAdapter().getItemCount());
        TextView praise = live.findViewById(R.id.mk_praise_num), visits = live.findViewById(R.id.mk_visits_num);
        waitFor(() -> praise.getText().toString().equals("128"));
        waitFor(() -> visits.getText().toString().equals("1"));

        SpUtils.put(RuntimeEnvironment.getApplication(), "userID", "1");
        SpUtils.put(RuntimeEnvironment.getApplication(), "userName", "其其格");
        live.findViewById(R.id.mk_chat_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor(() -> ReflectionHelpers.getField(live, "token") != null);
        View pop = popup.getContentView();
        ((MongolEditText) pop.findViewById(R.id.mk_chat_edit)).setText("加油");
        pop.findViewById(R.id.mk_send).performClick();
        waitFor(() -> chat.getAdapter().getItemCount() == 2);
        assertEquals("其其格", server.mkLiveChat("7").get(1).getAsJsonObject().get("userName").getAsString());
        assertEquals("加油", server.mkLiveChat("7").get(1).getAsJsonObject().get("content").getAsString());
    }
}
