/*
 * Builds a SmartRefreshLayout header in code: a centred row holding a spinner and a status label
 * in a 150-pixel-high area. The refresh layout calls onStateChanged as the pull goes on, and the
 * label text follows the state. The two setters let a screen recolour the text and the spinner.
 */
package com.dravator.basic.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravator.basic.main.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/** The pull-to-refresh header: a spinner and a line of status text. */
public class SmartRefreshHeaderView extends SimpleComponent implements RefreshHeader {
    private final TextView status;
    private final ProgressBar progress;

    /**
     * The only constructor takes just a context and passes null attributes, so the header is made
     * in code rather than inflated.
     */
    public SmartRefreshHeaderView(Context context) {
        super(context, null, 0);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        status = new TextView(context);
        status.setText(R.string.refresh_pull_down);
        // 60 is in raw pixels, not dp, so the spinner looks smaller as screen density rises.
        row.addView(progress, new LinearLayout.LayoutParams(60, 60));
        row.addView(status);
        // SimpleComponent is a RelativeLayout, hence these params: full width and a fixed
        // 150-pixel height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 150);
        addView(row, params);
    }

    public void setStatusTextColor(int color) {
        status.setTextColor(color);
    }

    public void setProgressColor(int color) {
        progress.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Other states, such as RefreshFinish or None, leave the last text shown.
        if (newState == RefreshState.ReleaseToRefresh) status.setText(R.string.refresh_release);
        else if (newState == RefreshState.Refreshing) status.setText(R.string.refresh_loading);
        else if (newState == RefreshState.PullDownToRefresh) status.setText(R.string.refresh_pull_down);
    }
}
