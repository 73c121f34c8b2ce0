/* Stand-in for the NetEase IM SDK's observer (IM service SDK, not served). */
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
