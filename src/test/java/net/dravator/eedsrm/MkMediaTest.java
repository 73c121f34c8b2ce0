package net.dravator.eedsrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import net.dravator.eedsrm.activity.MkRadioDetailsActivity;
import net.dravator.eedsrm.activity.MkVideoDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import util.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class MkMediaTest extends MkTestBase {
    @Before
    public void mediaPlays() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shared player plays url. */
    static void assertPlaying(String url) {
        assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                shadowOf(GSYVideoManager.instance().getPlayer().getMediaPlayer()).getDataSource());
        assertTrue(GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying());
    }

    /** The text the last share handed to the system chooser. */
    static String sharedText() {
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    private static Intent detailsIntent(Class<?> screen, String dataId, String url) {
        // as the likes, collects and history lists open an item
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("dataId", dataId).putExtra("dataUrl", url)
                .putExtra("dataTitle", "那达慕").putExtra("coverUrl", "");
    }

    @Test
    public void videoItemPlaysAndIsLikedCollectedCommentedAndShared() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), "userID", "1");
        MkVideoDetailsActivity video = Robolectric.buildActivity(MkVideoDetailsActivity.class,
                detailsIntent(MkVideoDetailsActivity.class, "402", "http://127.0.0.1/v402.mp4")).setup().get();
        idle();
        assertPlaying("http://127.0.0.1/v402.mp4");
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, video.videoPlayer.getCurrentState());

        video.findViewById(R.id.mk_relative_like).performClick();
        waitFor(() -> video.isLike);
        assertTrue(server.mkOperation("1", "402", 1));
        video.findViewById(R.id.mk_relative_like).performClick();
        waitFor(() -> !video.isLike);
        assertFalse(server.mkOperation("1", "402", 1));
        video.findViewById(R.id.mk_relative_collect).performClick();
        waitFor(() -> video.isCollect);
        assertTrue(server.mkOperation("1", "402", 2));

        video.findViewById(R.id.mk_input_comment).performClick();
        waitFor(() -> video.popupWindow != null && video.popupWindow.isShowing());
        video.popupView.findViewById(R.id.mk_flower_one_btn).performClick();
        video.popupView.findViewById(R.id.mk_coffee_btn).performClick();
        video.popupView.findViewById(R.id.send_btn).performClick();
        waitFor(() -> !video.popupWindow.isShowing());
        video.findViewById(R.id.mk_relative_comment).performClick();
        waitFor(() -> video.commentAdapter != null);
        assertEquals("13", video.comments.get(0).getCommentContent());

        video.findViewById(R.id.mk_relative_share).performClick();
        assertEquals("那达慕 https://portal.example/member/getDetails?id=402&type=3", sharedText());
    }

    @Test
    public void audioItemPlaysWithItsCoverAndIsCollected() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), "userID", "1");
        MkRadioDetailsActivity radio = Robolectric.buildActivity(MkRadioDetailsActivity.class,
                detailsIntent(MkRadioDetailsActivity.class, "302", "http://127.0.0.1/a302.mp3")).setup().get();
        idle();
        assertPlaying("http://127.0.0.1/a302.mp3");
        radio.findViewById(R.id.mk_relative_collect).performClick();
        waitFor(() -> radio.collected);
        assertTrue(server.mkOperation("1", "302", 2));
        radio.findViewById(R.id.mk_relative_share).performClick();
        assertTrue(sharedText().endsWith("id=302&type=2"));
    }

    @Test
    public void withoutLoginNothingIsLikedOrCommented() throws Exception {
        MkVideoDetailsActivity video = Robolectric.buildActivity(MkVideoDetailsActivity.class,
                detailsIntent(MkVideoDetailsActivity.class, "402", "http://127.0.0.1/v402.mp4")).setup().get();
        video.findViewById(R.id.mk_relative_like).performClick();
        video.findViewById(R.id.mk_input_comment).performClick();
        idle();
        assertEquals(video.getString(R.string.mk_login_hint_toast), toastText());
        assertTrue(video.popupWindow == null);
        assertFalse(server.mkOperation("", "402", 1));
    }
}
