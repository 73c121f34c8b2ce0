package util;

import android.content.Context;
import android.content.SharedPreferences;

/** The ids of the articles the user has opened, kept under "read_array_id" as comma-terminated ids. */
public final class ReadRecordUtil {
    private ReadRecordUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mk_read_record", Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static Object get(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
