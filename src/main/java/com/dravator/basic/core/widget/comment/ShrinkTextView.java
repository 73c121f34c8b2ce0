package com.dravator.basic.core.widget.comment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A comment's text: shut, it shows at most three lines; with a content listener a tap opens it in full and another
 * shuts it again, telling the listener.
 */
public class ShrinkTextView extends AppCompatTextView {
    public interface ContentListener {
        void onExpand();

        void onShrink();
    }

    private static final int SHUT_LINES = 3;
    protected CharSequence content = "";
    protected boolean expanded;

    public ShrinkTextView(Context context) {
        this(context, null);
    }

    public ShrinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The width the text is laid out in (the view's own, once it is known). */
    public void setTextWidth(int width) {
        if (width > 0) setWidth(width);
    }

    public void setCloseText(String text) {
        show(text, false);
    }

    public void setExpandText(String text) {
        show(text, true);
    }

    public void setContentListener(ContentListener listener) {
        setOnClickListener(v -> {
            show(content, !expanded);
            if (expanded) listener.onExpand();
            else listener.onShrink();
        });
    }

    protected void show(CharSequence text, boolean expanded) {
        this.content = text == null ? "" : text;
        this.expanded = expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : SHUT_LINES);
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
        setText(decorate(content));
    }

    /** The text as shown; a subclass may mark parts of it. */
    protected CharSequence decorate(CharSequence text) {
        return text;
    }
}
