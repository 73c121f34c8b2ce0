package ti;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.view.WindowCompat;

/** Lays the status bar out again after a full-screen view left. */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    public static void refresh(Activity activity) {
        activity.getWindow().getDecorView().requestApplyInsets();
    }

    /** Pads view by the status bar's height, for pages drawn under it. */
    public static void fitStatusBar(Context context, View view) {
        int height = getHeight(context);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void fitToolbar(Activity activity, View toolbar) {
        fitStatusBar(activity, toolbar);
    }

    public static int getHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Light status bar icons and text, over a dark page. */
    public static void setStatusBarLightText(Activity activity) {
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView()).setAppearanceLightStatusBars(false);
    }

    /** Dark status bar icons and text, over a light page. */
    public static void setStatusBarDarkText(Activity activity) {
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView()).setAppearanceLightStatusBars(true);
    }
}
