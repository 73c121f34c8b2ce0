/*
 * A plain View whose three constructors pass their arguments straight to View; it overrides no
 * drawing, so it shows only its background.
 */
package net.dravator.uisdk.view.floatmic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The microphone level meter of the floating panel. */
public class FloatAudioView extends View {
    public FloatAudioView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this form, passing the XML attributes.
     */
    public FloatAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
