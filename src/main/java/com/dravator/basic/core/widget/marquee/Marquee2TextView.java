package com.dravator.basic.core.widget.marquee;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls through once when it is wider than the view, then starts over; a text that fits stays
 * for a while instead. The listener hears each pass's end (or each restart of a text that fits).
 */
public class Marquee2TextView extends AppCompatTextView {
    public interface OnCycleListener {
        void onCycleEnd();

        void onCycleRestart();
    }

    private static final int STEP_PX = 2;
    private static final long FRAME_MS = 16;
    private static final long STAY_MS = 3000;
    private OnCycleListener listener;
    private final Runnable step = this::step;

    public Marquee2TextView(Context context) {
        this(context, null);
    }

    public Marquee2TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setHorizontallyScrolling(true);
    }

    public void setOnCycleListener(OnCycleListener listener) {
        this.listener = listener;
    }

    /** Starts the text over from its beginning. */
    public void start() {
        removeCallbacks(step);
        scrollTo(0, 0);
        postDelayed(step, STAY_MS);
    }

    private void step() {
        int overflow = (int) getPaint().measureText(getText().toString()) - (getWidth() - getPaddingLeft() - getPaddingRight());
        if (overflow <= 0) {
            if (listener != null) listener.onCycleRestart();
            postDelayed(step, STAY_MS);
        } else if (getScrollX() >= overflow) {
            scrollTo(0, 0);
            if (listener != null) listener.onCycleEnd();
            postDelayed(step, STAY_MS);
        } else {
            scrollBy(Math.min(STEP_PX, overflow - getScrollX()), 0);
            postDelayed(step, FRAME_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
