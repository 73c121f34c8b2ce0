/*
 * Connects a platform MediaSession and the player singleton both ways. The session's callbacks
 * turn system play, pause, skip and stop requests into MusicPlayerManager calls. As a player event
 * listener, the class then publishes the matching PlaybackState back to the session. init builds
 * the session and only then registers the listener, so the event handlers never see a null
 * session.
 */
package music;

import android.app.Service;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;

import net.dravator.eedsrm.bean.MkMusicInfoBean;

import player.OnPlayerEventListener;

/** The media session that lets the system's controls (headset buttons, lock screen) reach the music player. */
public final class MusicSessionHelper implements OnPlayerEventListener {
    /**
     * Created eagerly at class load; every caller shares this one instance and so its one session.
     */
    private static final MusicSessionHelper INSTANCE = new MusicSessionHelper();
    private MediaSession session;

    public static MusicSessionHelper getInstance() {
        return INSTANCE;
    }

    public void init(Service service) {
        // A repeated init releases the old session first, so only one stays registered with the
        // system.
        if (session != null) session.release();
        session = new MediaSession(service, "MkMusicService");
        session.setCallback(new MediaSession.Callback() {
            @Override
            public void onPlay() {
                // Starts playback only when the player is neither playing nor preparing; in those
                // states a play request is ignored rather than passed to playPause.
                if (!MusicPlayerManager.getInstance().isPlaying() && !MusicPlayerManager.getInstance().isPreparing()) {
                    MusicPlayerManager.getInstance().playPause();
                }
            }

            @Override
            public void onPause() {
                MusicPlayerManager.getInstance().pause();
            }

            @Override
            public void onSkipToNext() {
                MusicPlayerManager.getInstance().next();
            }

            @Override
            public void onSkipToPrevious() {
                MusicPlayerManager.getInstance().prev();
            }

            @Override
            public void onStop() {
                MusicPlayerManager.getInstance().stop();
            }
        });
        // The session receives media buttons and transport controls only while it is active.
        session.setActive(true);
        MusicPlayerManager.getInstance().addOnPlayerEventListener(this);
    }

    /**
     * Each call builds a fresh state with an unknown position and speed 1, and the actions mask
     * advertises the same controls the callback handles.
     */
    private void setState(int state) {
        session.setPlaybackState(new PlaybackState.Builder().setState(state, PlaybackState.PLAYBACK_POSITION_UNKNOWN, 1)
                .setActions(PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SKIP_TO_PREVIOUS | PlaybackState.ACTION_STOP)
                .build());
    }

    @Override
    public void onChange(MkMusicInfoBean music) {
        // A new song reads as connecting while the player is preparing it, and as an error if
        // preparation has not started.
        setState(MusicPlayerManager.getInstance().isPreparing() ? PlaybackState.STATE_CONNECTING : PlaybackState.STATE_ERROR);
    }

    @Override
    public void onPlayerStart() {
        setState(PlaybackState.STATE_PLAYING);
    }

    @Override
    public void onPlayerPause() {
        setState(PlaybackState.STATE_PAUSED);
    }

    @Override
    public void onPublish(int progress) {
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }
}
