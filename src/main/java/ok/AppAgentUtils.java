package ok;

import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.dao.appConfig.AppThemeInstance;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Password forms that the backend expects, and the account switches of assets/app_theme.json. */
public final class AppAgentUtils {
    private AppAgentUtils() {
    }

    /** The password as the backend stores it: SHA-256, hex. */
    public static String encryptPwd(String password) {
        return hex("SHA-256", password);
    }

    /** The password as the older app login stored it: MD5, hex. */
    public static String encryptAppPwd(String password) {
        return hex("MD5", password);
    }

    /** Cover pictures get a blurred copy of themselves behind them. */
    public static boolean isBlurEnabled() {
        return AppThemeInstance.getInstance().isModeOn("blur");
    }

    /** The size at which a picture is blurred, against its own (this build's reading). */
    public static float getBlurScale() {
        return 0.25f;
    }

    public static boolean isSlidingVerifyEnabled() {
        return AppThemeInstance.getInstance().isModeOn("slidingVerify");
    }

    public static boolean isForceBindPhone() {
        return AppThemeInstance.getInstance().isModeOn("forceBindPhone");
    }

    /** Live pushes then skip the backend's start and stop calls. */
    public static boolean isOffline() {
        return AppThemeInstance.getInstance().isModeOn("offline");
    }

    /** The app's mark in a web view's user agent. */
    public static String getAgentTag() {
        return "agent/" + BaseApplication.instance().getPackageName();
    }

    public static String getUserAgent() {
        return getAgentTag();
    }

    public static boolean isNativeFontSize() {
        return AppThemeInstance.getInstance().isModeOn("nativeFontSize");
    }

    public static boolean handlesClientUrls() {
        return AppThemeInstance.getInstance().isModeOn("handlesClientUrls");
    }

    private static String hex(String algorithm, String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Topic pages start the video that scrolls into view. */
    public static boolean isScrollAutoPlayEnabled() {
        return AppThemeInstance.getInstance().isModeOn("scrollAutoPlay");
    }

    /** Lists show read counts. */
    public static boolean isReadCountEnabled() {
        return AppThemeInstance.getInstance().isModeOn("readCount");
    }

    public static boolean isLoggedIn() {
        return user.UserManager.getInstance().isLogin();
    }

    /** The gaps of a topic's two-column channel grid. */
    public static androidx.recyclerview.widget.RecyclerView.ItemDecoration createGridDivider() {
        return getItemDecoration();
    }

    /** Article pages fade in. */
    public static boolean isWebFadeInEnabled() {
        return AppThemeInstance.getInstance().isModeOn("webFadeIn");
    }

    /** Article pages keep the page's own font size when they finish loading. */
    public static boolean isFontSizeSkipped() {
        return AppThemeInstance.getInstance().isModeOn("fontSizeSkipped");
    }

    /** The gaps of the two-column video grids. */
    public static androidx.recyclerview.widget.RecyclerView.ItemDecoration getItemDecoration() {
        return new com.dravator.luck.picture.lib.decoration.GridSpacingItemDecoration(2, 12, true);
    }

    /** Viewing a content is reported (and earns points). */
    public static boolean isReportEnabled() {
        return AppThemeInstance.getInstance().isModeOn("report");
    }
}
