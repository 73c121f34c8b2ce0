/* Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): one wheel of options. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    public NumberPicker wheel;

    public OptionsPickerView(Context context, ViewGroup decorView, OnOptionsSelectListener listener, String cancelText, String submitText,
                             int titleBgColor, int cancelColor, int submitColor, boolean outSideCancelable) {
        super(context, decorView, cancelText, submitText, titleBgColor, cancelColor, submitColor, outSideCancelable);
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        wheels.removeAllViews();
        String[] labels = new String[options.size()];
        // Each label is the item's String.valueOf, while the library shows getPickerViewText for
        // items that implement IPickerViewData.
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(options.get(i));
        wheel = addWheel(0, labels.length - 1, labels);
    }

    @Override
    protected void submit(View v) {
        listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
    }
}
