/*
 * Shows a row of page indicators in which only the current page's bar is wide and fills step by
 * step, then advances an attached carousel and pager. setup supplies the bar count and the
 * CarouselView3. setSelectedPosition and refreshCurrentItem rebind with payload 666: the current
 * bar widens to 20 dp and restarts its fill, while the other bars shrink to 4 dp and reset to
 * zero. A Handler runnable drives the fill, adding 1 every 50 ms until it reaches 100, then calls
 * carousel.showNext() and moves pager one page ahead. Attaching to a window restarts the current
 * bar, and detaching removes its pending step.
 */
package com.dravator.basic.core.widget.carousel;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aj.DensityUtils;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.carousel.CarouselView3;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.DividerItemDecoration;

import java.util.List;

public class SpeedProgressBanner
        extends FrameLayout {
    public RecyclerView recyclerView;
    /**
     * There are no bars until setup supplies a count.
     */
    public int itemCount = 0;
    /**
     * Measured in dp and read only by init, for the divider between bars.
     */
    public int spacing = 4;
    public int currentPosition;
    public SpeedProgressAdapter adapter;
    public CarouselView3 carousel;
    /**
     * Only read here, when a fill completes. If it is set, it is advanced by one page.
     */
    public CarouselView4 pager;


    public SpeedProgressBanner(@NonNull Context context) {
        super(context);
        init();
    }

    public SpeedProgressBanner(@NonNull Context context,
                               @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpeedProgressBanner(@NonNull Context context,
                               @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        inflate(getContext(), R.layout.view_progress_recycler, this);
        recyclerView = findViewById(R.id.progress_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (adapter == null) {
            adapter = new SpeedProgressAdapter();
        }
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(recyclerView.getContext())
                .size((int) DensityUtils.dp2px(spacing))
                .colorResId(R.color.trans)
                .build());
    }

    public void setSelectedPosition(int position) {
        if (position >= 0 && position < itemCount && adapter != null) {
            this.currentPosition = position;
            // Rebinds every item with the payload, so the new current bar widens and restarts and
            // all others narrow and reset, without a full data-set change.
            adapter.notifyItemRangeChanged(0, itemCount, 666);
        }
    }

    public void setup(int itemCount, CarouselView3 carousel) {
        this.itemCount = itemCount;
        this.carousel = carousel;
        if (adapter != null) {
            // A full rebind is needed because the item count itself may have changed.
            adapter.notifyDataSetChanged();
        }
    }
    public void refreshCurrentItem() {
        if (adapter != null) {
            adapter.notifyItemChanged(currentPosition, 666);
        }
    }

    public void stopProgress() {
        if (adapter != null) {
            adapter.removeProgressCallback();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The pending fill step was removed on detach, so reattaching restarts the current bar
        // from zero.
        refreshCurrentItem();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the runnable would keep stepping while off screen and still advance the
        // carousel when it reaches 100.
        stopProgress();
    }

    public class SpeedProgressAdapter
            extends RecyclerView.Adapter<SpeedProgressViewHolder> {

        /**
         * Only one bar fills at a time. currentBar, handler and progressRunnable always refer to
         * the most recent fill.
         */
        public ProgressBar currentBar;

        public Handler handler;
        public Runnable progressRunnable;
        public final int duration = 5000; // 动画持续时间（毫秒）
        public final int maxProgress = 100; // 进度条最大值
        /**
         * The fill time follows from maxProgress and stepDelay: 100 steps × 50 ms ≈ 5 s.
         */
        public final int stepDelay = 50; // 每次进度步进的间隔时间（毫秒）

        @NonNull
        @Override
        public SpeedProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xa_view_progress_recycler_item, parent, false);
            return new SpeedProgressViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SpeedProgressViewHolder holder, int position) {
            ProgressBar progressBar = holder.progressBar;

            LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
            // Expects layer 1 of the progress drawable to be a ClipDrawable. It is tinted with the
            // theme colour on every bind, and the casts throw if the item layout supplies a
            // different drawable.
            ClipDrawable clipDrawable = (ClipDrawable) layerDrawable.getDrawable(1);
            clipDrawable.setColorFilter(AppThemeInstance.getInstance().getThemeColor(), PorterDuff.Mode.SRC_ATOP);

            if (position == currentPosition) {
                setBarWidth(progressBar, 20);
                // The old fill must be stopped before a new one starts, because
                // removeProgressCallback only knows the latest runnable. Two live runnables would
                // both step and both advance the carousel.
                if (currentBar != null) {
                    currentBar.setProgress(0);
                    removeProgressCallback();
                }
                currentBar = progressBar;
                currentBar.setProgress(0);
                startProgress(progressBar);
            } else {
                setBarWidth(progressBar, 4);
                progressBar.setProgress(0);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull SpeedProgressViewHolder holder, int position, @NonNull List<Object> payloads) {
            // The base implementation forwards to the two-argument bind, which applies tint, width
            // and state and may start a fill. For the current item, the payload branch then
            // removes that fill and starts a new one.
            super.onBindViewHolder(holder, position, payloads);

            if (payloads.isEmpty()) {
                return;
            }
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    ProgressBar progressBar = holder.progressBar;
                    int action = ((Integer) payload).intValue();
                    if (action == 666) {
                        // 刷新当前item的动画
                        if (position == currentPosition) {
                            setBarWidth(progressBar, 20);
                            if (currentBar != null) {
                                currentBar.setProgress(0);
                                removeProgressCallback();
                            }
                            currentBar = progressBar;
                            currentBar.setProgress(0);
                            startProgress(progressBar);
                        } else {
                            setBarWidth(progressBar, 4);
                            progressBar.setProgress(0);
                        }
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        /**
         * Converts dp to pixels with SizeUtils and overwrites the item width in its RecyclerView
         * layout params.
         */
        public void setBarWidth(ProgressBar barWidth, int dpWidth) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) barWidth.getLayoutParams();
            params.width = SizeUtils.dp2px(dpWidth);
            barWidth.setLayoutParams(params);
        }

        public final void startProgress(ProgressBar progressBar) {
            // The no-argument Handler uses the calling thread's Looper. Here that is the thread
            // that binds the views.
            handler = new Handler();
            // A one-element array gives the anonymous runnable a counter it can change. Each fill
            // gets its own counter, starting at 0.
            final int[] progress = {0};
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    progress[0]++;
                    progressBar.setProgress(progress[0]);
                    // Example: the 100th run sets progress to 100, stops rescheduling and
                    // advances, about 5 s after the first post.
                    if (progress[0] < maxProgress) {
                        handler.postDelayed(this, stepDelay); // 继续步进
                    } else {
                        handler.removeCallbacks(this); // 进度条满时移除回调
                        if (carousel != null) {
                            carousel.showNext();
                        }
                        if (pager != null) {
                            // Smooth-scrolls to the next page. If both the carousel and the pager
                            // are set, both advance.
                            pager.setCurrentPage(pager.getCurrentItem() + 1, true);
                        }
                    }
                }
            };
            // post runs the first step on the next loop iteration, so the first visible progress
            // is 1.
            handler.post(progressRunnable); // 启动进度步进
        }

        private void removeProgressCallback() {
            // Removes only the most recently created runnable, on the handler it was posted to.
            if (handler != null && progressRunnable != null) {
                handler.removeCallbacks(progressRunnable);
            }
        }
    }

    public static class SpeedProgressViewHolder
            extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public SpeedProgressViewHolder(@NonNull View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
