/*
 * Binds the player screen to the MusicPlayerManager singleton. The buttons call it, and the
 * fragment listens to it from onCreateView until onDestroyView. onChange fills the name, singer,
 * cover and lyrics for a new song. It then syncs the play button through onPlayerPause, which
 * reads the manager's real state. Progress and buffering events are ignored.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.bean.MkMusicInfoBean;
import net.dravator.eedsrm.enums.MkPlayModeEnum;
import net.dravator.eedsrm.view.MkLrcView;

import music.MusicPlayerManager;
import player.OnPlayerEventListener;

/** The music player: the playing song's cover, name and scrolling lyrics, play/pause, previous, next and play mode. */
public class PlayerFragment extends Fragment implements OnPlayerEventListener {
    /**
     * Indexed by getPlayMode().getCode(), so its order must follow the enum's codes; any code past
     * index 2 would be out of range.
     */
    private static final int[] MODE_NAMES = {R.string.mk_mode_loop, R.string.mk_mode_shuffle, R.string.mk_mode_single};
    public TextView nameText;
    public TextView singerText;
    public ImageView cover;
    public MkLrcView lrcView;
    public TextView playButton;
    public TextView modeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mk_fragment_player, container, false);
        nameText = view.findViewById(R.id.mk_song_name);
        singerText = view.findViewById(R.id.mk_singer_name);
        cover = view.findViewById(R.id.mk_song_cover);
        lrcView = view.findViewById(R.id.mk_lrc_view);
        playButton = view.findViewById(R.id.mk_music_start);
        modeButton = view.findViewById(R.id.mk_play_mode);
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        playButton.setOnClickListener(v -> manager.playPause());
        view.findViewById(R.id.mk_music_prev).setOnClickListener(v -> manager.prev());
        view.findViewById(R.id.mk_music_next).setOnClickListener(v -> manager.next());
        modeButton.setOnClickListener(v -> {
            // Requests the mode whose code is one higher. The label below is read back from the
            // manager, so it shows the mode actually set.
            manager.setPlayMode(MkPlayModeEnum.fromCode(manager.getPlayMode().getCode() + 1));
            modeButton.setText(MODE_NAMES[manager.getPlayMode().getCode()]);
        });
        // Set at creation, so the label is right before any tap.
        modeButton.setText(MODE_NAMES[manager.getPlayMode().getCode()]);
        // Added here and removed in onDestroyView, so the listener is held only while these views
        // exist.
        manager.addOnPlayerEventListener(this);
        // Fills the screen from the current song at once; a null song leaves the inflated texts.
        onChange(manager.getPlayMusic());
        return view;
    }

    @Override
    public void onDestroyView() {
        MusicPlayerManager.getInstance().removeOnPlayerEventListener(this);
        super.onDestroyView();
    }

    @Override
    public void onChange(MkMusicInfoBean music) {
        if (music == null) return;
        nameText.setText(music.getName());
        singerText.setText(music.getSingerName());
        Glide.with(this).load(music.getLogo()).placeholder(R.mipmap.mk_default_cover).error(R.mipmap.mk_default_cover).into(cover);
        lrcView.setMediaPlayer(MusicPlayerManager.getInstance().getMediaPlayer()).setLrcText(music.getLrc()).reset();
        // The lyric view draws only a non-empty lyric.
        lrcView.setVisibility(lrcView.lrcList.isEmpty() ? View.GONE : View.VISIBLE);
        // Sets the button from isPlaying, since a song change can come while playing or paused.
        onPlayerPause();
    }

    @Override
    public void onPlayerStart() {
        // Shows the playing look from the event alone, without asking the manager.
        playButton.setSelected(true);
        playButton.setText(R.string.mk_music_pause);
    }

    @Override
    public void onPlayerPause() {
        boolean playing = MusicPlayerManager.getInstance().isPlaying();
        playButton.setSelected(playing);
        playButton.setText(playing ? R.string.mk_music_pause : R.string.mk_music_play);
    }

    @Override
    public void onPublish(int progress) {
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }
}
