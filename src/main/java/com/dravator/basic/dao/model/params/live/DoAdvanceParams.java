package com.dravator.basic.dao.model.params.live;

/** An appointment of a user for a coming live. */
public class DoAdvanceParams {
    public String liveId;
    public String userId;
}
