/*
 * Wraps a ViewPager2 and a row of dot views drawn over its bottom edge, with all paging done
 * through a CarouselAdapter. The adapter's getRealPosition maps a pager position to an index in
 * its data, and getStartPosition gives the page to open on. setPages and setInfinite keep the
 * pager on the same real item, and every page change re-marks that item's dot. Auto-play reposts
 * one Runnable on this view's queue, and layout and transformers are adjusted through setters.
 */
package com.dravator.carousel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.core.R;

import pager.CarouselAdapter;

/**
 * The app's carousel: a ViewPager2 of pages (id viewPager2_carousel) with a row of dot indicators; while auto-play
 * is on it turns to the next page every play duration.
 */
public class CarouselView3 extends FrameLayout {
    private final ViewPager2 viewPager;
    private final LinearLayout indicators;
    private CarouselAdapter<?> adapter;
    private boolean infinite;
    /**
     * True between startAutoPlay and stopAutoPlay; the turn task reposts itself only while this is
     * true.
     */
    private boolean autoPlaying;
    private int playDuration = 5000;
    /**
     * By default, unselected dots are white at 0x66 alpha, about 40 percent opaque.
     */
    private int normalColor = 0x66FFFFFF;
    private int selectedColor = Color.WHITE;
    /**
     * Drawable resources for the dots; 0 means plain circles in the colours are drawn instead.
     */
    private int normalRes;
    private int selectedRes;
    private int itemInterval;
    private ViewPager2.PageTransformer pageTransformer;
    /**
     * Turns once and then reposts itself only while autoPlaying, so clearing the flag ends the
     * loop.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            showNext();
            if (autoPlaying) postDelayed(this, playDuration);
        }
    };

    public CarouselView3(Context context) {
        this(context, null);
    }

    public CarouselView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        // The fixed id lets the pager's state be saved and restored with the view tree.
        viewPager.setId(R.id.viewPager2_carousel);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        indicators.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(indicators, params);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });
    }

    private int dp(int dp) {
        // Rounds to whole pixels: 6 dp at density 2.75 is 16.5, which rounds to 17.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Order matters: the adapter learns the looping setting before the pager reads its count and
     * start page, and the dots are built only once the adapter is stored.
     */
    public void setPages(CarouselAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setInfinite(infinite);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(adapter.getStartPosition(), false);
        buildIndicators();
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        // Acts only when isLooping differs from what the new setting calls for, which is infinite
        // with more than one item. The real index is read before the switch and restored after it:
        // with start position s, real item 2 lands on s + 2.
        if (adapter != null && adapter.isLooping() != (infinite && adapter.getData().size() > 1)) {
            int real = adapter.getRealPosition(viewPager.getCurrentItem());
            adapter.setInfinite(infinite);
            viewPager.setCurrentItem(adapter.getStartPosition() + real, false);
        }
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
    }

    public void startAutoPlay() {
        // A second call while playing returns early, so no second turn is queued.
        if (autoPlaying) return;
        autoPlaying = true;
        postDelayed(turn, playDuration);
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        removeCallbacks(turn);
    }

    public boolean isAutoPlaying() {
        return autoPlaying;
    }

    /**
     * Takes effect from the next posting; a turn that is already queued keeps its old delay.
     */
    public void setPlayDuration(int playDuration) {
        this.playDuration = playDuration;
    }

    /** Counts the current page's time again from now. */
    public void continuePlay() {
        removeCallbacks(turn);
        if (autoPlaying) postDelayed(turn, playDuration);
    }

    /** Turns to the next page; at the end of a finite carousel, back to the first. */
    public void showNext() {
        // A carousel with one page, or none, never turns.
        if (adapter == null || adapter.getItemCount() <= 1) return;
        int next = viewPager.getCurrentItem() + 1;
        // Only a real step forward is animated. With 5 pager items and page 4 current, next is 5,
        // so the pager jumps straight to 0.
        viewPager.setCurrentItem(next < adapter.getItemCount() ? next : 0, next < adapter.getItemCount());
    }

    public void setIndicatorsVisibility(int visibility) {
        indicators.setVisibility(visibility);
    }

    public void setIndicatorColors(int normal, int selected) {
        normalColor = normal;
        selectedColor = selected;
        // Redraws at once, so the new colours show without waiting for a page change.
        updateIndicators();
    }

    public void setIndicatorDrawables(int normal, int selected) {
        normalRes = normal;
        selectedRes = selected;
        updateIndicators();
    }

