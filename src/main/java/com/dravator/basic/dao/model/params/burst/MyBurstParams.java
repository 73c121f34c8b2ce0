package com.dravator.basic.dao.model.params.burst;

/** Body of the user's reports list call: the page asked for. */
public class MyBurstParams {
    private int pageNum;
    private int pageSize;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
