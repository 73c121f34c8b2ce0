package utils;

import android.util.Log;

/** Records a statistics event to the log (no analytics service can be had). */
public final class StatisticsUtils {
    private StatisticsUtils() {
    }

    public static void record(String event, String value) {
        Log.i("StatisticsUtils", event + " " + value);
    }
}
