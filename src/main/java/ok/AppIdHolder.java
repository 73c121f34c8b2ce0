package ok;

import com.dravator.basic.common.base.BaseApplication;

/** The app's id towards web pages: its package name. */
public final class AppIdHolder {
    private AppIdHolder() {
    }

    public static String getAppId() {
        return BaseApplication.instance().getPackageName();
    }
}
