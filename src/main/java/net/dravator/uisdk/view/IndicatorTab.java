/*
 * A LinearLayout that adds no behaviour of its own; its three constructors only pass their
 * arguments on to LinearLayout's, the (Context, AttributeSet) one being the form that XML
 * inflation calls.
 */
package net.dravator.uisdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** One tab of the special-effects panel. */
public class IndicatorTab extends LinearLayout {
    public IndicatorTab(Context context) {
        super(context);
    }

    public IndicatorTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
