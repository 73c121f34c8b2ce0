/*
 * Tells whether the app is in night mode, through one instance that is created up front. Each call
 * reads the application's current configuration, so the answer follows system theme changes.
 */
package bi;

import android.content.res.Configuration;

import com.dravator.basic.common.base.BaseApplication;

/** The app's day/night state, as the system configuration has it. */
public final class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public boolean isDarkMode() {
        int mode = BaseApplication.instance().getResources().getConfiguration().uiMode;
        // The mask keeps only the night bits of uiMode, so the other bits do not affect the
        // result.
        return (mode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
