package com.dravator.basic.dao.model.params.alilivepush;

/** Starts (id, settings) or stops (id = the live's record id) a camera live. */
public class LiveStartParam {
    public String id;
    public Integer liveStyle;
    public Integer liveType;
    public String pushUrl;
    public String reporterId;
    public String showType;
}
