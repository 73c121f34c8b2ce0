package util;

import android.content.Context;

/** The ids of the items the user has opened ("read_array_id", comma-terminated), kept in the module's preferences. */
public final class ReadRecordUtil {
    private ReadRecordUtil() {
    }

    public static boolean contains(Context context, String key) {
        return SpUtils.contains(context, key);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return SpUtils.get(context, key, defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        SpUtils.put(context, key, value);
    }
}
