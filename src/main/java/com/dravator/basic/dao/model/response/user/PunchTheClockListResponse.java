package com.dravator.basic.dao.model.response.user;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/** A page of check-in tasks and the number of tasks in that state. */
public class PunchTheClockListResponse extends BaseResponse {
    public List<PunchTheClockBean> list;
    public int total;
}
