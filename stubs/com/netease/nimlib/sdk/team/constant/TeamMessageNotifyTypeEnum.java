/* Stand-in for the NetEase IM SDK's team notification setting (IM service SDK, not served). */
package com.netease.nimlib.sdk.team.constant;

public enum TeamMessageNotifyTypeEnum {
    All, Manager, Mute
}
