package net.dravator.xiaoyu.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The meeting password entry. */
public class PasswordEditText extends EditText {
    public PasswordEditText(Context context) {
        super(context);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
