/*
 * Far-end camera control bar: it inflates the control layout, and after setupListeners each
 * direction or zoom button turns a press into action codes for the listener, a step for a short
 * tap, or a turn and then a stop for a hold. The feccOri checks and the visibility setters let the
 * caller show only the buttons a camera supports.
 */
package net.dravator.uisdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ainemo.shared.UserActionListener;

import net.dravator.xiaoyu.R;

/**
 * The far-end camera control bar (layout layout_fecc_control). A short tap on a direction or zoom button sends
 * its step action, holding it sends the turn action and releasing it the stop action: left 15/12, right 16/13,
 * stop 14; up 22/20, down 23/21, stop 24; zoom in 36/34, zoom out 37/35, stop 38. The device's feccOri tells
 * its features: bit 0 pan, bit 1 tilt, bit 2 zoom.
 */
public class FeccBar extends LinearLayout {
    /**
     * The split between a tap and a hold, in milliseconds.
     */
    private static final long TAP_MS = 300L;
    private UserActionListener feccListener;
    private View control;
    private View left;
    private View right;
    private View up;
    private View down;
    private View zoomIn;
    private View zoomOut;

    public FeccBar(Context context) {
        this(context, null);
    }

    public FeccBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeccBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_fecc_control, this, true);
        control = findViewById(R.id.fecc_control);
        left = findViewById(R.id.fecc_left);
        right = findViewById(R.id.fecc_right);
        up = findViewById(R.id.fecc_up);
        down = findViewById(R.id.fecc_down);
        zoomIn = findViewById(R.id.zoom_in_add);
        zoomOut = findViewById(R.id.zoom_out_plus);
    }

    public void setFeccListener(UserActionListener listener) {
        feccListener = listener;
    }

    /**
     * Until this runs the buttons send nothing; its order with setFeccListener does not matter,
     * since send reads the listener at each action.
     */
    public void setupListeners() {
        bind(left, 15, 12, 14);
        bind(right, 16, 13, 14);
        bind(up, 22, 20, 24);
        bind(down, 23, 21, 24);
        bind(zoomIn, 36, 34, 38);
        bind(zoomOut, 37, 35, 38);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bind(View button, int step, int turn, int stop) {
        Runnable startTurn = () -> send(turn);
        button.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.postDelayed(startTurn, TAP_MS);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.removeCallbacks(startTurn);
                // Pressing left for 120 ms sends only 15; holding it for 900 ms sends 12 at 300 ms
                // and 14 on release.
                if (event.getEventTime() - event.getDownTime() < TAP_MS) {
                    send(step);
                } else {
                    send(stop);
                }
            }
            // Returning true consumes every touch, so no click listener on these buttons would
            // fire.
            return true;
        });
    }

    private void send(int action) {
        // Actions are dropped while no listener is set.
        if (feccListener != null) {
            feccListener.onUserAction(action, null);
        }
    }

    public boolean isFeccSupported(int feccOri) {
        // feccOri 5, for example, gives pan and zoom but no tilt.
        return (feccOri & 1) != 0;
    }

    public boolean isFeccDirectional(int feccOri) {
        return (feccOri & 2) != 0;
    }

    public boolean hasZoomFeature(int feccOri) {
        return (feccOri & 4) != 0;
    }

    public void setFECCButtonVisible(boolean visible) {
        control.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setZoomInOutVisible(boolean visible) {
        zoomIn.setVisibility(visible ? VISIBLE : GONE);
        zoomOut.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Left and right for a panning camera, up and down for a tilting one. */
    public void updateZoom(boolean pan, boolean tilt) {
        // INVISIBLE, not GONE, keeps the hidden buttons' space so the others stay in place.
        left.setVisibility(pan ? VISIBLE : INVISIBLE);
        right.setVisibility(pan ? VISIBLE : INVISIBLE);
        up.setVisibility(tilt ? VISIBLE : INVISIBLE);
        down.setVisibility(tilt ? VISIBLE : INVISIBLE);
    }
}
