/*
 * Stand-in for the NetEase IM UIKit's client (IM service SDK, not served): the in-process IM's configuration
 * (context and options) that the app gives it.
 */
package com.netease.yunxin.kit.corekit.im;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;

public final class IMKitClient {
    private static Context context;
    private static SDKOptions options;

    private IMKitClient() {
    }

    public static void config(Context context, LoginInfo loginInfo, SDKOptions options) {
        IMKitClient.context = context.getApplicationContext();
        IMKitClient.options = options;
    }

    public static Context getApplicationContext() {
        return context;
    }

    public static SDKOptions getOptions() {
        return options;
    }
}
