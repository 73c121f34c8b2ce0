/*
 * Standalone helpers for a call screen: one permission check, whether the app's own process is in
 * the foreground, opening the overlay-permission settings page, and keeping the screen on. None of
 * them share state.
 */
package util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.util.List;

/** Permission and window checks of the call screen. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** This app's process is in the foreground. */
    public static boolean isInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // When no process list is available, the app is reported as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            // The main process is matched by the package name, and its importance must be exactly
            // IMPORTANCE_FOREGROUND, so other states such as visible ones return false.
            if (p.processName.equals(context.getPackageName())) {
                return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** Opens the system page for drawing over other apps; the answer comes back with request code 1235. */
    public static void requestOverlayPermission(Activity activity) {
        // The settings page opens only when the permission is missing, so no result with code 1235
        // arrives if it is already granted.
        if (!Settings.canDrawOverlays(activity)) {
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())), 1235);
        }
    }

    public static void setScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
