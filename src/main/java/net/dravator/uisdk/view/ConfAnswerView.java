package net.dravator.uisdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The in-call vote and quiz panel. */
public class ConfAnswerView extends RelativeLayout {
    public ConfAnswerView(Context context) {
        super(context);
    }

    public ConfAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
