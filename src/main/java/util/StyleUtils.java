package util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

/** Colours of the theme configuration and drawn shapes. */
public final class StyleUtils {
    private StyleUtils() {
    }

    /** A colour text ("#rrggbb"); black when empty or not a colour. */
    public static int parseColor(String color) {
        try {
            return TextUtils.isEmpty(color) ? Color.BLACK : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }

    /** A rounded rectangle filled with fillColor and edged strokeWidth px in strokeColor. */
    public static GradientDrawable createStrokeDrawable(int strokeWidth, int strokeColor, int fillColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
