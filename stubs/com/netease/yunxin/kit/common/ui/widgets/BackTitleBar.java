/*
 * Stand-in for the back-button title bar of NetEase IM UIKit (not served on Maven Central): a back button, the title
 * and an action button in a row.
 */
package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class BackTitleBar extends FrameLayout {
    private final TextView back;
    private final TextView title;
    private final ImageView action;

    public BackTitleBar(Context context) {
        this(context, null);
    }

    public BackTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        back = new TextView(context);
        back.setText("<");
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START));
        title = new TextView(context);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        action = new ImageView(context);
        addView(action, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
    }

    public BackTitleBar setTitle(String text) {
        title.setText(text);
        return this;
    }

    public BackTitleBar setOnBackIconClickListener(View.OnClickListener listener) {
        back.setOnClickListener(listener);
        return this;
    }

    public BackTitleBar setActionImg(int res) {
        action.setImageResource(res);
        return this;
    }

    public BackTitleBar setActionListener(View.OnClickListener listener) {
        action.setOnClickListener(listener);
        return this;
    }
}
