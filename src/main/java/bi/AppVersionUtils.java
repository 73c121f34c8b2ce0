/*
 * Reads the versionName of the app's own package from the package manager.
 */
package bi;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's version from its package info. */
public final class AppVersionUtils {
    private AppVersionUtils() {
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup exception must be caught; when it occurs, the method returns an
            // empty string.
            return "";
        }
    }
}
