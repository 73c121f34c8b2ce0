/*
 * Places every adapter item on each layout pass. It does not scroll or recycle views that fall
 * outside the visible area. With auto-measure on, the RecyclerView can wrap its height to the rows
 * this pass produces.
 */
package com.dravator.basic.core.widget.flow;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Lays the items out in rows, left to right, each with its margins, starting a new row where an item no longer fits. */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Moves the current views to scrap, so getViewForPosition can reuse them and the pass
        // starts with no children.
        detachAndScrapAttachedViews(recycler);
        // x limit of the usable area: the right edge minus right padding.
        int width = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            // Measures the item with its margins and decorations, so the sizes below include
            // insets.
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            // Wraps only when the row already holds an item, so an item wider than the row gets a
            // row of its own. Width 300, left 250, item 80: 330 > 300, so the item starts the next
            // row.
            if (left + w > width && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(view, left, top, left + w, top + h);
            left += w;
            // The tallest item sets the row's height, so the next row starts below it.
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
