package com.dravator.basic.dao.model.response.news;

import java.util.List;

/**
 * One entry of a channel page's header list: its type (20019 the entries below the carousel, 20026 the recommended
 * channels) and its data (a list of items, or a top-news card's own data).
 */
public class ChannelHeaderData {
    private final int type;
    private final Object itemData;

    public ChannelHeaderData(int type, Object itemData) {
        this.type = type;
        this.itemData = itemData;
    }

    public int getType() {
        return type;
    }

    public List<?> getList() {
        return (List<?>) itemData;
    }

    public Object getItemData() {
        return itemData;
    }
}
