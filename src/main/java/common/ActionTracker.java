/*
 * Logs each content action through AppLogger under one tag, as the action's words followed by the
 * content map's text; a single instance serves every caller.
 */
package common;

import java.util.Map;

import bi.AppLogger;

/** The user's actions on contents (the analytics service is not in this build: written to the log). */
public final class ActionTracker {
    /**
     * Created when the class loads, so getInstance needs no lock.
     */
    private static final ActionTracker INSTANCE = new ActionTracker();

    public static ActionTracker getInstance() {
        return INSTANCE;
    }

    public void onViewStart(Map<String, String> content) {
        AppLogger.log("ActionTracker", "view start " + content);
    }

    public void onViewEnd(Map<String, String> content) {
        AppLogger.log("ActionTracker", "view end " + content);
    }

    public void onPraise(Map<String, String> content) {
        AppLogger.log("ActionTracker", "praise " + content);
    }

    public void onCancelPraise(Map<String, String> content) {
        AppLogger.log("ActionTracker", "cancel praise " + content);
    }

    public void onCollect(Map<String, String> content) {
        AppLogger.log("ActionTracker", "collect " + content);
    }

    public void onCancelCollect(Map<String, String> content) {
        AppLogger.log("ActionTracker", "cancel collect " + content);
    }
}
