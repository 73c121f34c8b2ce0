package net.dravator.eedsrm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.dravator.basic.BackendTestBase;

import net.dravator.eedsrm.service.MkMusicService;

import music.MusicPlayerManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The test host binds the module's screens to a real MkMusicService, as the system would. */
public abstract class MkTestBase extends BackendTestBase {
    protected MkMusicService service;

    @Before
    public void startMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        MusicPlayerManager.getInstance().getMusicList().clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(240_000, 0)); // every song plays 4 min
        service = Robolectric.setupService(MkMusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MkMusicService.class), service.onBind(null));
    }

    /** The player outlives the test's Application: stop it while that one still holds its receiver. */
    @After
    public void stopMusic() {
        MusicPlayerManager.getInstance().stop();
    }
}
