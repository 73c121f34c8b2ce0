/* Stand-in for the NetEase IM SDK's message states (IM service SDK, not served). */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, fail, read, unread
}
