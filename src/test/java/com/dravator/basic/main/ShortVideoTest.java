package com.dravator.basic.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravator.basic.core.widget.media.XYVerticalPlayer;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.main.activity.MainActivity;
import com.dravator.basic.main.shortvideo.ShortVideoListFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Set;

/** The short-video tab: a pull loads its channel's videos as vertical pages, and the first page plays. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest extends com.dravator.basic.BackendTestBase {
    private ShortVideoListFragment openTab() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(1);
        ShortVideoListFragment page = (ShortVideoListFragment) main.tabs.get(1);
        page.onRefresh(page.refreshLayout); // the user pulls the page down
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            XYVerticalPlayer player = page.getVideoPlayer(page.viewPager, 0, R.id.video_view);
            return player != null && player.isInPlayingState();
        });
        return page;
    }

    @Test
    public void theTabPlaysTheFirstVideoOfItsChannel() throws Exception {
        ShortVideoListFragment page = openTab();
        XYVerticalPlayer player = page.getVideoPlayer(page.viewPager, 0, R.id.video_view);
        assertEquals("v1", ((NewsItemBean) player.getTag()).getId());
        assertEquals(page.adapter.hashCode() + "v1", GSYVideoManager.instance().getPlayTag());
        assertTrue(page.adapter.getItemCount() >= 3);
    }

    @Test
    public void praiseAndItsCancelAreStoredAndShown() throws Exception {
        logInAs("1", "seed-session-1");
        ShortVideoListFragment page = openTab();
        TextView praise = ((View) page.getVideoPlayer(page.viewPager, 0, R.id.video_view).getParent()).findViewById(R.id.tv_praise);
        praise.performClick();
        waitFor(praise::isSelected);
        assertEquals("1", praise.getText().toString());
        assertEquals(Set.of("v1"), server.praises.get("1"));
        praise.performClick();
        waitFor(() -> !praise.isSelected());
        assertEquals("0", praise.getText().toString());
        assertTrue(server.praises.get("1").isEmpty());
    }

    @Test
    public void praiseWithoutLoginIsRefusedWithTheBackendsWord() throws Exception {
        ShortVideoListFragment page = openTab();
        ((View) page.getVideoPlayer(page.viewPager, 0, R.id.video_view).getParent()).findViewById(R.id.tv_praise).performClick();
        waitFor(() -> "请先登录".equals(toastText()));
        assertTrue(server.praises.isEmpty());
    }
}
