package com.dravator.basic.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.FrameLayout;

/**
 * The empty/loading/error state view of the pages, here a plain FrameLayout: setErrorType shows it with the
 * state's word (1 error, 2 loading, 9 empty), or showError with a message, or hides it (4); a tap on it calls the
 * layout click listener. The word is in android:textColor where the layout gives one (a dark page), else the theme's.
 */
public class EmptyLayout extends FrameLayout {
    private ColorStateList textColor;

    public EmptyLayout(Context context) {
        super(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.textColor});
        textColor = a.getColorStateList(0);
        a.recycle();
    }

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int HIDE_LAYOUT = 4;
    public static final int NODATA = 9;
    private int errorType = HIDE_LAYOUT;

    public void setErrorType(int type) {
        errorType = type;
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        if (getChildCount() == 0) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            if (textColor != null) text.setTextColor(textColor);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        ((TextView) getChildAt(0)).setText(type == NETWORK_ERROR ? "加载失败，点击重试" : type == NETWORK_LOADING ? "加载中…" : "暂无数据");
    }

    public void showError(int type, String text) {
        setErrorType(type);
        ((TextView) getChildAt(0)).setText(text);
    }

    /** Loading, with its own text. */
    public void showLoading(String text) {
        showError(NETWORK_LOADING, text);
    }

    /** An error, with its own text. */
    public void showError(String text) {
        showError(NETWORK_ERROR, text);
    }

    public int getErrorType() {
        return errorType;
    }

    public void showContent() {
        setErrorType(HIDE_LAYOUT);
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
