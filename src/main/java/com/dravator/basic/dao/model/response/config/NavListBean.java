package com.dravator.basic.dao.model.response.config;

/** One item of a top bar (AppTheme footList[i].topNav.navList): what it does (toolType), its icon and name. */
public class NavListBean {
    public enum ChannelType { pull, level, title }

    private String toolType;
    private String name;
    private String icon;
    private String channelType;
    private String url;
    /** 1: the item sits in the bar's centre. */
    private int layout;
    /** 0: the item does not react to taps. */
    private int isClick = 1;

    public NavListBean() {
    }

    public NavListBean(String toolType) {
        this.toolType = toolType;
    }

    public String getToolType() { return toolType; }
    public void setToolType(String toolType) { this.toolType = toolType; }
    public String getName() { return name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getChannelType() { return channelType; }
    public String getUrl() { return url; }
    public int getLayout() { return layout; }
    public int getIsClick() { return isClick; }
}
