/*
 * Uses a four-state machine for one MediaPlayer. play(index) resets the player and prepares it
 * asynchronously, and the prepared callback starts the song only if the state is still PREPARING.
 * start registers the noisy-audio receiver and begins the progress loop; stopped undoes both and
 * tells listeners about a pause. init must run before any song starts, because start and stopped
 * use the context and handler that init sets. Listeners are always called over a copy of the list.
 */
package music;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import net.dravator.eedsrm.bean.MkMusicInfoBean;
import net.dravator.eedsrm.enums.MkPlayModeEnum;
import net.dravator.eedsrm.receiver.MkNoisyAudioStreamReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import player.OnPlayerEventListener;

/**
 * The module's music player: a queue of songs and one MediaPlayer for the playing one. Next and previous follow the
 * play mode; a finished song goes on to the next. While a song plays, unplugging the headphones pauses it.
 */
public final class MusicPlayerManager {
    /**
     * The noisy receiver is registered exactly while the state is PLAYING. start registers it, and
     * every way out of PLAYING (pause, stop, a new play, init) passes through stopped.
     */
    private static final int IDLE = 0, PREPARING = 1, PLAYING = 2, PAUSED = 3;
    private static final MusicPlayerManager INSTANCE = new MusicPlayerManager();
    private MediaPlayer player = new MediaPlayer();
    private final List<MkMusicInfoBean> musicList = new ArrayList<>();
    private final List<OnPlayerEventListener> listeners = new ArrayList<>();
    private final MkNoisyAudioStreamReceiver noisyReceiver = new MkNoisyAudioStreamReceiver();
    private final Random random = new Random();
    private MkPlayModeEnum playMode = MkPlayModeEnum.LOOP;
    private Context context;
    private Handler handler;
    /**
     * A value of -1 means no song is loaded, and getPlayMusic then returns null.
     */
    private int position = -1;
    private int state = IDLE;
    private final Runnable publish = new Runnable() {
        @Override
        public void run() {
            // While playing, the loop sends the current position in milliseconds every 300 ms on
            // the main thread. It ends itself once the state leaves PLAYING, and stopped also
            // removes it.
            if (state != PLAYING) return;
            // Iterating over a copy lets a listener add or remove listeners during its callback.
            for (OnPlayerEventListener listener : new ArrayList<>(listeners)) listener.onPublish(player.getCurrentPosition());
            handler.postDelayed(this, 300);
        }
    };

    public static MusicPlayerManager getInstance() {
        return INSTANCE;
    }

