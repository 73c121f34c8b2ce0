package com.dravator.rmcb.common;

/** Whose manuscript an editor works on: the manuscript desk's (RMCB) or the new-media fast upload's. */
public enum BizType {
    RMCB(1),
    NEW_MEDIA(2);

    private final int type;

    BizType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
