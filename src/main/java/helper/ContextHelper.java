package helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.core.graphics.ColorUtils;

/** Status bar icons: dark ones over a light bar, light ones over a dark picture. */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static void setDarkStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setLightStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Mode 0: the page is drawn under a transparent status bar; any other mode keeps the theme's bar. */
    public static void setStatusBarMode(Activity activity, int mode) {
        if (mode != 0) return;
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Dark icons over a light status bar, light ones over a dark or transparent one. */
    public static void applyStatusBarStyle(Activity activity) {
        int color = activity.getWindow().getStatusBarColor();
        if (Color.alpha(color) > 0 && ColorUtils.calculateLuminance(color) > 0.5) setDarkStatusBar(activity);
        else setLightStatusBar(activity);
    }
}
