/* Stand-in for the NetEase UIKit's query callback (IM service SDK, not served). */
package com.netease.yunxin.kit.corekit.im.provider;

public interface FetchCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
