/*
 * An EditText that, once setOnTextChangeListener is called, reports each edit's full text and
 * whether its length has reached the limit set by a length filter, such as android:maxLength.
 */
package net.dravator.xiaoyu.ui.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The meeting password entry: tells each change, and whether the password has reached its maxLength. */
public class PasswordEditText extends EditText {
    public void setOnTextChangeListener(Function2<String, Boolean, Unit> listener) {
        // Each call adds a further watcher, and earlier ones stay attached, so calling twice
        // reports every edit twice.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no LengthFilter the limit stays Integer.MAX_VALUE and the flag is never
                // true; with several, the last one in the array wins.
                int max = Integer.MAX_VALUE;
                for (InputFilter filter : getFilters()) {
                    if (filter instanceof InputFilter.LengthFilter) max = ((InputFilter.LengthFilter) filter).getMax();
                }
                // E.g. with maxLength 6, typing the sixth character reports true, and deleting one
                // reports false again.
                listener.invoke(s.toString(), s.length() >= max);
            }
        });
    }

    public PasswordEditText(Context context) {
        super(context);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
