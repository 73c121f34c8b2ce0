package com.dravator.basic.dao.model.params.main;

/** Asks for the channels under a parent channel; useCache lets a kept answer serve. */
public class ChannelListParams {
    private String pid;
    private transient boolean useCache;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }
}
