package music;

import android.app.Service;
import android.media.session.MediaSession;

/** The media session that lets the system's controls reach the music service. */
public final class MusicSessionHelper {
    private static final MusicSessionHelper INSTANCE = new MusicSessionHelper();
    private MediaSession session;

    public static MusicSessionHelper getInstance() {
        return INSTANCE;
    }

    public void init(Service service) {
        if (session != null) session.release();
        session = new MediaSession(service, "MkMusicService");
        session.setActive(true);
    }
}
