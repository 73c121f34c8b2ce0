package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the avatar view of NetEase IM UIKit (not served on Maven Central): a plain view showing the
 * name's first letter on the given colour (the avatar picture itself is not loaded).
 */
public class ContactAvatarView extends FrameLayout {
    public ContactAvatarView(Context context) {
        super(context);
    }

    public ContactAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(String avatar, String name, int color) {
        TextView text = getChildCount() > 0 ? (TextView) getChildAt(0) : new TextView(getContext());
        if (text.getParent() == null) {
            text.setGravity(Gravity.CENTER);
            text.setTextColor(0xFFFFFFFF);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        text.setText(name == null || name.isEmpty() ? "" : name.substring(0, 1));
        setBackgroundColor(color);
    }
}
