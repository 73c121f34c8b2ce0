/*
 * Holds one page of live rows; each row pairs an id with its live.
 */
package com.dravator.basic.dao.model.response.live;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/** A page of lives. */
public class NewsLiveListResult extends BaseResponse {
    public List<LiveItemBean> list;
}
