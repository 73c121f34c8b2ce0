/*
 * Reads and writes ints and booleans in the default SharedPreferences of the given context. Each
 * call fetches the preferences again, so this class holds no state of its own.
 */
package bi;

import android.content.Context;
import android.preference.PreferenceManager;

/** The app's settings (default preferences). */
public final class SpHelper {
    private SpHelper() {
    }

    public static int getInt(Context context, String key, int def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        // apply() changes the in-memory value at once and writes to disk in the background,
        // without reporting whether the write worked.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A key that was never stored reads as false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }
}
