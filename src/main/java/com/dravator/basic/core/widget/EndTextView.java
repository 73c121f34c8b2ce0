/*
 * Toggles a text between a collapsed form, cut at the remembered line limit with an end ellipsis,
 * and an expanded form with no limit and the close suffix appended, coloured when a colour is set.
 * Every tap flips the state; setOriginalText always starts collapsed.
 */
package com.dravator.basic.core.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text cut to its maximum lines; a tap shows it whole (ending with the close suffix), another tap cuts it again. */
public class EndTextView extends AppCompatTextView {
    private CharSequence originalText = "";
    private String closeSuffix = "";
    private int openSuffixColor;
    /**
     * The collapsed line limit; setMaxLines keeps it, while show changes the actual limit through
     * super so it is not overwritten.
     */
    private int collapsedLines = Integer.MAX_VALUE;
    private boolean expanded;

    public EndTextView(Context context) {
        this(context, null);
    }

    public EndTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A limit from the attributes is read back here; when none is positive, collapsed text has
        // no limit.
        collapsedLines = getMaxLines() > 0 ? getMaxLines() : Integer.MAX_VALUE;
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(v -> {
            expanded = !expanded;
            show();
        });
    }

    @Override
    public void setMaxLines(int maxLines) {
        collapsedLines = maxLines;
        super.setMaxLines(maxLines);
    }

    public void setTextStyle(Typeface typeface) {
        setTypeface(typeface);
    }

    public void setCloseSuffix(String closeSuffix) {
        this.closeSuffix = closeSuffix;
    }

    public void setOpenSuffixColor(int color) {
        openSuffixColor = color;
    }

    /** The width the text is laid out in. */
    public void initWidth(int width) {
        setMaxWidth(width);
    }

    public void setOriginalText(CharSequence text) {
        originalText = text;
        expanded = false;
        show();
    }

    private void show() {
        if (!expanded) {
            super.setMaxLines(collapsedLines);
            setText(originalText);
            return;
        }
        super.setMaxLines(Integer.MAX_VALUE);
        SpannableStringBuilder text = new SpannableStringBuilder(originalText).append(closeSuffix);
        if (openSuffixColor != 0) {
            // Example: text "abc" with suffix " less" colours characters 3 to 8, only the suffix;
            // a colour of 0 leaves it uncoloured.
            text.setSpan(new ForegroundColorSpan(openSuffixColor), originalText.length(), text.length(), 0);
        }
        setText(text);
    }
}
