/*
 * Collects a log's fields into a string map at construction, stamped with the current time in
 * milliseconds.
 */
package com.dravator.client.auto;

import android.text.TextUtils;

import java.util.HashMap;

/** The fields of one points log, signed and sent by SignInAddIntegral. */
public class SignLogParam {
    private final HashMap<String, String> map = new HashMap<>();

    public SignLogParam(String appKey, String module, String userId, String activityId, String action) {
        map.put("appKey", appKey);
        map.put("module", module);
        map.put("userId", userId);
        map.put("action", action);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // activityId is left out when it is null or empty.
        if (!TextUtils.isEmpty(activityId)) map.put("activityId", activityId);
    }

    /**
     * Returns the map itself, so changes made by callers show up here.
     */
    public HashMap<String, String> getMap() {
        return map;
    }
}
