/*
 * Stand-in for the back-button title bar of NetEase IM UIKit (not served on Maven Central): a back button, the title
 * and an action button in a row; each button is finger-sized, with its word (the action's under its image).
 */
package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BackTitleBar extends FrameLayout {
    private final TextView back;
    private final TextView title;
    private final TextView action;

    public BackTitleBar(Context context) {
        this(context, null);
    }

    public BackTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int finger = (int) (48 * getResources().getDisplayMetrics().density);
        // The back button here is a text label, where the kit's bar shows a back icon;
        // setOnBackIconClickListener still puts the click listener on this view.
        back = new TextView(context);
        back.setText("< 返回");
        back.setGravity(Gravity.CENTER);
        back.setPadding(finger / 4, 0, finger / 4, 0);
        back.setMinWidth(finger);
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, finger, Gravity.START));
        title = new TextView(context);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        action = new TextView(context);
        action.setGravity(Gravity.CENTER);
        action.setTextSize(11);
        action.setPadding(finger / 4, 0, finger / 4, 0);
        action.setMinWidth(finger);
        addView(action, new LayoutParams(LayoutParams.WRAP_CONTENT, finger, Gravity.END));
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
        action.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
        return this;
    }

    public BackTitleBar setActionText(int res) {
        action.setText(res);
        return this;
    }

    public BackTitleBar setActionListener(View.OnClickListener listener) {
        action.setOnClickListener(listener);
        return this;
    }
}
