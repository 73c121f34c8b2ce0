package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormatter {
    private DateFormatter() {
    }

    /** A UTC time "yyyy-MM-dd HH:mm:ss" in this device's time zone, in the given pattern. */
    public static String format(String utcTime, String pattern) throws ParseException {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(utc.parse(utcTime));
    }
}
