/*
 * Stand-in for LRecyclerView (not served): a RecyclerView that asks for more when it is scrolled to its end (a list
 * that fits the window, when dragged up), and whose footer says whether it loads more, is at the end, or met a network error (a tap on it then reloads). A finger's
 * pull-down at the top (its refresh header at its top edge) goes first to a nested-scroll parent that takes it (a banner above the list), then opens
 * the refresh header by half the finger's way; let go past the header's height, it calls the refresh listener
 * (as refresh() does) and stays open until refreshComplete, after which the list pages on from page 1.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private OnLoadMoreListener loadMoreListener;
    private OnRefreshListener refreshListener;
    private LRecyclerViewAdapter wrapper;
    private boolean loading;
    private boolean noMore;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private String loadingHint = "正在加载…";
    private String endHint = "已经到底了";
    private String errorHint = "网络不给力，点击重试";
    private boolean refreshing;
    private float lastY;
    private String footerText = "";

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // RecyclerView calls this after a layout too, with no scroll
                if (!atTop()) loadMoreAtEnd();
            }
        });
    }

    /** Asks for more when the list's end (its footer) shows. */
    private void loadMoreAtEnd() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager && wrapper != null
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= wrapper.getItemCount() - 1) loadMore();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapper = (LRecyclerViewAdapter) adapter;
        super.setAdapter(adapter);
        showFooter("");
    }

    /** The refresh header (0 px while closed, with the divider below it) is laid out at the list's top edge. */
    private boolean atTop() {
        LayoutManager manager = getLayoutManager();
        View header = manager == null ? null : manager.findViewByPosition(0);
        return header != null && manager.getDecoratedTop(header) >= getPaddingTop();
    }

    private void loadMore() {
        if (!loadMoreEnabled || loading || noMore || loadMoreListener == null || wrapper.getInnerAdapter().getItemCount() == 0) return;
        loading = true;
        showFooter(loadingHint);
        loadMoreListener.onLoadMore();
    }

    private void showFooter(String text) {
        footerText = text;
        if (wrapper == null || wrapper.footer == null) return;
        wrapper.footer.setText(text);
        wrapper.footer.setOnClickListener(null);
    }

    /** The footer, made when the list's end first shows, says what the list was last told. */
    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        if (wrapper != null && child == wrapper.footer) wrapper.footer.setText(footerText);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) lastY = e.getRawY();
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getRawY() - lastY;
        lastY = e.getRawY();
        int action = e.getActionMasked(), full = headerHeight();
        // a drag up where the list scrolls no further (a list that fits the window) asks for more too
        if (action == MotionEvent.ACTION_MOVE && dy < 0 && !canScrollVertically(1)) loadMoreAtEnd();
        if (wrapper == null || wrapper.header == null || !pullRefreshEnabled || refreshing || !atTop()) return super.onTouchEvent(e);
        int height = wrapper.header.getLayoutParams().height;
        if (action == MotionEvent.ACTION_MOVE && (dy > 0 || height > 0)) {
            // a drag down first opens what a parent holds above the list (the home page's banner)
            int[] taken = new int[2];
            if (height == 0) dispatchNestedScroll(0, 0, 0, -Math.round(dy), null, ViewCompat.TYPE_TOUCH, taken);
            if (taken[1] != 0) return true;
            height = Math.max(0, height + Math.round(dy / 2));
            showHeader(height, height >= full ? "释放立即刷新" : "下拉刷新");
            return true;
        }
        if (action == MotionEvent.ACTION_UP && height >= full && refreshListener != null) refresh();
        else if (height > 0 && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) showHeader(0, "");
        return super.onTouchEvent(e);
    }

    /** The refresh header's height while it refreshes: 50dp. */
    private int headerHeight() {
        return Math.round(50 * getResources().getDisplayMetrics().density);
    }

    private void showHeader(int height, String text) {
        TextView header = wrapper == null ? null : wrapper.header;
        if (header == null) return;
        header.setText(text);
        header.getLayoutParams().height = height;
        header.requestLayout();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** Pull-down refresh, where it is enabled: the header shows it refreshing. */
    public void refresh() {
        if (!pullRefreshEnabled || refreshListener == null) return;
        refreshing = true;
        showHeader(headerHeight(), "正在刷新");
        refreshListener.onRefresh();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** A page of pageSize arrived: loading more may go on (after a pull, from page 1 again). */
    public void refreshComplete(int pageSize) {
        if (refreshing) showHeader(0, "");
        noMore = noMore && !refreshing;
        refreshing = false;
        loading = false;
        if (!noMore) showFooter("");
    }

    /** As refreshComplete(pageSize), knowing the list's number of pages. */
    public void refreshComplete(int pageSize, int pages) {
        refreshComplete(pageSize);
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
        showFooter(noMore ? endHint : "");
    }

    /** The list's end is kept with the view's state: a page whose view is made again (a pager's tab) asks no more. */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("list", super.onSaveInstanceState());
        state.putBoolean("noMore", noMore);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle saved = (Bundle) state;
        saved.setClassLoader(getClass().getClassLoader());
        super.onRestoreInstanceState(saved.getParcelable("list"));
        setNoMore(saved.getBoolean("noMore"));
    }

    /** As setNoMore(noMore); this stand-in always shows the footer. */
    public void setNoMore(boolean noMore, boolean showFooterWhenNoMore) {
        setNoMore(noMore);
    }

    /** The footer tells of a network error; a tap on it calls listener to load again. */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        loading = false;
        showFooter(errorHint);
        if (wrapper != null && wrapper.footer != null) {
            wrapper.footer.setOnClickListener(v -> {
                loading = true;
                wrapper.footer.setText(loadingHint);
                listener.reload();
            });
        }
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        loadingHint = loading;
        endHint = noMore;
        errorHint = noNetWork;
    }

    /** Style of the refresh spinner: this stand-in draws none. */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
    }
}
