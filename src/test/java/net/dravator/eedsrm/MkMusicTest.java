/*
 * Tests the shared MusicPlayerManager together with the MkMusicService that MkTestBase binds: the
 * playback notification and its actions, the player screen opened from it, lyric tracking, the
 * pause on noisy audio, play-mode navigation and error reporting to the media session. `song`
 * builds songs whose URLs the shadow media player never fetches; MkTestBase's media info gives
 * every one a 240-second length. `notification` reads the notification posted under id 0x111, and
 * gives null once it is cancelled.
 */
package net.dravator.eedsrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Looper;

import net.dravator.eedsrm.activity.MkMusicActivity;
import net.dravator.eedsrm.bean.MkMusicInfoBean;
import net.dravator.eedsrm.enums.MkPlayModeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;

import fragment.PlayerFragment;
import music.MusicPlayerManager;
import music.MusicSessionHelper;

@RunWith(RobolectricTestRunner.class)
public class MkMusicTest extends MkTestBase {
    private final MusicPlayerManager player = MusicPlayerManager.getInstance();

    /**
     * Lyric lines start at 0, 2.5 and 5 seconds; the position checks below depend on these times.
     */
    static MkMusicInfoBean song(String id, String name) {
        MkMusicInfoBean song = new MkMusicInfoBean();
        song.setId(id);
        song.setName(name);
        song.setSingerName("歌手");
        song.setUrl("http://127.0.0.1:9/" + id + ".mp3");
        song.setLrc("[00:00.00]第一行\n[00:02.50]第二行\n[00:05.00]第三行");
        return song;
    }

    private static Notification notification() {
        // 0x111 is the id the tests expect the service to post its playback notification under.
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(0x111);
    }

    @Test
    public void theNotificationOpensThePlayerWhoseLyricFollowsThePosition() {
        player.play(song("7", "草原"));
        // Idling completes the shadow player's preparation and posts the notification.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertEquals("草原", shadowOf(notification()).getContentTitle().toString());

        // The saved intent of the content PendingIntent is what a tap on the notification would
        // start.
        Intent open = shadowOf(notification().contentIntent).getSavedIntent();
        MkMusicActivity activity = Robolectric.buildActivity(MkMusicActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PlayerFragment fragment = activity.musicFragment;
        assertEquals("草原", fragment.nameText.getText().toString());

        // At 3000 ms the current line is the one at 2.5 s, because the next starts at 5 s, hence
        // index 1.
        shadowOf(player.getMediaPlayer()).setCurrentPosition(3_000);
        // The lyric view picks its current line while drawing, so it is drawn onto a throwaway
        // bitmap.
        fragment.lrcView.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        assertEquals(1, fragment.lrcView.currentIndex);

        fragment.playButton.performClick();
        assertFalse(player.isPlaying());
        // After a pause the button shows the word for what the next tap does.
        assertEquals(activity.getString(R.string.mk_music_play), fragment.playButton.getText().toString());
    }

    @Test
    public void theNotificationActionStopsTheMusicAndUnpluggedHeadphonesPauseIt() {
        player.play(song("7", "草原"));
        shadowOf(Looper.getMainLooper()).idle();
        // The system sends this broadcast when headphones are unplugged; the player pauses on it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());

        player.playPause();
        assertTrue(player.isPlaying());
        // The first notification action stops playback; its saved intent goes straight to the
        // service's onStartCommand.
        Intent stop = shadowOf(notification().actions[0].actionIntent).getSavedIntent();
        service.onStartCommand(stop, 0, 1);
        assertFalse(player.isPlaying());
        // Stopping also cancels the notification.
        assertNull(notification());
    }

    @Test
    public void nextAndPreviousFollowThePlayMode() {
        // The first song added becomes the current one.
        for (String id : new String[] {"1", "2", "3"}) player.addMusic(song(id, "歌" + id));
        assertEquals("1", player.getPlayMusic().getId());
        // From the first song, previous wraps round to the last one, and next from the last wraps
        // back to the first.
        player.prev();
        assertEquals("3", player.getPlayMusic().getId());
        player.next();
        assertEquals("1", player.getPlayMusic().getId());
        // In SINGLE mode, neither next nor a finished song leaves song "1".
        player.setPlayMode(MkPlayModeEnum.SINGLE);
        player.next();
        assertEquals("1", player.getPlayMusic().getId());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(player.getMediaPlayer()).invokeCompletionListener(); // a song ends
        assertEquals("1", player.getPlayMusic().getId());
        // MkTestBase resets the queue but not the mode, so the default is put back for later tests
        // on the singleton.
        player.setPlayMode(MkPlayModeEnum.LOOP);
    }

    @Test
    public void aSongThatCannotBeLoadedShowsAnErrorToTheSystemControls() throws Exception {
        MkMusicInfoBean song = song("9", "坏歌");
        // Makes setting this data source throw, so the song fails to load.
        ShadowMediaPlayer.addException(DataSource.toDataSource(song.getUrl()), new IOException("no such song"));
        player.play(song);
        // Both fields are private: the helper's MediaSession, and the state that the session last
        // set.
        Field session = MusicSessionHelper.class.getDeclaredField("session"), state = MediaSession.class.getDeclaredField("mPlaybackState");
        session.setAccessible(true);
        state.setAccessible(true); // the state the session last gave the system
        assertEquals(PlaybackState.STATE_ERROR, ((PlaybackState) state.get(session.get(MusicSessionHelper.getInstance()))).getState());
    }
}
