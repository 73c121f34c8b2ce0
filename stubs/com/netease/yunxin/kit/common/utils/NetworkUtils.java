/* Stand-in for the NetEase IM UIKit's network watcher (IM service SDK, not served): keeps the listeners. */
package com.netease.yunxin.kit.common.utils;

import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkUtils {
    public interface NetworkStateListener {
        void onAvailable(NetworkInfo info);

        void onLost(NetworkInfo info);
    }

    private static final List<NetworkStateListener> listeners = new CopyOnWriteArrayList<>();

    private NetworkUtils() {
    }

    /** The device's active network is connected. */
    public static boolean isConnected() {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) com.netease.yunxin.kit.corekit.im.IMKitClient
                .getApplicationContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * This stub only stores listeners and never calls onAvailable or onLost, unlike the kit, which
     * calls them when connectivity changes.
     */
    public static void registerNetworkStatusChangedListener(NetworkStateListener listener) {
        listeners.add(listener);
    }

    public static void unregisterNetworkStatusChangedListener(NetworkStateListener listener) {
        listeners.remove(listener);
    }
}
