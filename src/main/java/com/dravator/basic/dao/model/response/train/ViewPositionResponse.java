package com.dravator.basic.dao.model.response.train;

import com.dravator.basic.common.base.BaseResponse;

/** One value of a live visit: the saved playing position (ms), or the id that reports the leaving. */
public class ViewPositionResponse extends BaseResponse {
    public String data;
}
