package com.dravator.basic.dao.model.response.config;

import java.util.List;

/** One tab of the main tab bar (AppTheme footList) with its top bar. */
public class FootListBean {
    private String toolType;
    private String name;
    private int wemediaType;
    private TopNav topNav;
    /** The tab's root channel: its pages are this channel's channels. */
    private String channelId;

    public String getToolType() { return toolType; }
    public String getName() { return name; }
    public int getWemediaType() { return wemediaType; }
    public TopNav getTopNav() { return topNav; }
    public String getChannelId() { return channelId; }

    public static class TopNav {
        private List<NavListBean> navList;

        public List<NavListBean> getNavList() { return navList; }
        public void setNavList(List<NavListBean> navList) { this.navList = navList; }
    }
}
