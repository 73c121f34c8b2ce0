/*
 * Puts an icon before a text by replacing the first of two leading spaces with an ImageSpan. The
 * second space keeps a gap between the icon and the text.
 */
package com.dravator.basic.core.widget.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that shows styled (spannable) text.
 */
public class SpannableTextView extends TextView {
    public SpannableTextView(Context context) {
        super(context);
    }

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpannableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The icon, then the text. */
    public void setIconText(String text, Drawable icon) {
        // A null text becomes empty, so only the icon and the gap are shown.
        SpannableString span = new SpannableString("  " + (text == null ? "" : text));
        // ImageSpan draws the drawable within its bounds, so they are set to the icon's intrinsic
        // size; without them it would draw at zero size.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        // Covers index 0 only, leaving the second space as plain text.
        span.setSpan(new ImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(span);
    }
}
