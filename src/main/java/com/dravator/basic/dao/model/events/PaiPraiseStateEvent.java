package com.dravator.basic.dao.model.events;

/** A user video (its media id) was praised or not, with its praise count now. */
public class PaiPraiseStateEvent {
    private final String id;
    private final int isPraise;
    private final int praiseCount;

    public PaiPraiseStateEvent(String id, int isPraise, int praiseCount) {
        this.id = id;
        this.isPraise = isPraise;
        this.praiseCount = praiseCount;
    }

    public String getId() {
        return id;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }
}
