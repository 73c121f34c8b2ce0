/*
 * A single shared map of read time keyed by URL. record adds the time elapsed since enterTime to
 * that URL's total.
 */
package bi;

import java.util.HashMap;
import java.util.Map;

/** How long each page was read (ms), added up per URL. */
public final class ReadTimeRecorder {
    private static final ReadTimeRecorder INSTANCE = new ReadTimeRecorder();
    private final Map<String, Long> readTimes = new HashMap<>();

    public static ReadTimeRecorder getInstance() {
        return INSTANCE;
    }

    public void record(String url, long enterTime) {
        // merge stores the first span and adds each later one: recording 3 000 ms and then 2 500
        // ms for the same URL totals 5 500.
        readTimes.merge(url, System.currentTimeMillis() - enterTime, Long::sum);
    }

    public long getReadTime(String url) {
        // A URL never recorded reads as 0.
        return readTimes.getOrDefault(url, 0L);
    }
}
