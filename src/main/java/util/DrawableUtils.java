/*
 * Builds a two-colour GradientDrawable in code, running from startColor to endColor along the
 * given orientation.
 */
package util;

import android.graphics.drawable.GradientDrawable;

/** Drawables made in code. */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static GradientDrawable createGradientDrawable(GradientDrawable.Orientation orientation, int startColor, int endColor) {
        return new GradientDrawable(orientation, new int[]{startColor, endColor});
    }
}
