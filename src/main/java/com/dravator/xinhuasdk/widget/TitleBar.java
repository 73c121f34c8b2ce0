/*
 * Builds a title bar in code: a left button pinned to the start edge, hidden until setLeftButton
 * configures and reveals it, and a title centred across the whole bar, so the title stays centred
 * whether or not the button shows.
 */
package com.dravator.xinhuasdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravator.basic.common.widget.WordImageButton;
import com.dravator.basic.core.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A page's title bar: a left button (its icon with its word under it, "back" unless given) and a centred title. */
public class TitleBar extends FrameLayout {
    private final WordImageButton leftButton;
    private final TextView title;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels: on a density of 2.0 that is 24 px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        leftButton = new WordImageButton(context);
        leftButton.setPadding(padding, padding, padding, padding);
        leftButton.setVisibility(GONE);
        addView(leftButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        title = new TextView(context);
        // The plain float overload reads this as 18 sp.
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
        // Text 0 falls back to the back string; the chosen text goes to the content description.
        leftButton.setContentDescription(getContext().getString(text != 0 ? text : R.string.title_bar_back));
        leftButton.setImageResource(icon);
        // Adapts the Kotlin function to a click listener; its Unit result is dropped.
        leftButton.setOnClickListener(onClick::invoke);
        leftButton.setVisibility(VISIBLE);
    }
}
