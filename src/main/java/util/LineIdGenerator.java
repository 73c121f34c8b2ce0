package util;

import java.util.concurrent.atomic.AtomicLong;

/** Ids of the annotation lines drawn on this device, unique within the process. */
public final class LineIdGenerator {
    private static final AtomicLong NEXT = new AtomicLong();

    private LineIdGenerator() {
    }

    public static String nextId() {
        return "line-" + System.currentTimeMillis() + "-" + NEXT.incrementAndGet();
    }
}
