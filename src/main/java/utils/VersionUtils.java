/*
 * Reads the installed package's versionName, or an empty string if the package lookup fails.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's version. */
public final class VersionUtils {
    private VersionUtils() {
    }

    public static String getVersionName(Context context) {
        try {
            // versionName can itself be null when the manifest sets none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
