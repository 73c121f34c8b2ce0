package com.linecorp.apng;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;

/**
 * Stand-in for LINE's APNG drawable (com.linecorp.apng, not served): a plain one-colour drawable that keeps
 * the running state its callers start and stop.
 */
public class ApngDrawable extends ColorDrawable implements Animatable {
    private boolean running;

    public ApngDrawable(int color) {
        super(color);
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
