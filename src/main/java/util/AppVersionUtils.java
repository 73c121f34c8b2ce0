package util;

import android.app.Application;

import com.dravator.basic.common.base.BaseApplication;

/** The app's own helpers about the running app. */
public final class AppVersionUtils {
    private AppVersionUtils() {
    }

    public static Application getApp() {
        return BaseApplication.instance();
    }

    public static String getString(int resId) {
        return getApp().getString(resId);
    }
}
