package com.dravator.basic.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The empty/loading/error state view of the pages, here a plain FrameLayout: type 4 hides it, any other type
 * (2 loading, 1/9 empty or failed) shows it over the page with the message given; a click retries.
 */
public class EmptyLayout extends FrameLayout {
    public static final int HIDE_LAYOUT = 4;
    private final TextView message = new TextView(getContext());
    private int errorType = HIDE_LAYOUT;

    {
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setErrorType(int type) {
        showError(type, null);
    }

    public void showError(int type, String text) {
        errorType = type;
        message.setText(text);
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
    }

    public int getErrorType() {
        return errorType;
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public EmptyLayout(Context context) {
        super(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
