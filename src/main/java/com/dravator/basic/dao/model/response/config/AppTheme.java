package com.dravator.basic.dao.model.response.config;

import java.util.List;

/** The app's theme and mode configuration (assets/app_theme.json). */
public class AppTheme {
    private String themeColor;
    private Style style;
    private List<String> modes;
    private String currentSiteId;
    private String subjectColor;
    private String aboutUsDescription;
    /** How news lists look: 2 draws cards on the page's background. */
    private int listStyle;

    public String getThemeColor() {
        return themeColor;
    }

    public Style getStyle() {
        return style;
    }

    public int getListStyle() {
        return listStyle;
    }

    public List<String> getModes() {
        return modes;
    }

    public String getCurrentSiteId() {
        return currentSiteId;
    }

    public String getAboutUsDescription() {
        return aboutUsDescription;
    }

    public String getSubjectColor() {
        return subjectColor;
    }

    public static class Style {
        private Personal personal;
        private ChannelNavFont channelNav;

        public ChannelNavFont getChannelNav() {
            return channelNav;
        }

        public Personal getPersonal() {
            return personal;
        }
    }

    public static class Personal {
        private String loginBtn;

        public String getLoginBtn() {
            return loginBtn;
        }
    }
}
