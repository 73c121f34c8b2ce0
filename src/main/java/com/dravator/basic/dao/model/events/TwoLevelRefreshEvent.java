package com.dravator.basic.dao.model.events;

/** The home page's refresh opens (statusOpenRefresh) or finishes. */
public class TwoLevelRefreshEvent {
    public static final int statusOpenRefresh = 1;
    public int status;
}
