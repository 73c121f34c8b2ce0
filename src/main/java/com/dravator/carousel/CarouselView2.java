/*
 * Builds a carousel from a ViewPager2 that fills the view and a row of ImageView dots over its
 * bottom centre. setPages copies the data into this view's own list, installs an adapter whose
 * pages come from the holder creator, and makes one dot per item. A page-change callback marks the
 * selected page's dot. A main-thread handler runs the turning task: startTurning schedules it, and
 * detaching from the window cancels it.
 */
package com.dravator.carousel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad carousel of the live detail page: pages made by a holder creator, dots that mark the page shown, turning
 * on by itself every few seconds, a tap reports the page's item.
 */
public class CarouselView2<T> extends FrameLayout {
    /** Makes a page's view and fills it with its item. */
    public interface HolderCreator<T> {
        View createView(Context context);

        void bind(View view, T item, int position);
    }

    private static final long TURNING_MS = 3000;
    private final ViewPager2 pager;
    private final LinearLayout indicators;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> items = new ArrayList<>();
    private HolderCreator<T> creator;
    private OnItemClickListener<T> onItemClickListener;
    private int indicatorNormal;
    private int indicatorSelected;
    private boolean infinite;
    /**
     * Each run moves one page and reschedules itself, so a single startTurning keeps the carousel
     * turning until the view detaches or a stop case returns early.
     */
    private final Runnable turning = new Runnable() {
        @Override
        public void run() {
            // With fewer than two items there is nothing to turn to, so the task ends without
            // rescheduling.
            if (items.size() < 2) return;
            int next = pager.getCurrentItem() + 1;
            // Past the last page, a finite carousel stops turning and an infinite one wraps to
            // page 0. With 3 items the pages run 0, 1, 2, 0.
            if (next >= items.size()) {
                if (!infinite) return;
                next = 0;
            }
            // Forward steps are animated, while the wrap to page 0 is an instant jump.
            pager.setCurrentItem(next, next != 0);
            handler.postDelayed(this, TURNING_MS);
        }
    };

    public CarouselView2(Context context) {
        this(context, null);
    }

    public CarouselView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The pager is added before the dots, so the FrameLayout draws the dots on top of it.
     */
    public CarouselView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        addView(indicators, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                markIndicator(position);
            }
        });
    }

    /**
     * Items are copied into this view's list, so later changes to data do not reach the pages.
     */
    public void setPages(HolderCreator<T> holderCreator, List<T> data) {
        creator = holderCreator;
        items.clear();
        items.addAll(data);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = creator.createView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                creator.bind(holder.itemView, items.get(position), position);
                // Reports the item at the position this page was bound for, and does nothing while
                // no listener is set.
                holder.itemView.setOnClickListener(v -> {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(items.get(position), position);
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        indicators.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            indicators.addView(new ImageView(getContext()));
        }
        markIndicator(0);
    }

    /**
     * A resource of 0 means none has been set, so those dots are left untouched; until
     * setIndicatorsResource is called, the dots show no image.
     */
    private void markIndicator(int position) {
        for (int i = 0; i < indicators.getChildCount(); i++) {
            int res = i == position ? indicatorSelected : indicatorNormal;
            if (res != 0) ((ImageView) indicators.getChildAt(i)).setImageResource(res);
        }
    }

    public void setIndicatorsVisibility(int visibility) {
        indicators.setVisibility(visibility);
    }

    public void setIndicatorsResource(int normal, int selected) {
        indicatorNormal = normal;
        indicatorSelected = selected;
        // Re-marks the dots at once, so the new images show without waiting for a page change.
        markIndicator(pager.getCurrentItem());
    }

    public void setIndicatorsGravity(int gravity) {
        ((LayoutParams) indicators.getLayoutParams()).gravity = gravity;
        indicators.requestLayout();
    }

    /**
     * Takes dp and converts it to pixels with px.
     */
    public void setIndicatorsRightMargin(int dp) {
        ((LayoutParams) indicators.getLayoutParams()).rightMargin = px(dp);
        indicators.requestLayout();
    }

    public void setIndicatorsBottomMargin(int dp) {
        ((LayoutParams) indicators.getLayoutParams()).bottomMargin = px(dp);
        indicators.requestLayout();
    }

    /** The space between pages, in dp. */
    public void setItemInterval(float dp) {
        pager.setPageTransformer(new MarginPageTransformer(px(dp)));
    }

    /** Whether turning goes on from the last page to the first. */
    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    /**
     * Removing the task first keeps only one turn pending, however often this is called. The first
     * turn comes a full delay later.
     */
    public void startTurning() {
        handler.removeCallbacks(turning);
        handler.postDelayed(turning, TURNING_MS);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending turn; turning resumes only if startTurning is called again.
        handler.removeCallbacks(turning);
        super.onDetachedFromWindow();
    }

    private int px(float dp) {
        // Rounds to the nearest pixel: 5 dp at density 2.75 is 13.75, plus 0.5 gives 14.25, which
        // casts down to 14.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
