/*
 * Shows a safe keyboard bound to the touched field each time a finger lifts from it.
 */
package keyboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dravator.xinhuasdk.widget.safekeyboard.SafeKeyboard;

/** Opens the safe keyboard for the touched field. */
public class KeyboardTouchListener implements View.OnTouchListener {
    private final SafeKeyboard keyboard;

    public KeyboardTouchListener(SafeKeyboard keyboard, int inputType) {
        this.keyboard = keyboard;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The listener must be set on an EditText, or this cast fails.
            keyboard.show((EditText) view);
        }
        // Returning false lets the field handle the touch as well, such as placing its cursor.
        return false;
    }
}
