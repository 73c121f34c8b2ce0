package helper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.widget.media.XYVideoPlayer;

/**
 * Auto play of a list's videos: the first card player (view id playerId) that lies wholly on screen between startTop
 * and endBottom is started, unless it plays already.
 */
public class AutoPlayHelper {
    private final int playerId;
    private final int startTop;
    private final int endBottom;

    public AutoPlayHelper(int playerId, int startTop, int endBottom) {
        this.playerId = playerId;
        this.startTop = startTop;
        this.endBottom = endBottom;
    }

    /** The player that is now playing, or null where none is in the band. */
    public XYVideoPlayer findPlayer(RecyclerView list) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(playerId);
            if (!(view instanceof XYVideoPlayer)) continue;
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            if (location[1] >= startTop && location[1] + view.getHeight() <= endBottom) {
                XYVideoPlayer player = (XYVideoPlayer) view;
                if (!player.isInPlayingState()) player.startPlayLogic();
                return player;
            }
        }
        return null;
    }
}
