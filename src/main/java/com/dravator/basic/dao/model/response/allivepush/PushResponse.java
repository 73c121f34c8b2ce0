package com.dravator.basic.dao.model.response.allivepush;

import com.dravator.basic.common.base.BaseResponse;

/** The answer to starting a live: the id of its record. */
public class PushResponse extends BaseResponse {
    public String objid;
}
