/*
 * Holds one page of points records as parsed from the backend, with this page's number and the
 * total number of pages, so a caller can tell whether more pages follow.
 */
package com.dravator.basic.dao.model.response.integral;

import com.dravator.basic.common.base.CommonResponse;

import java.util.List;

/** A page of the user's points records. */
public class IntegralDetailBaseResponse extends CommonResponse {
    private int pageNum;
    private int pages;
    private List<IntegralBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public List<IntegralBean> getList() {
        return list;
    }
}
