package com.dravator.basic.dao.model.response.train;

import com.dravator.basic.common.base.BaseResponse;

/** The user's total watch time of training lives, as "hours-minutes-seconds". */
public class LiveUserWatchResponse extends BaseResponse {
    private String data;

    public String isData() {
        return data;
    }
}
