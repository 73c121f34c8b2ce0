package util;

import java.util.LinkedHashSet;
import java.util.Set;

/** The links of the contents that the user acted on, in order, for the list's read colouring. */
public final class NewsVisitRecorder {
    private static final NewsVisitRecorder INSTANCE = new NewsVisitRecorder();
    private final Set<String> links = new LinkedHashSet<>();

    public static NewsVisitRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String url) {
        if (url != null) links.add(url);
    }
}
