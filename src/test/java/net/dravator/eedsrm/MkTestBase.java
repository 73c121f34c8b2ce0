package net.dravator.eedsrm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.dravator.basic.BackendTestBase;

import net.dravator.eedsrm.service.MkMusicService;

import music.MusicPlayerManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The test host binds the module's screens to a real MkMusicService, as the system would. */
public abstract class MkTestBase extends BackendTestBase {
    protected MkMusicService service;

    @Before
    public void startMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        MusicPlayerManager.getInstance().getMusicList().clear();
        service = Robolectric.setupService(MkMusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MkMusicService.class), service.onBind(null));
    }
}
