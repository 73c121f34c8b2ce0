/* Stand-in for the NetEase UIKit's storage kinds (IM service SDK, not served). */
package com.netease.yunxin.kit.common.utils.storage;

public enum StorageType {
    TYPE_IMAGE, TYPE_VIDEO, TYPE_FILE
}
