package com.dravator.basic.dao.model.params.main;

/** Asks for the channels under a parent channel; useCache lets a kept answer serve. */
public class ChannelListParams {
    private String pid;
    /** Or the channels kept under a code. */
    private String code;
    private transient boolean useCache;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }
}
