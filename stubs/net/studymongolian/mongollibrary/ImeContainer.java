/*
 * Stand-in for mongol-library's ImeContainer (net.studymongolian:mongol-library, not served): the place of the
 * Mongolian on-screen keyboard. It holds one key, which hands over to the system keyboard.
 */
package net.studymongolian.mongollibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

public class ImeContainer extends FrameLayout {
    public interface OnNonSystemImeListener {
        void onSystemKeyboardRequest();

        void onHideKeyboardRequest();
    }

    private OnNonSystemImeListener listener;

    public ImeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button systemKeyboard = new Button(context);
        systemKeyboard.setText("ABC");
        systemKeyboard.setOnClickListener(v -> {
            if (listener != null) listener.onSystemKeyboardRequest();
        });
        addView(systemKeyboard);
    }

    public void setOnNonSystemImeListener(OnNonSystemImeListener listener) {
        this.listener = listener;
    }
}
