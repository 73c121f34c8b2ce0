package com.dravator.basic.dao.model.params.live;

/** A comment on a live; isVerif "1" when the live publishes comments without review. */
public class AddLiveCommentParams {
    public String comment;
    public String isVerif;
    public String liveId;
}
