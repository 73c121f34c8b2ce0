/* Stand-in for the NetEase IM UIKit's result of a fetch or change (IM service SDK, not served). */
package com.netease.yunxin.kit.common.ui.viewmodel;

public class FetchResult<T> {
    public enum FetchType {
        Init, Add, Update, Remove
    }

    private final LoadStatus loadStatus;
    private final T data;
    private final FetchType type;

    public FetchResult(LoadStatus loadStatus, T data, FetchType type) {
        this.loadStatus = loadStatus;
        this.data = data;
        this.type = type;
    }

    public LoadStatus getLoadStatus() {
        return loadStatus;
    }

    public T getData() {
        return data;
    }

    public FetchType getType() {
        return type;
    }
}
