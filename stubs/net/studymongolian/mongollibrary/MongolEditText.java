/* Stand-in for mongol-library's MongolEditText (not served): a plain EditText. */
package net.studymongolian.mongollibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MongolEditText extends EditText {
    public MongolEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
