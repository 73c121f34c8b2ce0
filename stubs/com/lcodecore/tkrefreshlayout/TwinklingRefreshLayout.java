/*
 * Stand-in for TwinklingRefreshLayout (tkrefreshlayout, not served): a frame around one list that reports a pull
 * down at the list's top as a refresh and a pull up at its end as a load-more (while load-more is on), showing the
 * header view during a refresh until finishRefreshing.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private RefreshListenerAdapter listener;
    private View header;
    private boolean enableLoadmore = true;
    private float downY;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View header) {
        if (this.header != null) removeView(this.header);
        this.header = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void startRefresh() {
        if (header != null) header.setVisibility(VISIBLE);
        if (listener != null) listener.onRefresh(this);
    }

    public void startLoadMore() {
        if (enableLoadmore && listener != null) listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        if (header != null) header.setVisibility(GONE);
    }

    public void finishLoadmore() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || getChildCount() == 0) return false;
        float dy = event.getY() - downY;
        View list = getChildAt(0);
        return Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && (dy > 0 ? !list.canScrollVertically(-1) : !list.canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (event.getY() > downY) startRefresh();
            else startLoadMore();
        }
        return true;
    }
}
