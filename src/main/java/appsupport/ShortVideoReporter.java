package appsupport;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import bi.AppLogger;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/** Reports of short-video views and play time (the report service is not in this build: written to the log). */
public final class ShortVideoReporter {
    private ShortVideoReporter() {
    }

    public static void reportEnter(String id) {
        AppLogger.log("ShortVideoReporter", "enter " + id);
    }

    public static void reportExit(String id) {
        AppLogger.log("ShortVideoReporter", "exit " + id);
    }

    public static void reportView(String id) {
        AppLogger.log("ShortVideoReporter", "view " + id);
    }

    public static void reportContentView(String contentId) {
        AppLogger.log("ShortVideoReporter", "content view " + contentId);
    }

    /** Reports the play every ten seconds until disposed. */
    public static Disposable startPlayReport(Context context, String id, String playUrl) {
        return Observable.interval(10, TimeUnit.SECONDS).subscribe(tick -> AppLogger.log("ShortVideoReporter", "playing " + id + " " + playUrl));
    }
}
