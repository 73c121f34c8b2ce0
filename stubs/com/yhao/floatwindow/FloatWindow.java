/*
 * Stand-in for FloatWindow (yhao, not served): one floating view added to the application's window manager as an
 * overlay window at the given size and place; show, hide, destroy.
 */
package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class FloatWindow {
    private static FloatWindow instance;
    private final B builder;
    private boolean showing;

    private FloatWindow(B builder) {
        this.builder = builder;
    }

    public static B with(Context applicationContext) {
        return new B(applicationContext);
    }

    /**
     * Null until build is called; the library also looks windows up by tag.
     */
    public static FloatWindow get() {
        return instance;
    }

    public static boolean isShowing() {
        return instance != null && instance.showing;
    }

    public static void destroy() {
        if (instance != null) instance.hide();
        instance = null;
    }

    public void show() {
        if (showing) return;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(builder.width, builder.height,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = builder.x;
        params.y = builder.y;
        windowManager().addView(builder.view, params);
        showing = true;
    }

    public void hide() {
        if (!showing) return;
        windowManager().removeView(builder.view);
        showing = false;
    }

    public View getView() {
        return builder.view;
    }

    private WindowManager windowManager() {
        return (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static class B {
        final Context context;
        View view;
        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        int x;
        int y;
        int moveType;
        boolean desktopShow;

        B(Context context) {
            this.context = context;
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setWidth(int width) {
            this.width = width;
            return this;
        }

        public B setHeight(int height) {
            this.height = height;
            return this;
        }

        public B setX(int x) {
            this.x = x;
            return this;
        }

        public B setY(int y) {
            this.y = y;
            return this;
        }

        /** How the window may be dragged; this stand-in keeps it where it was placed. */
        public B setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        /** Whether the window stays over other apps; this stand-in shows it over this app only. */
        public B setDesktopShow(boolean desktopShow) {
            this.desktopShow = desktopShow;
            return this;
        }

        /**
         * Hides and drops any window built before, so one exists at a time; the library keeps one
         * per tag and throws when a tag is built twice.
         */
        public void build() {
            FloatWindow.destroy();
            instance = new FloatWindow(this);
        }
    }
}
