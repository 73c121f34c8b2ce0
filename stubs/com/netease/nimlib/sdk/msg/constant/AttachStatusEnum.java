/* Stand-in for the NetEase IM SDK's attachment transfer states (IM service SDK, not served). */
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
