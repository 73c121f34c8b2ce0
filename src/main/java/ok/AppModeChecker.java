package ok;

import com.dravator.basic.dao.appConfig.AppThemeInstance;

/** The app's mode switches, named in the "modes" list of assets/app_theme.json. */
public final class AppModeChecker {
    private AppModeChecker() {
    }

    /** Posting needs a certified media account. */
    public static boolean needCertification() {
        return AppThemeInstance.getInstance().isModeOn("certification");
    }

    public static boolean isPassportEnabled() {
        return AppThemeInstance.getInstance().isModeOn("passport");
    }

    public static boolean isChangePhoneNeedPassword() {
        return AppThemeInstance.getInstance().isModeOn("changePhoneNeedPassword");
    }

    /** Topic headers show their description without the 「摘要」 prefix. */
    public static boolean isHideAbstractPrefix() {
        return AppThemeInstance.getInstance().isModeOn("hideAbstractPrefix");
    }

    /** Topic headers call the description 「编者按」. */
    public static boolean isEditorNoteMode() {
        return AppThemeInstance.getInstance().isModeOn("editorNote");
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

    /** The live list's header lays the theme colour behind its coming lives. */
    public static boolean isEnabled() {
        return AppThemeInstance.getInstance().isModeOn("liveHeaderGradient");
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

    /** The green theme's buttons and texts. */
    public static boolean isGreenTheme() {
        return AppThemeInstance.getInstance().isModeOn("greenTheme");
    }

    /** The blue theme's buttons and texts. */
    public static boolean isBlueTheme() {
        return AppThemeInstance.getInstance().isModeOn("blueTheme");
    }

    /** Lists lie on a light grey background. */
    public static boolean isLightBackground() {
        return AppThemeInstance.getInstance().isModeOn("lightBackground");
    }

    /** The newer look of tabs and lists. */
    public static boolean isNewStyle() {
        return AppThemeInstance.getInstance().isModeOn("newStyle");
    }

    /** A media-account app: searches go through every channel as a news search. */
    public static boolean isMediaStyle() {
        return AppThemeInstance.getInstance().isModeOn("mediaStyle");
    }

    /** Search has a programmes tab. */
    public static boolean isProgramEnabled() {
        return AppThemeInstance.getInstance().isModeOn("program");
    }

    /** Lives are searched in the new live list. */
    public static boolean isLiveEnabled() {
        return AppThemeInstance.getInstance().isModeOn("live");
    }

    /** The app talks to the test sites. */
    public static boolean isTestMode() {
        return AppThemeInstance.getInstance().isModeOn("test");
    }

    // The home top bar's modes (CustomTitleBar).
    public static boolean isBbsIndicatorMode() {
        return AppThemeInstance.getInstance().isModeOn("bbsIndicator");
    }

    public static boolean isFlipperHotWordsMode() {
        return AppThemeInstance.getInstance().isModeOn("flipperHotWords");
    }

    public static boolean isHotWordsMode() {
        return AppThemeInstance.getInstance().isModeOn("hotWords");
    }

    public static boolean isLightWeatherMode() {
        return AppThemeInstance.getInstance().isModeOn("lightWeather");
    }

    public static boolean isOpaqueTabMode() {
        return AppThemeInstance.getInstance().isModeOn("opaqueTab");
    }

    public static boolean isPaddedTabMode() {
        return AppThemeInstance.getInstance().isModeOn("paddedTab");
    }

    public static boolean isPlainSearchMode() {
        return AppThemeInstance.getInstance().isModeOn("plainSearch");
    }

    public static boolean isSearchHotWordsMode() {
        return AppThemeInstance.getInstance().isModeOn("searchHotWords");
    }

    public static boolean isSimpleWeatherMode() {
        return AppThemeInstance.getInstance().isModeOn("simpleWeather");
    }

    public static boolean isSolidTabMode() {
        return AppThemeInstance.getInstance().isModeOn("solidTab");
    }

    public static boolean isTallTabMode() {
        return AppThemeInstance.getInstance().isModeOn("tallTab");
    }

    public static boolean isThemeTitleMode() {
        return AppThemeInstance.getInstance().isModeOn("themeTitle");
    }

    public static boolean isTintedWeatherMode() {
        return AppThemeInstance.getInstance().isModeOn("tintedWeather");
    }

    public static boolean isTranslucentSearchMode() {
        return AppThemeInstance.getInstance().isModeOn("translucentSearch");
    }

    public static boolean isWhiteWeatherIconMode() {
        return AppThemeInstance.getInstance().isModeOn("whiteWeatherIcon");
    }

    public static boolean isWhiteWeatherMode() {
        return AppThemeInstance.getInstance().isModeOn("whiteWeather");
    }

    public static boolean isWideAddChannelMode() {
        return AppThemeInstance.getInstance().isModeOn("wideAddChannel");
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

    /** The short-video pager shows the app's logo in place of its back and share buttons. */
    public static boolean isLogoStyle() {
        return AppThemeInstance.getInstance().isModeOn("logoStyle");
    }

    public static boolean needsVideoBindData() {
        return AppThemeInstance.getInstance().isModeOn("videoBindData");
    }

    public static boolean needsExtraBindData() {
        return AppThemeInstance.getInstance().isModeOn("extraBindData");
    }

    /** Leaving a short video is reported. */
    public static boolean isExitReportEnabled() {
        return AppThemeInstance.getInstance().isModeOn("exitReport");
    }

    /** News cards hide the source name. */
    public static boolean isSourceNameHidden() {
        return AppThemeInstance.getInstance().isModeOn("hideSourceName");
    }

    /** News cards show publish times relative to now ("5分钟前"). */
    public static boolean isRelativeTime() {
        return AppThemeInstance.getInstance().isModeOn("relativeTime");
    }

    /** News cards show publish times in full. */
    public static boolean isFullTimeStyle() {
        return AppThemeInstance.getInstance().isModeOn("fullTime");
    }

    /** Topic strips get a header picture. */
    public static boolean isTopicHeaderImageStyle() {
        return AppThemeInstance.getInstance().isModeOn("topicHeaderImage");
    }

    /** The leader card as a grid of two leaders with sub-channels (and its variant). */
    public static boolean isLeaderGridStyle() {
        return AppThemeInstance.getInstance().isModeOn("leaderGrid");
    }

    public static boolean isLeaderGridStyleVariant() {
        return AppThemeInstance.getInstance().isModeOn("leaderGridVariant");
    }

    /** The leader card as names under a title row (and its variant). */
    public static boolean isLeaderTextStyle() {
        return AppThemeInstance.getInstance().isModeOn("leaderText");
    }

    public static boolean isLeaderTextStyleVariant() {
        return AppThemeInstance.getInstance().isModeOn("leaderTextVariant");
    }

    /** The common top-news lines keep wider gaps at their ends. */
    public static boolean isLargeTopNewsSpacing() {
        return AppThemeInstance.getInstance().isModeOn("largeTopNewsSpacing");
    }

    /** The common top-news lines end flush with the list's edge. */
    public static boolean isTopNewsEndFlush() {
        return AppThemeInstance.getInstance().isModeOn("topNewsEndFlush");
    }
}
