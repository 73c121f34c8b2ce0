package helper;

import java.util.Map;

import bi.AppLogger;

/** Praise events for the analytics service, which can't be had: written to the log. */
public final class EventStatHelper {
    private static final EventStatHelper INSTANCE = new EventStatHelper();

    public static EventStatHelper getInstance() {
        return INSTANCE;
    }

    public void reportPraise(Map<String, String> content) {
        AppLogger.log("EventStatHelper", "praise " + content);
    }

    public void reportCancelPraise(Map<String, String> content) {
        AppLogger.log("EventStatHelper", "cancel praise " + content);
    }
}
