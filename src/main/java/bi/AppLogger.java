/*
 * Thin wrappers over android.util.Log: log writes at info level, print and debug at debug level,
 * and error at error level. The three-argument log writes a warning with the throwable. Calls
 * without a tag use "App".
 */
package bi;

import android.util.Log;

/** The app's log. */
public final class AppLogger {
    private static final String TAG = "App";

    private AppLogger() {
    }

    public static void log(String msg) {
        // String.valueOf makes a null message print as "null"; debug(tag, msg) and error pass the
        // message unchanged.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg, Throwable e) {
        Log.w(tag, msg, e);
    }

    public static void print(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
