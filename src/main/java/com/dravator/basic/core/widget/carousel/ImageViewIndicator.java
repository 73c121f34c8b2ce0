/*
 * Shows a horizontal strip of image entries and keeps one of them selected and centred. The
 * constructor inflates a layout that holds a RecyclerView, gives it a horizontal
 * LinearLayoutManager and an ImageIndicatorAdapter, and sends adapter clicks to
 * onAdapterItemClick. Both a click and a new URL list go through setSelectedPosition. That method
 * scrolls the item into view at once, then after a 100 ms delay centres it and tells the adapter
 * which position is selected. A registered ItemClickListener hears about a click right away,
 * before the delayed centring runs.
 */
package com.dravator.basic.core.widget.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.core.R;

import decoration.SpaceItemDecoration2;

import java.util.List;

import adapters.ImageIndicatorAdapter;

public class ImageViewIndicator
        extends FrameLayout {
    /**
     * May be null. In that case a click only moves the selection.
     */
    public ItemClickListener listener;
    public RecyclerView recyclerView;
    public final ImageIndicatorAdapter adapter;

    public ImageViewIndicator(Context context) {
        this(context, null);
    }

    public ImageViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_recyclerview_indicator, this);
        recyclerView = findViewById(R.id.recycler_view);

        adapter = new ImageIndicatorAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.setOnItemClickListener(this::onAdapterItemClick);
        recyclerView.setAdapter(adapter);
        // Adds the spacing decoration only when none is attached yet, so the gaps between items
        // are not applied twice.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration2(context));
        }
    }

    /**
     * Moves the selection first and then reports the same adapter position to the listener. The
     * position is passed on unchanged, without a bounds check.
     */
    public final void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
        setSelectedPosition(position);
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    public void setImageUrlList(List<String> list) {
        adapter.setList(list);
        // A new list always resets the selection to the first item. With an empty list no view
        // holder exists at position 0, so the delayed step does nothing and the adapter keeps its
        // previous selection.
        setSelectedPosition(0);
    }

    /**
     * Takes an ItemClickListener, not a View.OnClickListener, so it only sets the listener that
     * onAdapterItemClick calls and leaves the view's own click handling untouched.
     */
    public void setOnClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // scrollToPosition only brings the item on screen, often at an edge. Its view holder
            // may not exist until the next layout pass, which is why centring waits 100 ms.
            layoutManager.scrollToPosition(position);
            // Once the item is laid out, scroll it to the horizontal center
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.ViewHolder viewHolder = recyclerView
                            .findViewHolderForAdapterPosition(position);
                    // If the item is still not laid out after the delay, neither the centring nor
                    // the adapter's selection update happens.
                    if (viewHolder != null) {
                        View itemView = viewHolder.itemView;
                        // For example, a 1080 px wide list and a 200 px item give an offset of
                        // 440, so the item spans 440 to 640 px with its centre at 540.
                        int offset = (recyclerView.getWidth() - itemView.getWidth()) / 2;
                        layoutManager.scrollToPositionWithOffset(position, offset);
                        adapter.setSelectedPosition(position);
                    }
                }
            }, 100);
        }
    }

    /**
     * Receives the adapter position of the clicked item, after the selection has already been
     * moved to it.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
