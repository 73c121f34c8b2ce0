/*
 * The list starts empty, so getList returns an empty list rather than null when nothing replaces
 * it.
 */
package com.dravator.basic.dao.model.response.user;

import com.dravator.basic.common.base.CommonResponse;

import java.util.ArrayList;
import java.util.List;

/** The service groups under one parent. */
public class AppServiceResult extends CommonResponse {
    private List<ServiceGroupBean> list = new ArrayList<>();

    public List<ServiceGroupBean> getList() {
        return list;
    }
}
