package com.dravator.basic.common.base;

import android.app.Application;

/** The app's Application base: one object, reached through {@link #instance()}. */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
