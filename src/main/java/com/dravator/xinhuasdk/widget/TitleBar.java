package com.dravator.xinhuasdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A page's title bar: a left button (text and/or icon) and a centred title. */
public class TitleBar extends FrameLayout {
    private final TextView leftButton;
    private final TextView title;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        leftButton = new TextView(context);
        leftButton.setGravity(Gravity.CENTER_VERTICAL);
        leftButton.setPadding(padding, padding, padding, padding);
        leftButton.setVisibility(GONE);
        addView(leftButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        title = new TextView(context);
        title.setTextSize(18);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(int text) {
        title.setText(text);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /** text and icon are resource ids, 0 for none. */
    public void setLeftButton(int text, int icon, Function1<View, Unit> onClick) {
        if (text != 0) leftButton.setText(text);
        leftButton.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        leftButton.setOnClickListener(onClick::invoke);
        leftButton.setVisibility(VISIBLE);
    }
}
