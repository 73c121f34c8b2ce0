package com.dravator.basic.dao.model.events;

/** A user video (its media id) was collected (state 1) or not. */
public class PaiCollectEvent {
    private final String id;
    private final int state;

    public PaiCollectEvent(String id, int state) {
        this.id = id;
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }
}
