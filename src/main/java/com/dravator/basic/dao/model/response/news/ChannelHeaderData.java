package com.dravator.basic.dao.model.response.news;

import java.util.List;

/** One entry of a channel page's header list: its type (20019 the entries below the carousel, 20026 the recommended channels) and items. */
public class ChannelHeaderData {
    private final int type;
    private final List<?> list;

    public ChannelHeaderData(int type, List<?> list) {
        this.type = type;
        this.list = list;
    }

    public int getType() {
        return type;
    }

    public List<?> getList() {
        return list;
    }
}
