package com.dravator.basic.dao.model.response.user;

import com.dravator.basic.common.base.CommonResponse;

/** isReg 1: the phone already belongs to an account, which binding merges into this one. */
public class IsNeedMergeResult extends CommonResponse {
    private int isReg;

    public int getIsReg() {
        return isReg;
    }
}
