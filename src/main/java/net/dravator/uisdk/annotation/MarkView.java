/*
 * A checkable toolbar item built from an inflated icon and title. A tap flips the checked flag
 * through setChecked, which updates the selected state and the icon and then tells the listener.
 * The icon shows whichever of the two drawables matches the state, and it shows nothing until the
 * matching drawable has been set.
 */
package net.dravator.uisdk.annotation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.xiaoyu.R;

/**
 * One checkable item of the annotation toolbars (layout layout_mark_view): its icon over its word, the content
 * description; a tap toggles it.
 */
public class MarkView extends RelativeLayout {
    public interface OnCheckStateChangedListener {
        void onCheckStateChanged(MarkView view, boolean isChecked);
    }

    private ImageView icon;
    private Drawable checkedDrawable;
    private Drawable uncheckDrawable;
    private boolean checked;
    private OnCheckStateChangedListener listener;

    public MarkView(Context context) {
        this(context, null);
    }

    public MarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_mark_view, this, true);
        icon = findViewById(R.id.mark_view_icon_iv);
        ((TextView) findViewById(R.id.mark_view_title_iv)).setText(getContentDescription());
        setOnClickListener(v -> setChecked(!checked));
    }

    public void setCheckedDrawable(Drawable drawable) {
        checkedDrawable = drawable;
        refreshIcon();
    }

    public void setUncheckDrawable(Drawable drawable) {
        uncheckDrawable = drawable;
        refreshIcon();
    }

    public boolean isChecked() {
        return checked;
    }

    /** Tells the listener of every call, a repeated state too. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Sets the selected state as well, so background selectors follow the check.
        setSelected(checked);
        refreshIcon();
        if (listener != null) {
            // Fires even when the state did not change, so a listener that sets checked itself
            // must guard against re-entry, as MarkToolbar does.
            listener.onCheckStateChanged(this, checked);
        }
    }

    public void setOnCheckStateChangedListener(OnCheckStateChangedListener listener) {
        this.listener = listener;
    }

    private void refreshIcon() {
        // Shows nothing while the drawable for the current state is null.
        icon.setImageDrawable(checked ? checkedDrawable : uncheckDrawable);
    }
}
