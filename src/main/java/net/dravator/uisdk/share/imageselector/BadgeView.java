/*
 * A red rounded count label: when asked to wrap, it puts a new frame in the target's place in its
 * parent, holding the target and the badge at the top end, and it starts hidden. The count follows
 * the shown text, so increment and decrement build on whatever number was last displayed.
 */
package net.dravator.uisdk.share.imageselector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A small count over the corner of a target view; the target is wrapped in a frame that also holds the badge. */
public class BadgeView extends TextView {
    private int count;

    public BadgeView(Context context, View target, boolean wrap) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        // Padding is 4 dp in pixels; at density 2 that is 8 px, and the corner radius is twice it,
        // 16 px, giving rounded pill ends.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(pad * 2);
        bg.setColor(Color.RED);
        setBackground(bg);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (wrap && parent != null) {
            // The frame takes the target's index and layout params, so it sits exactly where the
            // target did; without wrap or a parent, the badge is attached nowhere.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(context);
            frame.setId(View.generateViewId());
            parent.addView(frame, index, params);
            frame.addView(target);
            frame.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        setVisibility(GONE);
    }

    /** Gravity of the badge in the frame; any value but 0 puts it at the top end. */
    public void setBadgePosition(int position) {
        // Only a badge placed in a frame has FrameLayout params; otherwise params are null and
        // nothing changes.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        if (params != null) {
            params.gravity = position == 0 ? Gravity.CENTER : Gravity.TOP | Gravity.END;
            setLayoutParams(params);
        }
    }

    public void show(boolean animate) {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void hide(boolean animate) {
        hide();
    }

    /**
     * With count 3, increment(2) shows "5", and setText parses 5 back into count.
     */
    public void increment(int by) {
        count += by;
        setText(String.valueOf(count));
    }

    public void decrement(int by) {
        count -= by;
        setText(String.valueOf(count));
    }

    public void setText(String text) {
        super.setText(text);
        try {
            // Text that is not a number leaves count at its previous value.
            count = Integer.parseInt(text);
        } catch (NumberFormatException ignored) {
            // a word, not a count
        }
    }
}
