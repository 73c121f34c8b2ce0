package statistics;

import bi.AppLogger;

/** Page-stay statistics of contents (analytics service not in this build: written to the log). */
public final class LeaderStatistics {
    private static final LeaderStatistics INSTANCE = new LeaderStatistics();

    public static LeaderStatistics getInstance() {
        return INSTANCE;
    }

    public void report(boolean visible, String contentId, String pageName, String pageType, String channelId, String extra) {
        AppLogger.log("LeaderStatistics", (visible ? "show " : "hide ") + contentId + " " + pageName + " " + pageType + " " + channelId);
    }

    public void trackPage(boolean visible, String id, String title, String url, String channelId, String channelName) {
        AppLogger.log("LeaderStatistics", (visible ? "show " : "hide ") + id + " " + title + " " + url);
    }
}
