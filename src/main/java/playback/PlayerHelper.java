package playback;

import com.yhao.floatwindow.FloatWindow;

/** Whether the playing video lives on outside its page. */
public final class PlayerHelper {
    private PlayerHelper() {
    }

    /** A page that closes keeps the player while the floating window plays it. */
    public static boolean shouldKeepPlayer() {
        return FloatWindow.isShowing();
    }
}
