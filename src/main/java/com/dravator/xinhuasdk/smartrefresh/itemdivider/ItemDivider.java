package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A line under each row of a list, of a given height and left margin. */
public class ItemDivider extends RecyclerView.ItemDecoration {
    private final int height;
    private final int leftMargin;
    private final Paint paint = new Paint();

    private ItemDivider(Builder builder) {
        height = builder.height;
        leftMargin = builder.leftMargin;
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft() + leftMargin, child.getBottom(), child.getRight(), child.getBottom() + height, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int height;
        private int leftMargin;

        public Builder(Context context) {
            this.context = context;
        }

        /** A dimension resource. */
        public Builder height(int dimen) {
            height = Math.max(1, context.getResources().getDimensionPixelSize(dimen));
            return this;
        }

        /** A dimension resource. */
        public Builder leftMargin(int dimen) {
            leftMargin = context.getResources().getDimensionPixelSize(dimen);
            return this;
        }

        public ItemDivider build() {
            return new ItemDivider(this);
        }
    }
}
