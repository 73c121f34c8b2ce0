/*
 * Captures the requested orientation when built, switches the window's system bars between
 * immersive and visible, and on restore puts that orientation back.
 */
package ti;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

/** Full screen for a page's video: hides the system bars and restores the orientation afterwards. */
public class FullScreenHelper {
    private final Activity activity;
    private final int savedOrientation;
    private boolean landscape;
    private int orientation;

    public FullScreenHelper(Activity activity) {
        this.activity = activity;
        // Read at construction, so the helper must be made before the page changes orientation for
        // full screen.
        this.savedOrientation = activity.getRequestedOrientation();
    }

    public void setFullScreen(boolean fullScreen) {
        // Sticky immersive keeps the bars hidden, with a swipe showing them only briefly; passing
        // false sets every flag back to zero, including any set elsewhere.
        activity.getWindow().getDecorView().setSystemUiVisibility(fullScreen
                ? View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                : View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public void restore() {
        activity.setRequestedOrientation(savedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : savedOrientation);
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
