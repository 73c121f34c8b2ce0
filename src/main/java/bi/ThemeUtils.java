/*
 * Turns colour strings into colour ints and supplies the drawable id of the app logo.
 */
package bi;

import android.content.Context;
import android.graphics.Color;

import com.dravator.basic.common.R;

public final class ThemeUtils {
    private ThemeUtils() {
    }

    public static int parseColor(String color) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        return Color.parseColor(color);
    }

    /** The app's logo. */
    public static int getLogoResource(Context context) {
        return R.drawable.me_logo;
    }
}
