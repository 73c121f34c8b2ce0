/*
 * Stand-in for the NetEase UIKit's capture files (IM service SDK, not served): new files in the app's cache for the
 * camera to write, and their address through the app's file provider.
 */
package com.netease.yunxin.kit.chatkit.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.netease.yunxin.kit.corekit.im.IMKitClient;

import java.io.File;
import java.io.IOException;

public final class SendMediaHelper {
    private SendMediaHelper() {
    }

    public static File createImageFile() throws IOException {
        return File.createTempFile("IMG_", ".jpg", IMKitClient.getApplicationContext().getCacheDir());
    }

    public static File createVideoFile() throws IOException {
        return File.createTempFile("VID_", ".mp4", IMKitClient.getApplicationContext().getCacheDir());
    }

    public static Uri getUriForFile(File file) {
        Context context = IMKitClient.getApplicationContext();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
