package bi;

import com.dravator.basic.dao.appConfig.AppThemeInstance;

/** The card styles that the app's theme (assets/app_theme.json "modes") picks. */
public final class StyleConfig {
    private StyleConfig() {
    }

    /** The leader card's layout: 1 portraits ("leaderPicture"), else 0 the default one. */
    public static int getLeaderStyle() {
        return AppThemeInstance.getInstance().isModeOn("leaderPicture") ? 1 : 0;
    }

    /** Whether the leader card shows its "more" button ("leaderMore"). */
    public static boolean isShowLeaderMore() {
        return AppThemeInstance.getInstance().isModeOn("leaderMore");
    }
}
