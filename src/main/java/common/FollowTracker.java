package common;

import bi.AppLogger;

/** Follows of media accounts (the analytics service is not in this build: written to the log). */
public final class FollowTracker {
    private FollowTracker() {
    }

    public static void trackFollow(boolean follow, int source, String mediaId) {
        AppLogger.log("FollowTracker", (follow ? "follow " : "unfollow ") + mediaId + " from " + source);
    }
}
