/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): a panel at the bottom of the decor view with
 * a cancel and a submit button over the platform's NumberPicker wheels; submit hands the choice on and closes it.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public abstract class BasePickerView {
    public final FrameLayout panel;
    public final LinearLayout wheels;
    public final Button cancelButton;
    public final Button submitButton;
    private final ViewGroup decorView;

    protected BasePickerView(Context context, ViewGroup decorView, String cancelText, String submitText, int titleBgColor,
                             int cancelColor, int submitColor, boolean outSideCancelable) {
        this.decorView = decorView;
        panel = new FrameLayout(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        LinearLayout title = new LinearLayout(context);
        title.setBackgroundColor(titleBgColor);
        cancelButton = new Button(context);
        cancelButton.setText(cancelText);
        cancelButton.setTextColor(cancelColor);
        cancelButton.setOnClickListener(v -> dismiss());
        submitButton = new Button(context);
        submitButton.setText(submitText);
        submitButton.setTextColor(submitColor);
        submitButton.setOnClickListener(v -> {
            submit(v);
            dismiss();
        });
        title.addView(cancelButton, new LinearLayout.LayoutParams(0, -2, 1));
        title.addView(submitButton, new LinearLayout.LayoutParams(0, -2, 1));
        wheels = new LinearLayout(context);
        box.addView(title);
        box.addView(wheels);
        panel.setBackgroundColor(0x60000000);
        panel.addView(box, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        if (outSideCancelable) panel.setOnClickListener(v -> dismiss());
        box.setClickable(true);
    }

    protected NumberPicker addWheel(int min, int max, String[] labels) {
        NumberPicker wheel = new NumberPicker(panel.getContext());
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(labels);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
        return wheel;
    }

    protected abstract void submit(View v);

    public void show() {
        // A null decorView fails here, while the library falls back to the activity's content
        // view.
        if (panel.getParent() == null) decorView.addView(panel, new ViewGroup.LayoutParams(-1, -1));
    }

    public boolean isShowing() {
        return panel.getParent() != null;
    }

    public void dismiss() {
        // The panel goes at once, with no exit animation as in the library.
        decorView.removeView(panel);
    }
}
