/*
 * Extends the indicator library's simple pager title so that selection can also change the
 * typeface: a selected tab turns bold only after setNeedBold(true).
 */
package com.dravator.basic.main.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/** A channel tab's title: the theme's colours, bold while selected when asked. */
public class MainChannelTitleView extends SimplePagerTitleView {
    private boolean needBold;

    public MainChannelTitleView(Context context) {
        super(context);
    }

    public void setNeedBold(boolean needBold) {
        this.needBold = needBold;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (needBold) setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        // Reset whatever needBold holds, so a tab that was bolded before the flag changed still
        // returns to normal.
        setTypeface(Typeface.DEFAULT);
    }
}
