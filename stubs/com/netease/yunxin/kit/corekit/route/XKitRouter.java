/*
 * Stand-in for the NetEase UIKit's page router (IM service SDK, not served): pages registered under a key are
 * started with their parameters; a key nobody registered does nothing, as in the kit.
 */
package com.netease.yunxin.kit.corekit.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class XKitRouter {
    private static final Map<String, Class<? extends Activity>> pages = new HashMap<>();

    private XKitRouter() {
    }

    public static void registerRouter(String key, Class<? extends Activity> page) {
        pages.put(key, page);
    }

    public static Navigation withKey(String key) {
        return new Navigation(key);
    }

    public static final class Navigation {
        private final String key;
        private Context context;
        private final Intent extras = new Intent();

        Navigation(String key) {
            this.key = key;
        }

        public Navigation withContext(Context context) {
            this.context = context;
            return this;
        }

        public Navigation withParam(String name, String value) {
            extras.putExtra(name, value);
            return this;
        }

        public void navigate() {
            Class<? extends Activity> page = pages.get(key);
            if (page != null && context != null) context.startActivity(new Intent(extras).setClass(context, page));
        }
    }
}
