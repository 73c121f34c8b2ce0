/*
 * Toolbar shown during screen sharing that switches between share actions and an annotation mode
 * with brush, highlighter, eraser, clear and color controls. initAttributes inflates the toolbar
 * and routes each MarkView's check-state callback to a handler, and initView builds the color
 * popup whose four swatches call onColorSelected. The handlers update currentPen and
 * currentPenColor and report pen and color changes through listener. Mark start/stop, back-to-app
 * and stop-share go through markListener, which exists only when the object given to setListener
 * is a MarkToolbarListener.
 */
package net.dravator.uisdk.annotation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import toolbar.MarkToolbarListener;
import toolbar.SharePopup;

import net.dravator.uisdk.share.whiteboard.message.PenType;
import net.dravator.xiaoyu.R;

import util.DensityUtil;
import utils.ResourceHelper;
import util.ViewClickAction;

public class ShareScreenMarkToolbar extends BaseWhiteboardToolbar {
    public View shareFunLayout;
    public View markFunLayout;
    public MarkView clearView;
    public MarkView brushPenView;
    public MarkView fluorescentPenView;
    public MarkView eraserView;
    public MarkView colorView;
    public MarkView markButton;
    /**
     * Follows the mark button, not the popup: set true when mark mode turns on and false when it
     * turns off.
     */
    public boolean colorPanelShowing;
    /**
     * The checked pen button; onPenChecked unchecks it before switching to another.
     */
    public MarkView currentPenView;
    public MarkToolbarListener markListener;
    public ShareScreenMarkToolbar(Context context) {
        super(context);
    }
    public ShareScreenMarkToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ShareScreenMarkToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Compares currentPenColor with the four values assigned in onColorSelected and returns the
     * matching swatch icon; any other value yields null.
     */
    private Drawable getColorIcon() {
        Drawable iconDrawable = null;
        if (currentPenColor == 2130367) {
            iconDrawable = getResources().getDrawable(R.drawable.ic_mark_color_blue_selected_out);
        } else if (currentPenColor == 16762726) {
            iconDrawable = getResources().getDrawable(R.drawable.ic_mark_color_yellow_selected_out);

        } else if (currentPenColor == 1579032) {
            iconDrawable = getResources().getDrawable(R.drawable.ic_mark_color_black_selected_out);
        } else if (currentPenColor == 16737894) {
            iconDrawable = getResources().getDrawable(R.drawable.ic_mark_color_red_selected_out);
        }
        return iconDrawable;
    }
    @Override
    public void setListener(SharePopup listener) {
        super.setListener(listener);
        // markListener is replaced only for a MarkToolbarListener; any other listener leaves the
        // earlier markListener in place.
        if (listener instanceof MarkToolbarListener) {
            markListener = (MarkToolbarListener) listener;
        }
    }

