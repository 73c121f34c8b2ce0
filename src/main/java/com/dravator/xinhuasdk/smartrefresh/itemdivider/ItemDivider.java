/*
 * Draws a line under each row of a vertical list. getItemOffsets reserves the line's height below
 * each row, and above row 0 when showFirst is set, and onDraw paints into that space beneath the
 * items. The decoration keeps the Builder by reference, so builder changes after build() still
 * alter height, margins and flags, while the colour is copied into the Paint once.
 */
package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines between the rows of a vertical list: each row's line below it, of the size and margins given per
 * position; showFirstDivider()/showLastDivider() add one above the first row and keep the one under the last.
 */
public class ItemDivider extends RecyclerView.ItemDecoration {
    /**
     * Lets the height depend on the row's adapter position; the default gives every row 1 pixel.
     */
    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    /**
     * Margins are measured in pixels inward from the list's left and right padding.
     */
    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    private final Builder builder;
    private final Paint paint = new Paint();

    private ItemDivider(Builder builder) {
        this.builder = builder;
        paint.setColor(builder.color);
    }

    /**
     * The last row's line is 0 unless showLast is set; with no adapter, no row counts as last. For
     * example, 3 rows with the default 1-pixel size give 1, 1 and 0.
     */
    private int size(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        return last && !builder.showLast ? 0 : builder.size.dividerSize(position, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed or not yet bound have NO_POSITION and get no offset.
        if (position == RecyclerView.NO_POSITION) return;
        // The top gap calls the provider directly, so showFirst gives row 0 a top line even when
        // it is also the last row.
        outRect.set(0, position == 0 && builder.showFirst ? builder.size.dividerSize(position, parent) : 0, 0, size(position, parent));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            int left = parent.getPaddingLeft() + builder.margin.dividerLeftMargin(position, parent);
            // Lines span the list's inner width minus the margins; for example, width 1080,
            // paddings of 0 and margins of 32 and 0 draw from 32 to 1080.
            int right = parent.getWidth() - parent.getPaddingRight() - builder.margin.dividerRightMargin(position, parent);
            int size = size(position, parent);
            c.drawRect(left, child.getBottom(), right, child.getBottom() + size, paint);
            if (position == 0 && builder.showFirst) c.drawRect(left, child.getTop() - builder.size.dividerSize(position, parent), right, child.getTop(), paint);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * The defaults are 1 pixel for every row, no margins, and color 0, which stays fully
         * transparent until color or colorResId sets one.
         */
        private SizeProvider size = (position, parent) -> 1;
        private MarginProvider margin = new MarginProvider() {
            @Override
            public int dividerLeftMargin(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int dividerRightMargin(int position, RecyclerView parent) {
                return 0;
            }
        };
        private int color;
        private boolean showFirst;
        private boolean showLast;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder size(SizeProvider size) {
            this.size = size;
            return this;
        }

        public Builder sizeResId(int dimenRes) {
            int px = context.getResources().getDimensionPixelSize(dimenRes);
            // The pixel value is read once here, not once per row.
            return size((position, parent) -> px);
        }

        public Builder margin(MarginProvider margin) {
            this.margin = margin;
            return this;
        }

        /** A left margin, a dimension resource. */
        public Builder marginResId(int leftRes) {
            // Replaces the whole margin provider, so a right margin set earlier goes back to 0.
            int px = context.getResources().getDimensionPixelSize(leftRes);
            return margin(new MarginProvider() {
                @Override
                public int dividerLeftMargin(int position, RecyclerView parent) {
                    return px;
                }

                @Override
                public int dividerRightMargin(int position, RecyclerView parent) {
                    return 0;
                }
            });
        }

        /** Left and right margins, dimension resources. */
        public Builder marginResId(int leftRes, int rightRes) {
            return margin(context.getResources().getDimensionPixelSize(leftRes),
                    context.getResources().getDimensionPixelSize(rightRes));
        }

        /** Left and right margins in pixels. */
        public Builder margin(int left, int right) {
            return margin(new MarginProvider() {
                @Override
                public int dividerLeftMargin(int position, RecyclerView parent) {
                    return left;
                }

                @Override
                public int dividerRightMargin(int position, RecyclerView parent) {
                    return right;
                }
            });
        }

        /** The line of a shape drawable: its height and solid colour. */
        public Builder drawable(int drawableRes) {
            android.graphics.drawable.GradientDrawable shape =
                    (android.graphics.drawable.GradientDrawable) ContextCompat.getDrawable(context, drawableRes);
            // The cast needs a shape drawable; getIntrinsicHeight is -1 when the shape sets no
            // size, so the height becomes at least 1 pixel.
            int px = Math.max(1, shape.getIntrinsicHeight());
            size((position, parent) -> px);
            // Takes the shape's solid colour in its default state, so the shape must set one; a
            // later color call overrides it.
            return color(shape.getColor().getDefaultColor());
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder colorResId(int colorRes) {
            return color(ContextCompat.getColor(context, colorRes));
        }

        public Builder showFirstDivider() {
            showFirst = true;
            return this;
        }

        public Builder showLastDivider() {
            showLast = true;
            return this;
        }

        public ItemDivider build() {
            return new ItemDivider(this);
        }
    }

    /** The same builder under the name the dialogs use. */
    public static class DividerBuilder extends Builder {
        /**
         * Adds nothing to Builder; its setters return Builder, so a chain that starts here yields
         * a plain Builder.
         */
        public DividerBuilder(Context context) {
            super(context);
        }
    }
}
