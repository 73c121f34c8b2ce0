/* Stand-in for the NetEase IM SDK's session types (IM service SDK, not served). */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team
}
