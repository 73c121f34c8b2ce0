/* Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): wheels for the fields that type shows (year, month 1-12, day, hour, minute, second), from today. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
    private final OnTimeSelectListener listener;
    public final NumberPicker[] fieldWheels = new NumberPicker[6];

    public TimePickerView(Context context, ViewGroup decorView, OnTimeSelectListener listener, boolean[] type, String cancelText, String submitText,
                          int titleBgColor, int cancelColor, int submitColor, boolean outSideCancelable) {
        super(context, decorView, cancelText, submitText, titleBgColor, cancelColor, submitColor, outSideCancelable);
        this.listener = listener;
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            // The day wheel always runs to 31, while the library limits it to the chosen month.
            // Calendar's lenient set then rolls 31 February 2023 over to 3 March.
            fieldWheels[i] = addWheel(RANGES[i][0], RANGES[i][1], null);
            fieldWheels[i].setValue(now.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
        }
    }

    @Override
    protected void submit(View v) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) if (fieldWheels[i] != null) date.set(FIELDS[i], fieldWheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
        listener.onTimeSelect(date.getTime(), v);
    }
}
