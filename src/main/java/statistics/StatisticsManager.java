package statistics;

import bi.AppLogger;

/** Page reports (type, event, content id, value); no analytics service can be had: written to the log. */
public final class StatisticsManager {
    private static final StatisticsManager INSTANCE = new StatisticsManager();

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void report(int type, String contents) {
        AppLogger.log("StatisticsManager", type + " " + contents);
    }

    public void report(int type, int event, String contentId, String value) {
        AppLogger.log("StatisticsManager", type + " " + event + " " + contentId + " " + value);
    }
}
