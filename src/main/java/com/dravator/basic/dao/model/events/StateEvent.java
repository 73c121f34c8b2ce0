package com.dravator.basic.dao.model.events;

/** An item's praise changed elsewhere: its id and the new state (1 praised, 0 not). */
public class StateEvent {
    private final String id;
    private final int praiseState;

    public StateEvent(String id, int praiseState) {
        this.id = id;
        this.praiseState = praiseState;
    }

    public String getId() {
        return id;
    }

    public int getPraiseState() {
        return praiseState;
    }
}
