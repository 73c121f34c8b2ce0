package com.dravator.carousel;

/** A tap on a carousel page: its item and its index in the data. */
public interface OnItemClickListener<T> {
    void onItemClick(T data, int position);
}
