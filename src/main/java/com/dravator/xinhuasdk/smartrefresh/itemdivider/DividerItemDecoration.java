/*
 * Reserves a gap of a fixed pixel size after items, and before the first item when asked, through
 * getItemOffsets. onDraw then paints the same rectangles beneath the items with one Paint.
 * Orientation is read from the LayoutManager on each call, while the sizes and flags are fixed
 * once Builder.build copies them.
 */
package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A gap of the given size and colour after every item but the last (and before the first, after the last when asked), across a horizontal list or down a vertical one. */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int size;
    private final boolean showFirst;
    private final boolean showLast;
    private final Paint paint = new Paint();

    private DividerItemDecoration(Builder builder) {
        size = builder.size;
        showFirst = builder.showFirst;
        showLast = builder.showLast;
        paint.setColor(builder.color);
    }

    /**
     * Only a LinearLayoutManager set to HORIZONTAL counts as horizontal, and GridLayoutManager
     * qualifies as a subclass; any other manager, or none, gets vertical gaps.
     */
    private static boolean horizontal(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof LinearLayoutManager && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position (NO_POSITION, -1), such as one being removed, gets no
        // offset.
        if (position < 0) return;
        int before = position == 0 && showFirst ? size : 0;
        // With 3 items, a size of 8 and no flags, positions 0 and 1 get 8 after them and position
        // 2 gets 0; showLast gives position 2 its 8 as well.
        int after = position < state.getItemCount() - 1 || showLast ? size : 0;
        if (horizontal(parent)) outRect.set(before, 0, after, 0);
        else outRect.set(0, before, 0, after);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0) continue;
            if (position == 0 && showFirst) {
                if (horizontal(parent)) canvas.drawRect(child.getLeft() - size, child.getTop(), child.getLeft(), child.getBottom(), paint);
                else canvas.drawRect(child.getLeft(), child.getTop() - size, child.getRight(), child.getTop(), paint);
            }
            // Skips the trailing rectangle of the last item exactly when getItemOffsets left no
            // room for it.
            if (position == state.getItemCount() - 1 && !showLast) continue;
            if (horizontal(parent)) canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            else canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * When unset, size is 0 and color is 0, a fully transparent paint, so gaps neither take
         * space nor show until both are set.
         */
        private int size;
        private int color;
        private boolean showFirst;
        private boolean showLast;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        /**
         * getDimensionPixelSize rounds the dimension to whole pixels.
         */
        public Builder sizeResId(int id) {
            return size(context.getResources().getDimensionPixelSize(id));
        }

        public Builder colorResId(int id) {
            color = ContextCompat.getColor(context, id);
            return this;
        }

        public Builder showFirstDivider() {
            showFirst = true;
            return this;
        }

        public Builder showLastDivider() {
            showLast = true;
            return this;
        }

        public DividerItemDecoration build() {
            return new DividerItemDecoration(this);
        }
    }
}
