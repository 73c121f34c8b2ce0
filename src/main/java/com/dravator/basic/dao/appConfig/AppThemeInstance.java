package com.dravator.basic.dao.appConfig;

import android.graphics.Color;

import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/** The theme configuration that the app ships in assets/app_theme.json. */
public final class AppThemeInstance {
    private static AppThemeInstance instance;
    private final AppTheme themeConfig;

    private AppThemeInstance(AppTheme themeConfig) {
        this.themeConfig = themeConfig;
    }

    public static synchronized AppThemeInstance getInstance() {
        if (instance == null) {
            try (Reader reader = new InputStreamReader(BaseApplication.instance().getAssets().open("app_theme.json"), "UTF-8")) {
                instance = new AppThemeInstance(new Gson().fromJson(reader, AppTheme.class));
            } catch (IOException e) {
                throw new IllegalStateException("assets/app_theme.json", e);
            }
        }
        return instance;
    }

    public AppTheme getThemeConfig() {
        return themeConfig;
    }

    public int getThemeColor() {
        return Color.parseColor(themeConfig.getThemeColor());
    }

    /** The theme colour as the config writes it ("#D81E06"). */
    /** The colour of a searched word in a list: the theme colour. */
    public int getSearchTextColor() {
        return getThemeColor();
    }

    public String getThemeColorValue() {
        return themeConfig.getThemeColor();
    }

    /** The carousel style of the lists' header carousels (CommonCarouselView's styles; 0 the plain title carousel). */
    public int getCarouselStyle() {
        return themeConfig.getCarouselStyle();
    }

    /** 0: the blue theme; other values the red one. */
    public int getThemeIndex() {
        return isBlueTheme() ? 0 : 1;
    }

    /** The carousels' indicator. */
    public int getIndicatorStyle() {
        return getThemeColor();
    }

    public int getStyleType() {
        return themeConfig.getStyleType();
    }

    /** The primary colour: the theme colour. */
    public int getPrimaryColor() {
        return getThemeColor();
    }

    public String getCurrentSiteId() {
        return themeConfig.getCurrentSiteId();
    }

    /** The about page's text. */
    public String getAboutUsDescription() {
        return themeConfig.getAboutUsDescription();
    }

    public String getSubjectColor() {
        return themeConfig.getSubjectColor();
    }

    /** Whether the service lists leave out the O2O client's services (mode "hideO2OService"). */
    public boolean shouldHideO2OService(android.content.Context context) {
        return isModeOn("hideO2OService");
    }

    public AppTheme getAppTheme() {
        return themeConfig;
    }

    /** The tab row's colour: the theme colour, or 0 (transparent) in the "transparentTabBar" mode. */
    public int getTabBarColor() {
        return isModeOn("transparentTabBar") ? 0 : getThemeColor();
    }

    /** The top bar's icons are white over the theme colour (mode "whiteIconStyle"). */
    public boolean isWhiteIconStyle() {
        return isModeOn("whiteIconStyle");
    }

    public boolean isColorNavStyle() {
        return isModeOn("colorNavStyle");
    }

    public boolean isLightNavStyle() {
        return isModeOn("lightNavStyle");
    }

    public boolean isWhiteIndicator() {
        return isModeOn("whiteIndicator");
    }

    public boolean isWhiteTheme() {
        return isModeOn("whiteTheme");
    }

    /** Nav icons are tinted with the theme colour (mode "themedNavIcons"). */
    public boolean useThemedNavIcons() {
        return isModeOn("themedNavIcons");
    }

    public boolean shouldHideOutlink(android.content.Context context) {
        return isModeOn("hideOutlink");
    }

    /** The grey (mourning) look: mode "grayMode". */
    public boolean isGrayMode() {
        return isModeOn("grayMode");
    }

    /** The user-video feed's posting button. */
    public boolean isShowPaiEntrance() {
        return isModeOn("paiEntrance");
    }

    public boolean isBlueTheme() {
        return isModeOn("blueTheme");
    }

    public boolean isHeaderGradientOff() {
        return isModeOn("headerGradientOff");
    }

    public boolean isThemeBackgroundOff() {
        return isModeOn("themeBackgroundOff");
    }

    public boolean isModeOn(String mode) {
        return themeConfig.getModes() != null && themeConfig.getModes().contains(mode);
    }
}
