package com.dravator.basic.dao.model.response.integral;

import com.dravator.basic.common.base.CommonResponse;

import java.util.List;

/** The daily point tasks with the user's progress today. */
public class IntegralDaysTaskResponse extends CommonResponse {
    private List<IntegralBean> list;

    public List<IntegralBean> getList() {
        return list;
    }
}
