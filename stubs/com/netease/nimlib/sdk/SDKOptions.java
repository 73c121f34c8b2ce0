/* Stand-in for the NetEase IM SDK's options (IM service SDK, not served): the app key only. */
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
}
