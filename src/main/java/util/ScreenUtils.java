/*
 * Pixel sizes from display metrics; dp2px uses the system resources, so it needs no context.
 */
package util;

import android.content.Context;
import android.content.res.Resources;

/** Screen size and dp in px. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, which casts to 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
