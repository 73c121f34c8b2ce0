/*
 * A toolbar with two states: the start button alone, or the pen row. setMarking switches between
 * them and, for a MarkToolbarListener, reports the start or stop. The pens are MarkViews whose
 * check changes all go to onPenChecked, which keeps one current pen and turns a clear tap into
 * onClearMark. A popup of colour swatches set up in initView sets the colour and reports it
 * together with the current pen. The pen, colour, popup and listener are fields of
 * BaseWhiteboardToolbar that this class shares.
 */
package net.dravator.uisdk.annotation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import net.dravator.uisdk.share.whiteboard.message.PenType;
import net.dravator.xiaoyu.R;

import toolbar.MarkToolbarListener;
import util.DensityUtil;

/**
 * The annotation toolbar over shared images (layout layout_mark_toolbar): the start button opens the pens
 * (brush, highlighter, eraser, colour, clear), the stop button closes them. Pen and clear go to the listener;
 * start and stop too when it is a MarkToolbarListener.
 */
public class MarkToolbar extends BaseWhiteboardToolbar {
    public View startMark;
    public View funLayout;
    public MarkView brushPenView;
    public MarkView fluorescentPenView;
    public MarkView eraserView;
    public MarkView clearView;
    public MarkView colorView;
    /**
     * The one pen shown as checked; starts as the brush.
     */
    public MarkView currentPenView;
    public int toolbarType;

    public MarkToolbar(Context context) {
        super(context);
    }

    public MarkToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_mark_toolbar, this);
        startMark = findViewById(R.id.mark_toolbar_start_mark_tv);
        funLayout = findViewById(R.id.mark_toolbar_fun_ll);
        brushPenView = findViewById(R.id.mark_brush_pen_omv);
        fluorescentPenView = findViewById(R.id.mark_fluorescent_pen_omv);
        eraserView = findViewById(R.id.mark_eraser_omv);
        clearView = findViewById(R.id.mark_clear_omv);
        colorView = findViewById(R.id.mark_color_omv);
        // Matches the opaque pen that reset restores, so the brush is the pen shown when the
        // toolbar first opens.
        currentPenView = brushPenView;
        startMark.setOnClickListener(v -> setMarking(true));
        findViewById(R.id.mark_toolbar_stop_mark_iv).setOnClickListener(v -> setMarking(false));
        // The four pen views share one handler, and it decides by which view changed.
        MarkView.OnCheckStateChangedListener penListener = this::onPenChecked;
        brushPenView.setOnCheckStateChangedListener(penListener);
        fluorescentPenView.setOnCheckStateChangedListener(penListener);
        eraserView.setOnCheckStateChangedListener(penListener);
        clearView.setOnCheckStateChangedListener(penListener);
        // Toggles the swatch popup on every tap whatever the check state, placing it at funLayout.
        colorView.setOnCheckStateChangedListener((view, checked) -> {
            if (isPopupShowing()) {
                dismissPopup();
            } else {
                showPopup(funLayout, 0, 0, Gravity.START);
            }
        });
    }

    @Override
    public void initView(Context context) {
        View colors = LayoutInflater.from(context).inflate(R.layout.layout_mark_toolbar_color_selector, this, false);
        // The last argument makes the popup focusable, so it takes input while it is shown.
        popupWindow = new PopupWindow(colors, DensityUtil.dpToPx(context, 114), DensityUtil.dpToPx(context, 26), true);
        colors.findViewById(R.id.mark_color_select_blue_iv).setOnClickListener(v -> selectColor(2130367));
        colors.findViewById(R.id.mark_color_select_yellow_iv).setOnClickListener(v -> selectColor(16762726));
        colors.findViewById(R.id.mark_color_select_black_iv).setOnClickListener(v -> selectColor(1579032));
        colors.findViewById(R.id.mark_color_select_red_iv).setOnClickListener(v -> selectColor(16737894));
    }

    private void selectColor(int color) {
        // The colour replaces the current pen's colour and is reported together with the unchanged
        // pen.
        currentPenColor = color;
        dismissPopup();
        if (listener != null) {
            listener.onPenChanged(currentPen, currentPenColor);
        }
    }

    private void setMarking(boolean marking) {
        // Closes the swatches first so that none are left open over a closed toolbar.
        dismissPopup();
        startMark.setVisibility(marking ? GONE : VISIBLE);
        funLayout.setVisibility(marking ? VISIBLE : GONE);
        if (listener instanceof MarkToolbarListener) {
            if (marking) {
                ((MarkToolbarListener) listener).onMarkStarted(currentPen, currentPenColor);
            } else {
                ((MarkToolbarListener) listener).onMarkStopped();
            }
        }
    }

    private void onPenChecked(MarkView view, boolean isChecked) {
        // Unchecks, including those caused inside this method by setChecked(false), end here. A
        // tap on the current pen again is ignored and reports nothing.
        if (!isChecked || view == currentPenView) {
            return;
        }
        if (view == clearView) {
            // Clear does not stay checked and does not change the current pen; unchecking it
            // re-enters this method and returns at the first check.
            view.setChecked(false);
            if (listener != null) {
                listener.onClearMark();
            }
            return;
        }
        currentPen = view == eraserView ? PenType.ERASER
                : view == fluorescentPenView ? PenType.TRANSLUCENT : PenType.OPAQUE;
        MarkView last = currentPenView;
        currentPenView = view;
        last.setChecked(false);
        if (listener != null) {
            listener.onPenChanged(currentPen, currentPenColor);
        }
    }

    /** The pens are open. */
    public boolean isPenMode() {
        return funLayout.getVisibility() == VISIBLE;
    }

    public void clearSelection() {
        // currentPenView is kept, so checking that same pen later returns early in onPenChecked
        // and is not reported again.
        currentPenView.setChecked(false);
    }

    /** Back to the closed toolbar with the brush in the default colour. */
    public void reset() {
        dismissPopup();
        currentPen = PenType.OPAQUE;
        // Same value as the blue swatch in initView.
        currentPenColor = 2130367;
        // The uncheck reaches onPenChecked but returns there, and reset tells the listener
        // nothing.
        currentPenView.setChecked(false);
        currentPenView = brushPenView;
        startMark.setVisibility(VISIBLE);
        funLayout.setVisibility(GONE);
    }

    /** 1 = over shared images. */
    public void setToolbarType(int type) {
        toolbarType = type;
    }
}
