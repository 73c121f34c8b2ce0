package ti;

import com.dravator.module_uar.bean.param.PageInfoBean;

import bi.AppLogger;

/** Page view and stay reports (analytics service not in this build: written to the log). */
public final class PageTracker {
    private PageTracker() {
    }

    public static void trackPageView(PageInfoBean page) {
        AppLogger.log("PageTracker", "view " + page.getContentId() + " " + page.getUrl());
    }

    public static void trackComment(PageInfoBean page) {
        AppLogger.log("PageTracker", "comment " + page.getContentId());
    }

    public static void trackPageStay(PageInfoBean page, double weight, long enterTime) {
        AppLogger.log("PageTracker", "stay " + page.getContentId() + " " + (System.currentTimeMillis() - enterTime) * weight + " ms");
    }
}
