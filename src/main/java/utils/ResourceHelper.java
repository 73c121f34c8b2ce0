package utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import net.dravator.xiaoyu.R;

/** The app's name and icon, for the call notification and the screen-share toolbar. */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label != null ? label.toString() : context.getString(R.string.app_name);
    }

    /** The app's icon, else the platform's default one. */
    public static int getAppIconId(Context context) {
        int icon = context.getApplicationInfo().icon;
        return icon != 0 ? icon : android.R.drawable.sym_def_app_icon;
    }

    /** The screen-share toolbar's "back to the app" button shows the app's icon. */
    public static int getBackAppIconRes(Context context) {
        return getAppIconId(context);
    }

    /** The id of the drawable of that name in the app, 0 where there is none. */
    public static int getResourceIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
