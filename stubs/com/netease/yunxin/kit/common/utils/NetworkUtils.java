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

    public static void registerNetworkStatusChangedListener(NetworkStateListener listener) {
        listeners.add(listener);
    }

    public static void unregisterNetworkStatusChangedListener(NetworkStateListener listener) {
        listeners.remove(listener);
    }
}
