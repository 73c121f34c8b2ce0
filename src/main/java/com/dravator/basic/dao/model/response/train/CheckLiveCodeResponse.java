package com.dravator.basic.dao.model.response.train;

import com.dravator.basic.common.base.BaseResponse;

/** The answer to a live's password: data is true when it is the live's password. */
public class CheckLiveCodeResponse extends BaseResponse {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
