/*
 * Keeps the booked ids as one string set in a private preferences file. Each change reads the set,
 * copies it, edits the copy and writes it back asynchronously with apply.
 */
package localdata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** The lives the user booked, kept on the device. */
public class LocalDataManager {
    private static final String KEY_APPOINTMENTS = "appointments";
    private final SharedPreferences preferences;

    public LocalDataManager(Context context) {
        preferences = context.getSharedPreferences("local_data", Context.MODE_PRIVATE);
    }

    public boolean isAppointed(String id) {
        return preferences.getStringSet(KEY_APPOINTMENTS, new HashSet<>()).contains(id);
    }

    public void addAppointment(String id) {
        // The copy is needed because the set that getStringSet returns must not be modified in
        // place.
        Set<String> ids = new HashSet<>(preferences.getStringSet(KEY_APPOINTMENTS, new HashSet<>()));
        // Adding an id that is already booked leaves the set as it was.
        ids.add(id);
        preferences.edit().putStringSet(KEY_APPOINTMENTS, ids).apply();
    }

    public void removeAppointment(String id) {
        Set<String> ids = new HashSet<>(preferences.getStringSet(KEY_APPOINTMENTS, new HashSet<>()));
        // Removing an id that is not booked writes back an unchanged set.
        ids.remove(id);
        preferences.edit().putStringSet(KEY_APPOINTMENTS, ids).apply();
    }
}
