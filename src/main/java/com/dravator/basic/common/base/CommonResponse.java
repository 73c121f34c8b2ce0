package com.dravator.basic.common.base;

/** The backend's answer to every call: status 200 is success, msg is the text for the user. */
public class CommonResponse {
    public int status;
    public String msg;
}
