/*
 * Switches a frame between three states by visibility alone: the constructor adds a progress bar
 * and an empty-text view as its first children, and show() makes one of them visible, or neither,
 * hiding or showing every other child to match.
 */
package com.dravator.xinhuasdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravator.basic.core.R;

/** Shows its content, a loading circle or the empty text. */
public class StatusLayout extends FrameLayout {
    private final ProgressBar loading;
    private final TextView empty;

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loading = new ProgressBar(context);
        empty = new TextView(context);
        empty.setText(R.string.status_layout_empty);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(empty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Hides both state views at the start, so the content shows first.
        show(null);
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        show(loading);
    }

    public void showEmpty() {
        show(empty);
    }

    /** The content (every other child) shows unless a state view does. */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == loading || child == empty;
            // For showLoading, the loading view is VISIBLE, the empty text GONE and each content
            // child GONE; for show(null) both state views are GONE and content is VISIBLE.
            child.setVisibility(isState ? (child == state ? VISIBLE : GONE) : (state == null ? VISIBLE : GONE));
        }
    }
}
