/*
 * Abstract base for whiteboard toolbars. It holds the current pen style and color, an optional
 * popup and a SharePopup listener. Subclasses read attributes and build their views in the two
 * abstract hooks, which the constructor calls in a fixed order. onInterceptTouchEvent lets child
 * views receive taps, but takes over any gesture whose finger moves beyond the system touch slop.
 * From then on the events go to the toolbar's own onTouchEvent.
 */
package net.dravator.uisdk.annotation;

import android.content.Context;
import android.log.L;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

import toolbar.SharePopup;

import net.dravator.uisdk.share.whiteboard.message.PenType;

/**
 * 白板工具栏基础类
 */

public abstract class BaseWhiteboardToolbar extends LinearLayout {
    /**
     * Created by subclasses; while null, isPopupShowing returns false.
     */
    public PopupWindow popupWindow;
    public SharePopup listener;
    public PenType currentPen = PenType.OPAQUE;  //画笔样式
    public int currentPenColor = 2130367;   //当前画笔颜色
    /**
     * downX, downY, lastX and lastY are raw screen coordinates, written only in
     * onInterceptTouchEvent.
     */
    public float downX;
    public float lastX;
    public float lastY;
    public float downY;

    public BaseWhiteboardToolbar(Context context) {
        this(context, null);
    }

    public BaseWhiteboardToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseWhiteboardToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both hooks run inside the superclass constructor, before a subclass's own field
        // initializers have executed, so subclass fields set in their declarations are still unset
        // here.
        initAttributes(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setListener(SharePopup listener) {
        this.listener = listener;
    }

    public void dismissPopup() {
        if (isPopupShowing()) {
            popupWindow.dismiss();
        }
    }

    public abstract void initView(Context context);


    public abstract void initAttributes(Context context, AttributeSet attrs, int defStyleAttr);

    /**
     * 判断是否点击。手指移动距离超过touchSlop视为滑动
     */
    public final boolean isTap() {
        // Example: with a touch slop of 8 px, a move of 5 px in x and 3 px in y is a tap, while 9
        // px in either axis is not.
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return (Math.abs(downX - lastX) <= (float) touchSlop && Math.abs(downY - lastY) <= (float) touchSlop);
    }

    public boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void showPopup(View anchorView, int offsetX, int offsetY, int gravity) {
        // Skips the call while the popup is already visible; popupWindow must have been created by
        // the subclass first.
        if (!isPopupShowing()) {
            PopupWindowCompat.showAsDropDown(popupWindow, anchorView, offsetX, offsetY, gravity);
        }
    }
    public PenType getCurrentPen() {
        return currentPen;
    }

    public int getCurrentPenColor() {
        return currentPenColor;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        L.i("BaseWhiteboardToolbar", "base whiteboard toolbar onInterceptTouchEvent:" + ev.toString());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                lastX = ev.getRawX();
                lastY = ev.getRawY();
                // On MOVE, returning true once past the slop takes the rest of the gesture from
                // the children. On an UP within the slop it returns false, so the child still gets
                // its click.
                return !isTap();
        }
        // DOWN and any other action fall through to the default, so children always receive the
        // initial DOWN.
        return super.onInterceptTouchEvent(ev);
    }
}
