package com.dravator.basic.dao.model.response.train;

import com.dravator.basic.common.base.BaseResponse;

/** The user's sign-in for a live today: signState 0 not signed, 1 signed (at signTime), 2 no sign-in asked. */
public class SignStateResponse extends BaseResponse {
    public int signState;
    public String signTime;

    public SignStateResponse() {
    }

    public SignStateResponse(int signState, String signTime) {
        this.signState = signState;
        this.signTime = signTime;
    }
}
