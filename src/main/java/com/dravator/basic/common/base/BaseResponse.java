package com.dravator.basic.common.base;

/** The backend's answer with its success test (status 200). */
public class BaseResponse extends CommonResponse {
    public boolean isSuccess() {
        return status == 200;
    }

    public String getMsg() {
        return msg;
    }
}
