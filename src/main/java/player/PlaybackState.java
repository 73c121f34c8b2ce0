package player;

/** The app's player state across pages: nothing in this build plays on in the background. */
public final class PlaybackState {
    private PlaybackState() {
    }

    public static boolean isBackgroundPlaying() {
        return false;
    }
}
