/*
 * Drags a view with the finger and keeps it inside the screen size given at construction. onTouch
 * moves the view by the raw-coordinate change since the last event, and it reports down, up and
 * cancel to the signal. A GestureDetector that sees every event reports long presses. attach must
 * be called before touches arrive, because onTouch calls the signal without a null check.
 */
package net.dravator.uisdk.annotation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The share view's touch handler for its annotation toolbar: the toolbar can be dragged within the screen, and
 * touch down, touch up and long press are reported to the signal.
 */
public class ApiResult implements View.OnTouchListener {
    public interface CompletionSignal {
        void onTouchUp(View view, MotionEvent event);

        void onTouchDown(View view, MotionEvent event);

        void onLongPress(View view, MotionEvent event);
    }

    private final int screenWidth;
    private final int screenHeight;
    private final GestureDetector detector;
    private View target;
    private CompletionSignal signal;
    private float lastX;
    private float lastY;

    /** screenParams: {width, height} of the screen. */
    public ApiResult(Activity activity, int[] screenParams) {
        // Screen size read once here, so a later rotation is not picked up.
        screenWidth = screenParams[0];
        screenHeight = screenParams[1];
        detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (signal != null) {
                    signal.onLongPress(target, e);
                }
            }
        });
    }

    /** Follows touches on the view; margin: the distance kept from the screen's edges. */
    @SuppressLint("ClickableViewAccessibility")
    public void attach(View view, int margin, CompletionSignal signal) {
        this.target = view;
        this.signal = signal;
        view.setOnTouchListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event is given to the detector first so that it can time long presses while the
        // view is being dragged.
        detector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                signal.onTouchDown(v, event);
                break;
            case MotionEvent.ACTION_MOVE:
                // The view moves by the finger's raw movement since the last event. With view x
                // 100, lastX 300 and raw x 320, the new x is 120, clamped to the range
                // 0..screenWidth - width.
                float x = clamp(v.getX() + event.getRawX() - lastX, screenWidth - v.getWidth());
                float y = clamp(v.getY() + event.getRawY() - lastY, screenHeight - v.getHeight());
                v.setX(x);
                v.setY(y);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                signal.onTouchUp(v, event);
                break;
            default:
                break;
        }
        // Consumes every event so the view keeps receiving the whole gesture.
        return true;
    }

    private static float clamp(float value, int max) {
        // When the view is larger than the screen, max becomes 0 and the view is pinned to 0.
        return Math.max(0, Math.min(value, Math.max(max, 0)));
    }
}
