/*
 * A Button subclass the dialogs use as their primary button; it adds no behavior, only a distinct
 * type that layouts can name.
 */
package net.dravator.uisdk.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The dialogs' primary button. */
public class BlueButton extends Button {
    public BlueButton(Context context) {
        super(context);
    }

    public BlueButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
