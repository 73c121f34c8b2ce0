/* Stand-in for the NetEase IM UIKit's result of a fetch or change (IM service SDK, not served). */
package com.netease.yunxin.kit.common.ui.viewmodel;

public class FetchResult<T> {
    public enum FetchType {
        Init, Add, Update, Remove
    }

    private final LoadStatus loadStatus;
    private final T data;
    private final FetchType type;
    private int typeIndex = -1;
    private Object extraInfo;
    private ErrorMsg error;

    /** A failure's text resource. */
    public static class ErrorMsg {
        private final int res;

        public ErrorMsg(int res) {
            this.res = res;
        }

        public int getRes() {
            return res;
        }
    }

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

    /** 0 for a page of older messages, else newer ones. */
    public int getTypeIndex() {
        return typeIndex;
    }

    public FetchResult<T> setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
        return this;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }

    public FetchResult<T> setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public ErrorMsg getError() {
        return error;
    }

    public FetchResult<T> setError(ErrorMsg error) {
        this.error = error;
        return this;
    }
}
