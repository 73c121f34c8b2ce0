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
    private int carouselStyle;

    public int getCarouselStyle() {
        return carouselStyle;
    }
    /** Where a video card's play button sits (1 top right, 3 top right alone, 4 top, 5 right; else its layout's place). */
    private int playBtPosition;
    private List<FootListBean> footList;

    /** What a main tab or a top-bar item does. */
    public enum ToolType {
        news, outlink, qmp, bbs, burst, serve, wemedia, rft, search, logo, personal, weather, channel, epaper, navCenter,
        navImage, politic, scan, scene, topic, video
    }

    public List<FootListBean> getFootList() {
        return footList;
    }

    /** The appointment button's look: 0 the theme's, else red. */
    private int styleType;

    public int getStyleType() {
        return styleType;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public Style getStyle() {
        return style;
    }

    public int getPlayBtPosition() {
        return playBtPosition;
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
        private TopNavStyle topNav;

        public TopNavStyle getTopNav() {
            return topNav;
        }

        public ChannelNavFont getChannelNav() {
            return channelNav;
        }
        private Scene scene;

        public Personal getPersonal() {
            return personal;
        }

        public Scene getScene() {
            return scene;
        }
    }

    public static class Scene {
        private String detailTabUnderLine;

        public String getDetailTabUnderLine() {
            return detailTabUnderLine;
        }
    }

    public static class Personal {
        private String loginBtn;

        public String getLoginBtn() {
            return loginBtn;
        }
    }

    public static class TopNavStyle {
        private String searchFontColor;

        public String getSearchFontColor() {
            return searchFontColor;
        }
    }
}