    /** Called by the music service when it is created: a new MediaPlayer for the queue, with no song loaded. */
    public void init(Context context) {
        // Stopping first tears down a playing song's receiver and progress loop using the old
        // context and handler. On the first call the state is IDLE, so the still-null context is
        // not touched.
        stop();
        this.context = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        position = -1;
        // The old player is released and replaced, and the three callbacks are set on the new one.
        player.release();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            // If stop ran while the song was loading, the state is IDLE here and the prepared song
            // does not start.
            if (state == PREPARING) start();
        });
        // A finished song moves on by the play mode: SINGLE replays it, and LOOP wraps from the
        // last song to the first.
        player.setOnCompletionListener(mp -> next());
        player.setOnBufferingUpdateListener((mp, percent) -> {
            for (OnPlayerEventListener listener : new ArrayList<>(listeners)) listener.onBufferingUpdate(percent);
        });
    }

    public void addOnPlayerEventListener(OnPlayerEventListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnPlayerEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    /** The queue itself: changes to it are the player's. */
    public List<MkMusicInfoBean> getMusicList() {
        return musicList;
    }

    public void removeMusic(int index) {
        musicList.remove(index);
        // Removing a song before the playing one shifts the position, so position 3 becomes 2
        // after removing index 1. Removing the playing song itself leaves the position on the song
        // that moved into its place, and the player is not changed.
        if (index < position) position--;
    }

    /** Queues the song (once) and plays it at once. */
    public void play(MkMusicInfoBean music) {
        int index = indexOf(music);
        if (index < 0) {
            musicList.add(music);
            index = musicList.size() - 1;
        }
        play(index);
    }

    /** Queues the song (once); it plays when nothing is loaded yet. */
    public void addMusic(MkMusicInfoBean music) {
        if (indexOf(music) < 0) musicList.add(music);
        // getPlayMusic is null when the position is -1 or past the end, so the song is played
        // then.
        if (getPlayMusic() == null) play(indexOf(music));
    }

    /** Plays the queue's song at the index; past either end it wraps round. */
    public void play(int index) {
        if (musicList.isEmpty()) return;
        // Wraps one step past either end: with 5 songs, -1 gives 4 and 5 gives 0.
        position = (index + musicList.size()) % musicList.size();
        MkMusicInfoBean music = musicList.get(position);
        try {
            // The old song's receiver and progress loop end before the reset, and listeners hear a
            // pause.
            if (state == PLAYING) stopped();
            player.reset();
            player.setDataSource(music.getUrl());
            player.prepareAsync();
            state = PREPARING;
        } catch (Exception e) {
            // If the data source fails, the state is IDLE, yet listeners still get onChange for
            // the song.
            state = IDLE;
        }
        for (OnPlayerEventListener listener : new ArrayList<>(listeners)) listener.onChange(music);
    }

    public void next() {
        play(followingIndex(1));
    }

    public void prev() {
        play(followingIndex(-1));
    }

    private int followingIndex(int step) {
        switch (playMode) {
            case SHUFFLE:
                // Shuffle may pick the same song again. An empty queue gives 0, and play then
                // returns at once.
                return musicList.isEmpty() ? 0 : random.nextInt(musicList.size());
            case SINGLE:
                // SINGLE repeats the same song for next, prev and completion alike.
                return position;
            case LOOP:
            default:
                return position + step;
        }
    }

    public void playPause() {
        if (state == PREPARING) {
            // A tap while the song is loading cancels the load instead of waiting for it.
            stop();
        } else if (state == PLAYING) {
            pause();
        } else if (state == PAUSED) {
            start();
        } else {
            // From IDLE, this plays the song at the current position again, or the first song when
            // the position is -1.
            play(Math.max(position, 0));
        }
    }

    private void start() {
        player.start();
        state = PLAYING;
        // Must stay paired with the unregister in stopped, because unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        context.registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        handler.post(publish);
        for (OnPlayerEventListener listener : new ArrayList<>(listeners)) listener.onPlayerStart();
    }

    public void pause() {
        if (state != PLAYING) return;
        player.pause();
        state = PAUSED;
        stopped();
    }

    public void stop() {
        if (state == IDLE) return;
        // Only a stop from PLAYING needs stopped; when paused, pause has already removed the
        // receiver and the loop.
        boolean playing = state == PLAYING;
        player.reset();
        state = IDLE;
        if (playing) stopped();
    }

    private void stopped() {
        context.unregisterReceiver(noisyReceiver);
        handler.removeCallbacks(publish);
        for (OnPlayerEventListener listener : new ArrayList<>(listeners)) listener.onPlayerPause();
    }

    /** The song at the play position, null when none is loaded. */
    public MkMusicInfoBean getPlayMusic() {
        // Also null when removals have left the position past the end of the queue.
        return position >= 0 && position < musicList.size() ? musicList.get(position) : null;
    }

    /**
     * init replaces this player, so a reference kept from before points to a released one.
     */
    public MediaPlayer getMediaPlayer() {
        return player;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public boolean isPreparing() {
        return state == PREPARING;
    }

    public MkPlayModeEnum getPlayMode() {
        return playMode;
    }

    public void setPlayMode(MkPlayModeEnum playMode) {
        this.playMode = playMode;
    }

    private int indexOf(MkMusicInfoBean music) {
        for (int i = 0; i < musicList.size(); i++) {
            // The same object, or a song with the same non-null id, counts as the same song.
            if (musicList.get(i) == music || (music.getId() != null && music.getId().equals(musicList.get(i).getId()))) return i;
        }
        return -1;
    }
}
