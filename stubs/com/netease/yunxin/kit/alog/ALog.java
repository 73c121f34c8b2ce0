/* Stand-in for the NetEase UIKit's logger (IM service SDK, not served): writes to the Android log. */
package com.netease.yunxin.kit.alog;

public final class ALog {
    private ALog() {
    }

    public static void d(String tag, String module, String message) {
        android.util.Log.d(tag, module + ": " + message);
    }
}
