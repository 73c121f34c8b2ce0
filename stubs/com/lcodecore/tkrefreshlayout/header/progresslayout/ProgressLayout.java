/* Stand-in for tkrefreshlayout's ProgressLayout header (not served): a spinner in the given colours. */
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

public class ProgressLayout extends ProgressBar {
    public ProgressLayout(Context context) {
        super(context);
    }

    public void setColorSchemeResources(int... colors) {
        setIndeterminateTintList(ColorStateList.valueOf(getContext().getColor(colors[0])));
    }
}
