/*
 * Stand-in for the NetEase IM UIKit's chat kit entry (IM service SDK, not served): the app's own view holders and
 * attachment classes by custom message type.
 */
package com.netease.yunxin.kit.chatkit.ui;

import java.util.HashMap;
import java.util.Map;

public final class ChatKitClient {
    private static final Map<Integer, Class<?>> viewHolders = new HashMap<>();
    private static final Map<Integer, Class<?>> attachments = new HashMap<>();

    private ChatKitClient() {
    }

    public static void addCustomViewHolder(int type, Class<?> viewHolder) {
        viewHolders.put(type, viewHolder);
    }

    public static void addCustomAttach(int type, Class<?> attachment) {
        attachments.put(type, attachment);
    }

    /** The app's view holder for a message type, or null. */
    public static Class<?> viewHolder(int type) {
        return viewHolders.get(type);
    }

    /** The app's attachment class for a custom type, or null. */
    public static Class<?> attachment(int type) {
        return attachments.get(type);
    }
}
