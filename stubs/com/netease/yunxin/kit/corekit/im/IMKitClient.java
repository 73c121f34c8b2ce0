/*
 * Stand-in for the NetEase IM UIKit's client (IM service SDK, not served): the in-process IM's configuration
 * (context and options) that the app gives it, and the login to it.
 */
package com.netease.yunxin.kit.corekit.im;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.yunxin.kit.corekit.im.login.LoginCallback;

public final class IMKitClient {
    private static Context context;
    private static SDKOptions options;
    private static boolean started;
    private static boolean notification = true;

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

    /** Starts the SDK once it has been configured. */
    public static void initSDK() {
        started = options != null;
    }

    public static void toggleNotification(boolean on) {
        notification = on;
    }

    public static void loginIM(LoginInfo info, LoginCallback<LoginInfo> callback) {
        if (!started) {
            callback.onError(-1, "IM SDK not started");
        } else if (NIMClient.login(info)) {
            callback.onSuccess(info);
        } else {
            callback.onError(302, "wrong account or token");
        }
    }

    public static String account() {
        return NIMClient.getAccount();
    }

    /** The logged-in user with the name the IM knows, or null. */
    public static com.netease.yunxin.kit.corekit.im.model.UserInfo getUserInfo() {
        String account = account();
        return account == null ? null
                : new com.netease.yunxin.kit.corekit.im.model.UserInfo(account, com.netease.nimlib.sdk.ImCloud.nick(account), null);
    }
}
