package track;

import bi.AppLogger;

/** Views, praises and collects of contents on the current page (the analytics service is not in this build: written to the log). */
public final class ContentTracker {
    private static final ContentTracker INSTANCE = new ContentTracker();
    private String pageName;

    public static ContentTracker getInstance() {
        return INSTANCE;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void onViewStart(ContentTrackEntity entity) {
        AppLogger.log("ContentTracker", pageName + " view start " + entity);
    }

    public void onViewEnd(ContentTrackEntity entity) {
        AppLogger.log("ContentTracker", pageName + " view end " + entity);
    }

    public void onPraise(ContentTrackEntity entity) {
        AppLogger.log("ContentTracker", "praise " + entity);
    }

    public void onCollect(ContentTrackEntity entity) {
        AppLogger.log("ContentTracker", "collect " + entity);
    }
}
