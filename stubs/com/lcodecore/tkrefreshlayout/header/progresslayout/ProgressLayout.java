/*
 * Stand-in for tkrefreshlayout's ProgressLayout header (com.lcodecore:tkrefreshlayout, not served): a spinner in the
 * scheme's first colour.
 */
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

public class ProgressLayout extends ProgressBar {
    public ProgressLayout(Context context) {
        super(context);
    }

    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds.length > 0) setIndeterminateTintList(ColorStateList.valueOf(getContext().getColor(colorResIds[0])));
    }
}
