/*
 * Stand-in for tkrefreshlayout's TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served): a FrameLayout
 * around the list; pulling down past the header's height starts a refresh, pulling up at the list's end a load-more
 * (when enabled); each shows its header until the screen finishes it.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private RefreshListenerAdapter listener;
    private View headerView;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View headerView) {
        if (this.headerView != null) removeView(this.headerView);
        this.headerView = headerView;
        headerView.setVisibility(GONE);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void startRefresh() {
        if (refreshing || listener == null) return;
        refreshing = true;
        if (headerView != null) headerView.setVisibility(VISIBLE);
        listener.onRefresh(this);
    }

    public void startLoadMore() {
        if (loadingMore || !enableLoadmore || listener == null) return;
        loadingMore = true;
        listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) headerView.setVisibility(GONE);
    }

    public void finishLoadmore() {
        loadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View list = getChildAt(0) == headerView ? getChildAt(1) : getChildAt(0);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && list != null) {
            float dy = event.getY() - downY;
            return (dy > 0 && !list.canScrollVertically(-1)) || (dy < 0 && !list.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            int reach = 64 * (int) getResources().getDisplayMetrics().density;
            if (dy > reach) startRefresh();
            else if (-dy > reach) startLoadMore();
        }
        return true;
    }
}
