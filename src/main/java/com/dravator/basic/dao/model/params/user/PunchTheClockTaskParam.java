package com.dravator.basic.dao.model.params.user;

/** A page of the check-in tasks in one completion state (0 incomplete, 1 completed). */
public class PunchTheClockTaskParam {
    public int completeState;
    public int pageNum;
    public int pageSize;
}
