/*
 * Mutable request body naming the page wanted by its number and size; both stay 0 until set, and
 * no range check is made here.
 */
package com.dravator.basic.dao.model.params.news;

/** One page of the videos the user praised. */
public class AlreadyPraiseVideoListParams {
    private int pageNum;
    private int pageSize;


    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
