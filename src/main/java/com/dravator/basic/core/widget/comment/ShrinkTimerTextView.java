/*
 * Styles a reply through the decorate hook that ShrinkTextView runs each time it shows text.
 * setHeadContentLength and setTime must be called before setCloseText or setExpandText, because
 * decorate reads them only when the text is built.
 */
package com.dravator.basic.core.widget.comment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

/** A reply's text: its head (who answers whom) in bold, then the reply, then its time in small grey. */
public class ShrinkTimerTextView extends ShrinkTextView {
    /**
     * Number of leading characters shown in bold; 0 bolds nothing.
     */
    private int headContentLength;
    private String time;

    public ShrinkTimerTextView(Context context) {
        super(context);
    }

    public ShrinkTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadContentLength(int headContentLength) {
        this.headContentLength = headContentLength;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    protected CharSequence decorate(CharSequence text) {
        SpannableStringBuilder shown = new SpannableStringBuilder(text);
        // The end is capped at the text length. A head length of 10 on a 6-character text bolds
        // all 6 instead of making setSpan throw.
        shown.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(headContentLength, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(time)) {
            // The span starts after the two spaces, so only the time is styled. For a 20-character
            // reply the time runs from index 22 to the end.
            int start = shown.length() + 2;
            shown.append("  ").append(time);
            // The time is drawn at 80% of the text size, in grey.
            shown.setSpan(new RelativeSizeSpan(0.8f), start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            shown.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return shown;
    }
}
