/* Stand-in for mongol-library's ImeContainer (not served): the in-app keyboard's frame, empty here; its listener
 * is kept for the keyboard's hide and system-keyboard keys. */
package net.studymongolian.mongollibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ImeContainer extends FrameLayout {
    public interface OnNonSystemImeListener {
        void onHideKeyboardRequest();

        void onSystemKeyboardRequest();
    }

    OnNonSystemImeListener listener;

    public ImeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnNonSystemImeListener(OnNonSystemImeListener listener) {
        this.listener = listener;
    }
}
