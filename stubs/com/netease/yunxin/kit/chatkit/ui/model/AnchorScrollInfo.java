/* Stand-in for the NetEase UIKit's scroll anchor of a fetch around a message (IM service SDK, not served). */
package com.netease.yunxin.kit.chatkit.ui.model;

public class AnchorScrollInfo {
    private final String uuid;

    public AnchorScrollInfo(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
