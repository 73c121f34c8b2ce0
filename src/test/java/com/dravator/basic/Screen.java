package com.dravator.basic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/** A window as a user meets it at 480x800: drawn for a look, and tapped with a finger. */
public final class Screen {
    private Screen() {}

    /** Lays the window out at 480x800 (a dialog's window at its own size within that). */
    public static void layOut(View root) {
        ViewGroup.LayoutParams params = root.getLayoutParams();
        boolean wraps = params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT;
        root.measure(View.MeasureSpec.makeMeasureSpec(480, wraps ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT
                        ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** Lays out and draws the window of the view into target/{name}.png, with its view tree in target/{name}.txt. */
    public static void draw(View view, String name) throws Exception {
        View root = view.getRootView();
        layOut(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter("target/" + name + ".txt")) {
            tree(root, "", out);
        }
    }

    private static void tree(View view, String indent, PrintWriter out) {
        String id = view.getId() == View.NO_ID || (view.getId() >>> 24) == 0 ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        out.println(indent + view.getClass().getSimpleName() + id
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)") + " " + view.getWidth() + "x" + view.getHeight()
                + " @" + at[0] + "," + at[1]
                + (view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tree(((ViewGroup) view).getChildAt(i), indent + "  ", out);
        }
    }

    /**
     * A finger's tap on the middle of the view, sent to its window laid out at 480x800: it reaches the view only where
     * the view lies inside the window with a size, and no view above it takes the tap.
     */
    public static void tap(View view) {
        View root = view.getRootView();
        float[] middle = middle(view);
        float x = middle[0], y = middle[1];
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        // held past the tap timeout, as a finger is; a list clicks its row once it has shown it pressed
        int held = ViewConfiguration.getTapTimeout();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(held));
        MotionEvent up = MotionEvent.obtain(now, now + held, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** A finger's drag from the middle of the view by dx px, sent to its window laid out at 480x800 (a row's swipe). */
    public static void swipe(View view, int dx) {
        drag(view, dx, 0);
    }

    /** A finger's drag from the middle of the view by dx, dy px, sent to its window laid out at 480x800. */
    public static void drag(View view, int dx, int dy) {
        View root = view.getRootView();
        float[] middle = middle(view);
        float x = middle[0], y = middle[1];
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(now, now + 20 * i, actions[i], x + dx * Math.min(i, 2) / 2f, y + dy * Math.min(i, 2) / 2f, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the view's window out at 480x800 and gives the view's middle there; the view must lie inside with a size. */
    private static float[] middle(View view) {
        View root = view.getRootView();
        layOut(root);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue("not in the window: " + view + " at " + x + "," + y, view.isShown() && view.getWidth() > 0
                && view.getHeight() > 0 && x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        return new float[] {x, y};
    }
}
