package com.dravator.basic.core.holder;

/** Binds one card type of a news list: the adapter keeps one per type and hands it each row of that type. */
public abstract class NewsCardHolderBase<A, VH extends XYBaseViewHolder, T> {
    private final A adapter;

    public NewsCardHolderBase(A adapter) {
        this.adapter = adapter;
    }

    public A getAdapter() {
        return adapter;
    }

    public abstract void bindData(VH holder, T item, int position);

    /** Places the row's play button where the app's theme puts it; a card without one does nothing. */
    public void setVideoPlayBtnPosition(VH holder) {
    }

    /** A partial update of the row (the payloads of notifyItemChanged). */
    public void bindDataPayloads(VH holder, T item, int position, java.util.List<Object> payloads) {
    }
}
