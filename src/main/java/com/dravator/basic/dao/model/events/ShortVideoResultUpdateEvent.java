package com.dravator.basic.dao.model.events;

import java.util.List;

/** The short-video pager's current list, posted when it is left. */
public class ShortVideoResultUpdateEvent {
    private final List<?> list;

    public ShortVideoResultUpdateEvent(List<?> list) {
        this.list = list;
    }

    public List<?> getList() {
        return list;
    }
}
