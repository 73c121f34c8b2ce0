/*
 * Robolectric tests of the channel picker that use no backend: a one-root, six-child tree is built
 * in memory and passed through the picker's route together with a bizType. With bizType 2 the root
 * cannot be picked, its more button opens a second picker one level down, only five picks are
 * kept, and confirming starts the manuscript info page with them. With bizType 1, tapping a
 * channel starts the central manuscript library for that channel.
 */
package com.dravator.rmcb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.Screen;
import com.dravator.rmcb.work.activity.CentralManuscriptLibraryActivity;
import com.dravator.rmcb.work.activity.ChannelSelectActivity;
import com.dravator.rmcb.work.activity.ManuscriptInfoActivity;
import com.dravator.rmcb.work.network.response.ChannelBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelSelectTest {
    private static ArrayList<ChannelBean> tree() {
        ArrayList<ChannelBean> children = new ArrayList<>();
        // Six children is one more than the picker keeps, so the sixth tap hits the limit.
        for (int i = 1; i <= 6; i++) children.add(new ChannelBean(null, "c" + i, 1, "子频道" + i, "root", null, 1));
        ArrayList<ChannelBean> roots = new ArrayList<>();
        roots.add(new ChannelBean(null, "root", 0, "总台", null, children, 1));
        return roots;
    }

    private static ChannelSelectActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(ChannelSelectActivity.class, intent).setup().get();
    }

    /** The picker as its route opens it, with its channel tree and business type. */
    private static ChannelSelectActivity openByRoute(int bizType) {
        ARouter.getInstance().build("/work/activity/ChannelSelectActivity").withInt("bizType", bizType)
                .withParcelableArrayList("channelList", tree()).navigation();
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void tap(ChannelSelectActivity page, int position, int childId) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The decor view is laid out before each lookup, because a row has no view holder until it
        // has been laid out and bound. A childId of 0 means the row itself is tapped.
        Screen.layOut(page.getWindow().getDecorView());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        Screen.tap(childId == 0 ? row : row.findViewById(childId));
    }

    @Test
    public void drillDownPickAtMostFiveAndGoOnToTheManuscriptInfo() {
        ChannelSelectActivity root = openByRoute(2);
        // Under bizType 2, tapping the root row only gives the "not selectable" toast and starts
        // nothing.
        tap(root, 0, 0);
        assertEquals("当前频道不可选", ShadowToast.getTextOfLatestToast());
        tap(root, 0, R.id.moreIv);

        // The more button starts a new picker instance for the root's children, and that intent is
        // taken from the root activity.
        ChannelSelectActivity level1 = open(shadowOf(root).getNextStartedActivity());
        RecyclerView steps = level1.findViewById(R.id.stepRecyclerView);
        assertEquals(View.VISIBLE, steps.getVisibility());
        // The step bar shows one entry, for the single level the test drilled down from.
        assertEquals(1, steps.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) tap(level1, i, 0);
        assertEquals("频道最多选择五个~", ShadowToast.getTextOfLatestToast());
        // The picks are read through a static method, not from the page. Six taps leave five picks
        // and the sixth is refused with a toast.
        assertEquals(5, ChannelSelectActivity.getCheckChannels().size());

        Screen.tap(level1.findViewById(R.id.confirmTv));
        Intent next = shadowOf(level1).getNextStartedActivity();
        assertEquals(ManuscriptInfoActivity.class.getName(), next.getComponent().getClassName());
        // Index 4 holds "c5", so the picks are kept in tap order and "c6" is the one dropped.
        assertEquals("c5", ((ChannelBean) ((List<?>) next.getSerializableExtra("channel")).get(4)).getId());
    }

    @Test
    public void theCentralLibraryPickerOpensTheLibraryOfTheTappedChannel() {
        ChannelSelectActivity root = openByRoute(1);
        // Under bizType 1, a tap on the root row itself starts the library at once and passes the
        // tapped channel as a serializable extra.
        tap(root, 0, 0);
        Intent next = shadowOf(root).getNextStartedActivity();
        assertEquals(CentralManuscriptLibraryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("总台", ((ChannelBean) next.getSerializableExtra("channel")).getName());
    }
}
