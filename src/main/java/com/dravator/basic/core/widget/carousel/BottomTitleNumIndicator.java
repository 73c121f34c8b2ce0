/*
 * Shows page titles one at a time. setDataList stores the titles and shows the first.
 * setCurrentPosition, called as the carousel turns, swaps in that page's title and its "n/total"
 * count. The title takes whatever width the count leaves and is cut with an ellipsis, so the count
 * is never squeezed.
 */
package com.dravator.basic.core.widget.carousel;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The bar under a style-1 carousel: the current page's title and its number, "2/5", in the indicator colour. */
public class BottomTitleNumIndicator extends LinearLayout {
    private final TextView title;
    private final TextView number;
    /**
     * Starts empty, so a setCurrentPosition call before any setDataList just returns.
     */
    private List<String> dataList = new ArrayList<>();

    public BottomTitleNumIndicator(Context context) {
        this(context, null);
    }

    public BottomTitleNumIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x66000000);
        // 8 dp in pixels: at density 3 this is 24 px on every side.
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 gives the title all the space the count does not take.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        number = new TextView(context);
        number.setTextColor(Color.WHITE);
        addView(number, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIndicatorBackground(int color) {
        setBackgroundColor(color);
    }

    /** Colour of the current page's number; 0 keeps white. */
    public void setIndicatorColor(int color) {
        number.setTextColor(color == 0 ? Color.WHITE : color);
    }

    public void setDataList(List<String> dataList) {
        // The list is held, not copied, so a later change to it shows on the next
        // setCurrentPosition.
        this.dataList = dataList;
        setCurrentPosition(0);
    }

    public void setCurrentPosition(int position) {
        // An out-of-range position, including every position of an empty list, leaves the shown
        // title and count as they were.
        if (position < 0 || position >= dataList.size()) return;
        title.setText(dataList.get(position));
        // The count is one-based: position 1 of five titles shows "2/5".
        number.setText((position + 1) + "/" + dataList.size());
    }
}
