package com.dravator.basic.dao.model.params.user;

/** Body of the points history call: the page asked for. */
public class IntegralDetailParams {
    private int pageNum;
    private int pageSize;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
