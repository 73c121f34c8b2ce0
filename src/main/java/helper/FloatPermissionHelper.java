package helper;

import android.content.Context;
import android.provider.Settings;

/** Whether the app may draw its floating window over other windows. */
public final class FloatPermissionHelper {
    private FloatPermissionHelper() {
    }

    public static boolean hasPermission(Context context) {
        return context != null && Settings.canDrawOverlays(context);
    }
}
