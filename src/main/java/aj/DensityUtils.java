package aj;

import android.content.res.Resources;

/** dp and px by the screen density. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int px2dp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
