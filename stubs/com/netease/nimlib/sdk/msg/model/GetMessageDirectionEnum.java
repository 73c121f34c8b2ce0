/* Stand-in for the NetEase IM SDK's paging direction (IM service SDK, not served): FORWARD is older, BACKWARD newer. */
package com.netease.nimlib.sdk.msg.model;

public enum GetMessageDirectionEnum {
    FORWARD, BACKWARD
}
