/*
 * Writes info lines to the Android log under the tag "Client".
 */
package com.dravator.client.log;

import android.util.Log;

/** The client module's log. */
public final class Logger {
    private Logger() {
    }

    public static void info(String message) {
        Log.i("Client", message);
    }
}
