package com.dravator.basic.dao.model.response.config;

/** The channel tabs' text colours in the theme: normal and selected. */
public class ChannelNavFont {
    private String defaultColor;
    private String activeColor;

    public String getDefaultColor() {
        return defaultColor;
    }

    public String getActiveColor() {
        return activeColor;
    }
}
