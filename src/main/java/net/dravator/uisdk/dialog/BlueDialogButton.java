/*
 * A Button subclass for the two-button dialog's primary button; every constructor passes straight
 * to Button, so it behaves exactly like one.
 */
package net.dravator.uisdk.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The two-button dialog's primary button. */
public class BlueDialogButton extends Button {
    public BlueDialogButton(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor.
     */
    public BlueDialogButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueDialogButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
