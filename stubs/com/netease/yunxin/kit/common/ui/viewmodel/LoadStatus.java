/* Stand-in for the NetEase IM UIKit's load states (IM service SDK, not served). */
package com.netease.yunxin.kit.common.ui.viewmodel;

public enum LoadStatus {
    Loading, Success, Error, Finish
}