    public void setIndicatorsGravity(int gravity) {
        ((LayoutParams) indicators.getLayoutParams()).gravity = gravity;
        indicators.requestLayout();
    }

    public void setIndicatorsLeftMargin(int dp) {
        ((LayoutParams) indicators.getLayoutParams()).leftMargin = dp(dp);
        indicators.requestLayout();
    }

    public void setIndicatorsBottomMargin(int dp) {
        ((LayoutParams) indicators.getLayoutParams()).bottomMargin = dp(dp);
        indicators.requestLayout();
    }

    /** Pages keep dp from the carousel's sides; the neighbours show in the gap. */
    public void setMarginToParent(int dp) {
        // ViewPager2's first child is its internal RecyclerView. Padding it with clipping off lets
        // the pages draw into the padded sides.
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        pages.setPadding(dp(dp), 0, dp(dp), 0);
        pages.setClipToPadding(false);
    }

    public void setItemInterval(int dp) {
        // Stored in pixels and rebuilt together with any custom transformer, since ViewPager2
        // holds only one page transformer.
        itemInterval = dp(dp);
        applyTransformers();
    }

    public void setCarouselTopMargin(int dp) {
        ((LayoutParams) viewPager.getLayoutParams()).topMargin = dp(dp);
        viewPager.requestLayout();
    }

    public void setCarouselBottomMargin(int dp) {
        ((LayoutParams) viewPager.getLayoutParams()).bottomMargin = dp(dp);
        viewPager.requestLayout();
    }

    public void setPageTransformers(ViewPager2.PageTransformer transformer) {
        pageTransformer = transformer;
        applyTransformers();
    }

    private void applyTransformers() {
        // A fresh composite is built each time, so a new interval or transformer replaces the old
        // one instead of stacking; the margin is applied first, then the custom transformer.
        CompositePageTransformer transformers = new CompositePageTransformer();
        if (itemInterval > 0) transformers.addTransformer(new MarginPageTransformer(itemInterval));
        if (pageTransformer != null) transformers.addTransformer(pageTransformer);
        viewPager.setPageTransformer(transformers);
    }

    /** Sideways drags on view (laid over the pages) drag the pages. */
    @SuppressLint("ClickableViewAccessibility")
    public void setFakeDragView(View view) {
        // A one-element array, so the lambda can keep the last x between events.
        final float[] lastX = new float[1];
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning true on down makes this view receive the moves that follow.
                    lastX[0] = event.getX();
                    viewPager.beginFakeDrag();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Drags by the change in x since the last event; lastX is updated even when no
                    // fake drag is active.
                    if (viewPager.isFakeDragging()) viewPager.fakeDragBy(event.getX() - lastX[0]);
                    lastX[0] = event.getX();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (viewPager.isFakeDragging()) viewPager.endFakeDrag();
                    return true;
                default:
                    return false;
            }
        });
    }

    private void buildIndicators() {
        indicators.removeAllViews();
        // One dot per data item rather than per pager item, matching the index that
        // getRealPosition returns.
        int count = adapter == null ? 0 : adapter.getData().size();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = params.rightMargin = dp(3);
            indicators.addView(dot, params);
        }
        updateIndicators();
    }

    private void updateIndicators() {
        if (adapter == null) return;
        // Dots follow the real data index, so any pager position that maps to an item lights that
        // item's dot.
        int selected = adapter.getRealPosition(viewPager.getCurrentItem());
        for (int i = 0; i < indicators.getChildCount(); i++) {
            View dot = indicators.getChildAt(i);
            boolean on = i == selected;
            dot.setSelected(on);
            int res = on ? selectedRes : normalRes;
            Drawable drawable;
            if (res != 0) {
                // mutate keeps the tint from reaching other users of the same drawable resource.
                drawable = ContextCompat.getDrawable(getContext(), res).mutate();
                drawable.setTint(on ? selectedColor : normalColor);
                // A drawable without an intrinsic size falls back to 6 dp.
                dot.getLayoutParams().width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : dp(6);
                dot.getLayoutParams().height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : dp(6);
            } else {
                // Without a resource, each dot is a filled oval in the normal or the selected
                // colour.
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(on ? selectedColor : normalColor);
                drawable = circle;
            }
            dot.setBackground(drawable);
        }
        // One relayout after all the dots are set, since their sizes may have changed.
        indicators.requestLayout();
    }
}
