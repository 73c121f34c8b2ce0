/*
 * Reads the screen's pixel size from the resources' display metrics, not from the window's own
 * bounds.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/** The screen's size in pixels. */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** {width, height} of the activity's window. */
    public static int[] getScreenParams(Activity activity) {
        // Uses the same source as the two getters, so the pair equals {getScreenWidth,
        // getScreenHeight} for the same activity.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
