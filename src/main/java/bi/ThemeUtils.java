package bi;

import android.graphics.Color;

public final class ThemeUtils {
    private ThemeUtils() {
    }

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }
}
