/* Stand-in for the NetEase UIKit's toast helper (IM service SDK, not served): a platform toast. */
package com.netease.yunxin.kit.common.ui.utils;

import android.widget.Toast;

import com.netease.yunxin.kit.corekit.im.IMKitClient;

public final class ToastX {
    private ToastX() {
    }

    public static void showShortToast(String text) {
        Toast.makeText(IMKitClient.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(int res) {
        showShortToast(IMKitClient.getApplicationContext().getString(res));
    }
}
