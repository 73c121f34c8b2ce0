package music;

import android.content.Context;
import android.media.MediaPlayer;

import net.dravator.eedsrm.bean.MkMusicInfoBean;

import java.util.ArrayList;
import java.util.List;

/** The module's music player: one MediaPlayer for the playing song. */
public final class MusicPlayerManager {
    private static final MusicPlayerManager INSTANCE = new MusicPlayerManager();
    private final MediaPlayer player = new MediaPlayer();
    private final List<MkMusicInfoBean> musicList = new ArrayList<>();
    private Context context;

    public static MusicPlayerManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The queue itself: changes to it are the player's. */
    public List<MkMusicInfoBean> getMusicList() {
        return musicList;
    }

    public void removeMusic(int index) {
        musicList.remove(index);
    }

    public void pause() {
        if (player.isPlaying()) player.pause();
    }

    public void stop() {
        player.reset();
    }
}
