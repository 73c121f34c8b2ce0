/*
 * Holds one lazily created wrapper around the application's private "client_sp" preferences file.
 */
package com.dravator.client;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravator.basic.common.base.BaseApplication;

/** The client module's preference store. */
public final class SpUtils {
    private static SpUtils instance;
    public final SharedPreferences sp;

    private SpUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized SpUtils getInstance() {
        if (instance == null) {
            instance = new SpUtils(BaseApplication.instance().getSharedPreferences("client_sp", Context.MODE_PRIVATE));
        }
        return instance;
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background and does not report failure.
        sp.edit().putString(key, value).apply();
    }
}
