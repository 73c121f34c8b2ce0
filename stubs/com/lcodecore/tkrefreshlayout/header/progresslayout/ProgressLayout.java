/* Stand-in for tkrefreshlayout (not served): the spinner header shown while a refresh runs. */
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ProgressLayout extends FrameLayout {
    private final ProgressBar spinner;

    public ProgressLayout(Context context) {
        super(context);
        spinner = new ProgressBar(context);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setColorSchemeResources(int... colorResIds) {
        // Only the first colour tints the spinner in this stub; the library cycles the spinner
        // through every colour given.
        if (colorResIds.length > 0) spinner.setIndeterminateTintList(ColorStateList.valueOf(getContext().getColor(colorResIds[0])));
    }
}
