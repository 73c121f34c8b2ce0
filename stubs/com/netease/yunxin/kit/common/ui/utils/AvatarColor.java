/* Stand-in for the NetEase IM UIKit's avatar colours (IM service SDK, not served): one of five by the id. */
package com.netease.yunxin.kit.common.ui.utils;

public final class AvatarColor {
    private static final int[] COLORS = {0xFF60CFA7, 0xFF53C3F3, 0xFF537FF4, 0xFF854FE2, 0xFFBE65D9};

    private AvatarColor() {
    }

    public static int avatarColor(String id) {
        return COLORS[Math.floorMod(id == null ? 0 : id.hashCode(), COLORS.length)];
    }
}
