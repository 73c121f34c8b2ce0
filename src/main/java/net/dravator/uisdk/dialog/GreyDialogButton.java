/*
 * A Button subclass for the two-button dialog's secondary button; it adds no state or drawing, and
 * each constructor passes straight to Button.
 */
package net.dravator.uisdk.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The two-button dialog's secondary button. */
public class GreyDialogButton extends Button {
    public GreyDialogButton(Context context) {
        super(context);
    }

    public GreyDialogButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GreyDialogButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
