/*
 * Draws a row of segment bars, one per carousel page, fills the selected page's bar over time, and
 * then advances a CarouselView3. spanCount is both the grid span and the number of bars. configure
 * sets spanCount and the carousel and computes each bar's pixel width, which stays 0 until
 * configure runs. setSelectedPosition rebinds every bar: bars before the selection show full, bars
 * after it show empty, and the selected bar animates from 0 to 300 over three seconds and then
 * calls carousel.showNext(). The adapter's fields hold the single current bar and its animator.
 * refreshSelectedItem restarts the selected bar through a payload bind, and stopProgress cancels
 * the running animator.
 */
package com.dravator.basic.core.widget.carousel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aj.DensityUtils;

import com.dravator.basic.core.R;
import com.dravator.carousel.CarouselView3;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.DividerItemDecoration;

import java.util.List;

public class ProgressRecyclerView
        extends RelativeLayout {
    public RecyclerView recyclerView;
    /**
     * Also the bar count. The default of 1 means a single bar, which startAnimation fills at once
     * without an animator.
     */
    public int spanCount = 1;
    /**
     * Measured in dp. init runs from the constructors before configure can be called, so the
     * layout manager and the divider are built with these default values.
     */
    public int spacing = 4;
    /**
     * itemWidth is in pixels and is applied to every bar on bind. selectedPosition is the index of
     * the bar that animates.
     */
    public int itemWidth, selectedPosition;
    public ProgressAdapter adapter;
    public CarouselView3 carousel;


    public ProgressRecyclerView(Context context) {
        super(context);
        init();
    }

    public ProgressRecyclerView(Context context,
                                @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressRecyclerView(Context context,
                                @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        inflate(getContext(), R.layout.view_progress_recycler, this);
        recyclerView = findViewById(R.id.progress_recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        if (adapter == null) {
            adapter = new ProgressAdapter();
        }
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(recyclerView.getContext())
                .size((int) DensityUtils.dp2px(spacing))
                .colorResId(R.color.trans)
                .build());
    }

    public void configure(int spanCount, CarouselView3 carousel, int maxim, int spacing) {
        this.spanCount = spanCount;
        this.carousel = carousel;
        this.spacing = spacing;
        // 总屏幕宽度 - 可用间距 / 分数
        this.itemWidth = (int) ((DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(maxim + (spacing * (spanCount - 1)))) / spanCount);
        if (adapter != null) {
            // A full rebind applies the new width to every bar and restarts the selected bar's
            // animation.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据当前位置 刷新一下当前item
     */
    public void refreshSelectedItem() {
        if (adapter != null) {
            // Payload 666 routes the bind to the payload overload, which restarts the selected
            // bar's animation from zero.
            adapter.notifyItemChanged(selectedPosition, 666);
        }
    }

    /**
     * 取消进度动画
     */
    public void stopProgress() {
        if (adapter != null) {
            adapter.cancelAnimator();
        }
    }

    public void setSelectedPosition(int position) {
        // Positions outside 0..spanCount−1 are ignored without any effect.
        if (position >= 0 && position < spanCount && adapter != null) {
            this.selectedPosition = position;
            recyclerView.scrollToPosition(position);
            // Uses a full rebind rather than a payload, so every bar's full or empty state follows
            // the new selection.
            adapter.notifyDataSetChanged();
        }
    }

    public class ProgressAdapter
            extends RecyclerView.Adapter<ProgressViewHolder> {

        /**
         * Only one bar animates at a time. currentBar and animator are shared between the two bind
         * paths and cancelAnimator.
         */
        public SmoothProgressBar currentBar;
        public ValueAnimator animator;
        /**
         * Equal to the setMax(300) value in ProgressViewHolder, so a progress of 300 draws a full
         * bar.
         */
        public final float maxProgress = 300;

        @NonNull
        @Override
        public ProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_progress_recycler_item, parent, false);
            return new ProgressViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ProgressViewHolder holder, int position) {
            SmoothProgressBar progressBar = holder.progressBar;

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) progressBar.getLayoutParams();
            params.width = itemWidth;
            progressBar.setLayoutParams(params);

            // Example: with 4 bars and selectedPosition 2, bars 0 and 1 are full, bar 2 animates
            // and bar 3 is empty.
            if (position == selectedPosition) {
                // The previous animating bar is set full before its animator is cancelled, so a
                // page that was left early still shows as completed.
                if (currentBar != null) {
                    currentBar.setProgress(maxProgress);
                    cancelAnimator();
                }
                currentBar = progressBar;
                currentBar.setProgress(0f);
                startAnimation(progressBar);
            } else if (position > selectedPosition) {
                progressBar.setProgress(0f);
            } else {
                progressBar.setProgress(maxProgress);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ProgressViewHolder holder, int position, @NonNull List<Object> payloads) {
            // The base implementation forwards to the two-argument onBindViewHolder. That applies
            // the width and the full or empty state first and, for the selected bar, already
            // starts an animator, which the loop below then cancels and replaces.
            super.onBindViewHolder(holder, position, payloads);

            if (payloads.isEmpty()) {
                return;
            }
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    int action = ((Integer) payload).intValue();
                    // 666 is the marker sent by refreshSelectedItem. Any other payload value is
                    // ignored.
                    if (action == 666) {
                        SmoothProgressBar progressBar = holder.progressBar;
                        if (currentBar != null) {
                            currentBar.setProgress(maxProgress);
                            cancelAnimator();
                        }
                        currentBar = progressBar;
                        currentBar.setProgress(0f);
                        startAnimation(progressBar);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return spanCount;
        }

        public final void startAnimation(SmoothProgressBar progressBar) {
            // A single bar is filled immediately and no animator is created, so this path never
            // calls carousel.showNext().
            if (spanCount == 1) {
                progressBar.setProgress(maxProgress);
                return;
            }
            animator = ValueAnimator.ofFloat(0, maxProgress);
            // Linear over 3000 ms from 0 to 300, which is 100 progress units per second.
            animator.setDuration(3000);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animation -> onAnimationUpdate(progressBar, animation));
            animator.start();
        }

        public final void onAnimationUpdate(SmoothProgressBar progressBar, ValueAnimator animation) {
            final float animatedValue = (float) animator.getAnimatedValue();
            progressBar.setProgress(animatedValue);
            // The animation reaches 300 at the end of its 3 s run. The animator is then cancelled
            // and the carousel advanced once. The field keeps its reference until cancelAnimator
            // clears it.
            if (animatedValue >= maxProgress) {
                animator.cancel();
                if (carousel != null) {
                    carousel.showNext();
                }
            }
        }


        public final void cancelAnimator() {
            if (animator != null) {
                // Listeners are removed before cancelling so that no further update reaches the
                // old bar or advances the carousel. Clearing the field makes repeated calls do
                // nothing.
                animator.removeAllUpdateListeners();
                animator.cancel();
                animator = null;
            }
        }
    }

    public static class ProgressViewHolder
            extends RecyclerView.ViewHolder {
        public SmoothProgressBar progressBar;

        public ProgressViewHolder(@NonNull View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progressBar);
            // Must stay equal to ProgressAdapter.maxProgress for the fill to end exactly full.
            progressBar.setMax(300);
        }
    }
}
