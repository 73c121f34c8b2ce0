/* Stand-in for the Ainemo video SDK's logger, android.log.L (vendor SDK, not served): writes to android.util.Log. */
package android.log;

import android.util.Log;

public final class L {
    private static final String TAG = "NemoSDK";

    private L() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
