package music;

import android.content.Context;
import android.media.MediaPlayer;

/** The module's music player: one MediaPlayer for the playing song. */
public final class MusicPlayerManager {
    private static final MusicPlayerManager INSTANCE = new MusicPlayerManager();
    private final MediaPlayer player = new MediaPlayer();
    private Context context;

    public static MusicPlayerManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void pause() {
        if (player.isPlaying()) player.pause();
    }

    public void stop() {
        player.reset();
    }
}
