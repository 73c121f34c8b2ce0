package com.dravator.basic.dao.model.events;

/** A media content was collected (state 1) or its collect cancelled (state 0). */
public class PaiCollectEvent {
    private final int state;
    private final String id;

    public PaiCollectEvent(int state, String id) {
        this.state = state;
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public String getId() {
        return id;
    }
}
