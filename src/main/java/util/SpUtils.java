/*
 * A typed front for one private SharedPreferences file. put picks the setter from the value's
 * runtime type, and get picks the getter from the default's type. A key must therefore be read
 * with a default of the same type it was stored with.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/** The mk module's preference store (user fields, last page); values keep the type of what was put. */
public final class SpUtils {
    private static final String NAME = "mk_share_data";

    private SpUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Any value that is not an Integer, Boolean, Long or Float, null included, is stored as
        // its String.valueOf text, so null is stored as "null".
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, String.valueOf(value));
        // apply writes to disk in the background, but the new value can be read back at once.
        editor.apply();
    }

    /** The stored value, read as the type of the default. */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = prefs(context);
        if (defaultValue instanceof Integer) return prefs.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Boolean) return prefs.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Long) return prefs.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Float) return prefs.getFloat(key, (Float) defaultValue);
        // Every other default lands here: a null default reads the key as a String, and a default
        // of any other non-String type fails the cast.
        return prefs.getString(key, (String) defaultValue);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
