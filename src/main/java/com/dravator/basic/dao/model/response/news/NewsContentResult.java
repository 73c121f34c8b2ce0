/*
 * Holds one page of a news list with the page number, the page count and the overall item count.
 */
package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.CommonResponse;

import java.util.ArrayList;
import java.util.List;

/** A page of a news list and the list's total count. */
public class NewsContentResult extends CommonResponse {
    /**
     * Starts empty, so a new instance returns an empty list rather than null; setList can still
     * store null.
     */
    private List<NewsItemBean> list = new ArrayList<>();
    private int total;
    private int pages;
    private int pageNum;

    public int getPageNum() {
        return pageNum;
    }

    public List<NewsItemBean> getList() {
        return list;
    }

    public void setList(List<NewsItemBean> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
