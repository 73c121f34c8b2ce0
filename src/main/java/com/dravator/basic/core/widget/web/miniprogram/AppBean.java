package com.dravator.basic.core.widget.web.miniprogram;

import java.io.Serializable;

/** A mini program (H5 app) as a page names it: id, name and icon. */
public class AppBean implements Serializable {
    private String appId;
    private String appName;
    private String icon;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getIcon() {
        return icon;
    }
}