    @Override
    public void initView(Context context) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_share_mark_toolbar_color_selector, this, false);
        // The color popup is sized 114 by 26 dp and created focusable.
        popupWindow = new PopupWindow(contentView, DensityUtil.dpToPx(getContext(), 114), DensityUtil.dpToPx(getContext(), 26), true);
        ViewClickAction clickAction = new ViewClickAction(){
            @Override
            public void onViewClick(View v) {
                onColorSelected(v);
            }
        };
        contentView.findViewById(R.id.mark_color_select_black_iv).setOnClickListener(clickAction);
        contentView.findViewById(R.id.mark_color_select_blue_iv).setOnClickListener(clickAction);
        contentView.findViewById(R.id.mark_color_select_yellow_iv).setOnClickListener(clickAction);
        contentView.findViewById(R.id.mark_color_select_red_iv).setOnClickListener(clickAction);
    }

    @Override
    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_share_screen_toolbar, this);
        markButton = findViewById(R.id.share_toolbar_mark_omv);
        final MarkView backAppBtn = findViewById(R.id.share_toolbar_back_app_omv);
        final MarkView stopShareBtn = findViewById(R.id.share_toolbar_stop_share_omv);
        // The same back-to-app icon is used for both states, so the button looks the same checked
        // or unchecked.
        int resource = ResourceHelper.getBackAppIconRes(context);
        backAppBtn.setUncheckDrawable(context.getDrawable(resource));
        backAppBtn.setCheckedDrawable(context.getDrawable(resource));

        shareFunLayout = findViewById(R.id.share_fun_ll);
        markFunLayout = findViewById(R.id.mark_toolbar_fun_ll);
        brushPenView = findViewById(R.id.mark_brush_pen_omv);
        fluorescentPenView = findViewById(R.id.mark_fluorescent_pen_omv);
        eraserView = findViewById(R.id.mark_eraser_omv);
        clearView = findViewById(R.id.mark_clear_omv);
        colorView = findViewById(R.id.mark_color_omv);

        // The brush is the starting pen; this must be set before any pen event, because
        // onPenChecked calls setChecked on currentPenView.
        currentPenView = brushPenView;

        markButton.setOnCheckStateChangedListener((view, isChecked) -> onMarkCheckChanged(view, isChecked));
        backAppBtn.setOnCheckStateChangedListener((view, isChecked) -> onClearChecked(view, isChecked));
        stopShareBtn.setOnCheckStateChangedListener((view, isChecked) -> onClearClicked(view, isChecked));
        // One listener serves brush, fluorescent, eraser and clear; onPenChecked tells them apart
        // by object identity.
        MarkView.OnCheckStateChangedListener penListener = (view, isChecked) -> onPenChecked(view, isChecked);
        brushPenView.setOnCheckStateChangedListener(penListener);
        fluorescentPenView.setOnCheckStateChangedListener(penListener);
        eraserView.setOnCheckStateChangedListener(penListener);
        clearView.setOnCheckStateChangedListener(penListener);
        colorView.setOnCheckStateChangedListener((view, isChecked) -> onColorChecked(view, isChecked));
    }
    public final void onMarkCheckChanged(MarkView view, boolean isChecked) {
        dismissPopup();
        if (isChecked) {
            markFunLayout.setVisibility(View.VISIBLE);
            if (markListener != null) {
                // Starting mark mode passes the current pen and color, so drawing resumes with the
                // last choice.
                markListener.onMarkStarted(currentPen, currentPenColor);
            }
            colorPanelShowing = true;
        } else {
            markFunLayout.setVisibility(View.GONE);
            if (markListener != null) {
                markListener.onMarkStopped();
            }
            colorPanelShowing = false;
        }
    }

    /**
     * Bound to the back-to-app button and runs on every state change, since isChecked is not read.
     */
    public final void onClearChecked(MarkView view, boolean isChecked) {
        dismissPopup();
        if (markListener != null) {
            markListener.onBackToApp();
        }
    }

    /**
     * Bound to the stop-share button and, like the back-to-app handler, ignores isChecked.
     */
    private void onClearClicked(MarkView view, boolean isChecked) {
        dismissPopup();
        if (markListener != null) {
            markListener.onStopShare();
        }
    }

    private void onPenChecked(MarkView view, boolean isChecked) {
        // Only check events act, and checking the pen that is already current does nothing.
        if (isChecked) {
            if (view == currentPenView) {
                return;
            }
            // Clear is an action, not a pen: the current pen is rechecked, clear is unchecked
            // again and onClearMark is sent, leaving currentPen unchanged.
            if (view == clearView) {
                currentPenView.setChecked(true);
                view.setChecked(false);
                dismissPopup();
                if (listener != null) {
                    listener.onClearMark();
                }
            } else {
                // Maps the button to a PenType; the old button is then unchecked and the new one
                // becomes current before the change is reported with the unchanged color.
                if (view == brushPenView) {
                    currentPen = PenType.OPAQUE;
                }
                if (view == fluorescentPenView) {
                    currentPen = PenType.TRANSLUCENT;
                }
                if (view == eraserView) {
                    currentPen = PenType.ERASER;
                }
                currentPenView.setChecked(false);
                currentPenView = view;
                dismissPopup();
                if (listener != null) {
                    listener.onPenChanged(currentPen, currentPenColor);
                }
            }
        }
    }

    public final void onColorChecked(MarkView view, boolean isChecked) {
        // Works as a toggle: pressing while the popup shows closes it.
        if (isPopupShowing()) {
            dismissPopup();
        } else {
            int w = DensityUtil.dpToPx(getContext(), 100);
            // h is the sum of the 2 dp and 67 dp conversions; if they give 4 and 134 px, h is 138,
            // so a toolbar top of 200 sets y to -138 to open above, while a top of 100 keeps y at
            // 2 dp.
            int h = DensityUtil.dpToPx(getContext(), 2) + DensityUtil.dpToPx(getContext(), 67);
            int y = DensityUtil.dpToPx(getContext(), 2);
            if (getTop() > h) {
                y = -h;
            }
            showPopup(shareFunLayout, w, y, Gravity.START);
        }
    }

    private void onColorSelected(View view) {
        // Ids are checked one by one; a view matching none leaves the color unchanged.
        if (view.getId() == R.id.mark_color_select_blue_iv) {
            currentPenColor = 2130367;
        }
        if (view.getId() == R.id.mark_color_select_yellow_iv) {
            currentPenColor = 16762726;
        }
        if (view.getId() == R.id.mark_color_select_black_iv) {
            currentPenColor = 1579032;
        }
        if (view.getId() == R.id.mark_color_select_red_iv) {
            currentPenColor = 16737894;
        }
        // Both drawables are set to the chosen swatch icon, so the color button shows the
        // selection in either state.
        colorView.setChecked(true);
        colorView.setUncheckDrawable(getColorIcon());
        colorView.setCheckedDrawable(getColorIcon());
        dismissPopup();
        // Color changes use the same onPenChanged call as pen changes, passing the current pen.
        if (listener != null) {
            listener.onPenChanged(currentPen, currentPenColor);
        }
    }

    public void toggleMark() {
        // Acts only while the mark tools are visible, by clicking the mark button; otherwise
        // nothing happens.
        if (markFunLayout.getVisibility() == View.VISIBLE) {
            markButton.callOnClick();
        }
    }
}
