package helper;

import bi.AppLogger;

/** Follow events for the analytics service, which can't be had: written to the log. */
public final class FollowStatistics {
    private FollowStatistics() {
    }

    public static void record(boolean follow, int source, String mediaId) {
        AppLogger.log("FollowStatistics", (follow ? "follow " : "unfollow ") + source + " " + mediaId);
    }
}
