package utils;

import java.util.Locale;

/** Counts as a list shows them: as they are below ten thousand, else in 万 with one decimal. */
public final class NumberUtils {
    private NumberUtils() {
    }

    public static String formatNumber(int count) {
        return count < 10000 ? String.valueOf(count) : String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }
}
