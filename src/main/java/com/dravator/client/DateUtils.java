package com.dravator.client;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the client records them. */
public final class DateUtils {
    private DateUtils() {
    }

    /** The day of a time in millis, "yyyy-MM-dd". */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
