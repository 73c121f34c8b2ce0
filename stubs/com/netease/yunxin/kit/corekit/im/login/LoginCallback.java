/* Stand-in for the NetEase IM UIKit's login callback (IM service SDK, not served). */
package com.netease.yunxin.kit.corekit.im.login;

public interface LoginCallback<T> {
    void onSuccess(T data);

    void onError(int errorCode, String errorMsg);
}
