package ok;

import com.dravator.basic.dao.appConfig.AppThemeInstance;

/** The app's mode switches, named in the "modes" list of assets/app_theme.json. */
public final class AppModeChecker {
    private AppModeChecker() {
    }

    public static boolean isPassportEnabled() {
        return AppThemeInstance.getInstance().isModeOn("passport");
    }

    public static boolean isChangePhoneNeedPassword() {
        return AppThemeInstance.getInstance().isModeOn("changePhoneNeedPassword");
    }

    public static boolean isSimpleMode() {
        return AppThemeInstance.getInstance().isModeOn("simple");
    }

    public static boolean isNativeBridgeEnabled() {
        return AppThemeInstance.getInstance().isModeOn("nativeBridge");
    }

    public static boolean isAutoTapEnabled() {
        return AppThemeInstance.getInstance().isModeOn("autoTap");
    }

    public static boolean isCaseSensitiveQuery() {
        return AppThemeInstance.getInstance().isModeOn("caseSensitiveQuery");
    }

    public static boolean isFinishOnRepeatBack() {
        return AppThemeInstance.getInstance().isModeOn("finishOnRepeatBack");
    }

    /** Header carousels lie on the page's own background. */
    public static boolean isTransparentBackground() {
        return AppThemeInstance.getInstance().isModeOn("transparentBackground");
    }

    /** Header carousels mark their pages with dots at the lower left. */
    public static boolean isCircleIndicator() {
        return AppThemeInstance.getInstance().isModeOn("circleIndicator");
    }

    /** Style-4 carousels put the titles under the images. */
    public static boolean isAlternateStyle() {
        return AppThemeInstance.getInstance().isModeOn("alternateStyle");
    }

    /** The app talks to the test sites. */
    public static boolean isTestMode() {
        return AppThemeInstance.getInstance().isModeOn("test");
    }

    /** News lists show their items as cards (rounded, with wider margins). */
    public static boolean isCardMode() {
        return AppThemeInstance.getInstance().isModeOn("card");
    }

    public static boolean isRoundImg() {
        return AppThemeInstance.getInstance().isModeOn("roundImg");
    }

    /** The system's night mode is on. */
    public static boolean isNightMode() {
        return bi.ThemeManager.getInstance().isDarkMode();
    }
}
