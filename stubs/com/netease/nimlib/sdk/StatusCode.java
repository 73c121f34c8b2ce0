/* Stand-in for the NetEase IM SDK's online states (IM service SDK, not served). */
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINING, LOGINED, KICKOUT, PWD_ERROR, FORBIDDEN;

    /** Whether the SDK gives up logging in again by itself (kicked out, wrong password, forbidden). */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == PWD_ERROR || this == FORBIDDEN;
    }
}
