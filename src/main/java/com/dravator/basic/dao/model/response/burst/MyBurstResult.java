/*
 * One page of the user's reports, holding pageNum, pages and a list of BurstBean, all read through
 * getters. getList returns the field unchanged, so it is null if never filled, unlike PageResult,
 * which substitutes an empty list.
 */
package com.dravator.basic.dao.model.response.burst;

import com.dravator.basic.common.base.CommonResponse;

import java.util.List;

/** A page of the user's reports. */
public class MyBurstResult extends CommonResponse {
    private int pageNum;
    private int pages;
    private List<BurstBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public List<BurstBean> getList() {
        return list;
    }
}
