/* Stand-in for the NetEase UIKit's free-space check (IM service SDK, not served): the cache folder's free space. */
package com.netease.yunxin.kit.common.utils.storage;

import com.netease.yunxin.kit.corekit.im.IMKitClient;

public final class StorageUtil {
    private StorageUtil() {
    }

    /** At least 10 MiB free where the kit writes its files. */
    public static boolean hasEnoughSpaceForWrite(StorageType type) {
        return IMKitClient.getApplicationContext().getCacheDir().getUsableSpace() > 10L * 1024 * 1024;
    }
}
