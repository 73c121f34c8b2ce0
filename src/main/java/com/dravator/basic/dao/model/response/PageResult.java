package com.dravator.basic.dao.model.response;

import com.dravator.basic.common.base.CommonResponse;

import java.util.ArrayList;

/** One page of a list that the backend pages. */
public class PageResult<T> extends CommonResponse {
    private ArrayList<T> list;

    public ArrayList<T> getList() {
        return list == null ? new ArrayList<>() : list;
    }
}
