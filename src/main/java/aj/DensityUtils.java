/*
 * Converts between dp and px with the system resources' density. Screen width is read from the
 * given context's resources.
 */
package aj;

import android.content.Context;
import android.content.res.Resources;

/** dp and px by the screen density. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int px2dp(float px) {
        // Adding 0.5 before the cast rounds positive results to the nearest whole number: 47 px at
        // density 3.0 is 15.67, plus 0.5 is 16.17, giving 16.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
