package com.dravator.basic.dao.model.params.news;

/** A praise of a live. */
public class LiveAddPraiseParams {
    public String liveId;
}
