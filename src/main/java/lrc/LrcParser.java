/*
 * Splits the text into lines and reads the run of time tags at the start of each line. It makes
 * one entry for each tag, with the rest of the line, trimmed, as its text. The entries are then
 * sorted by time, and each entry's end is set to one millisecond before the next entry's start.
 */
package lrc;

import net.dravator.eedsrm.bean.MkLrcBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads LRC text: lines such as "[01:02.30]text", a line may carry several times; each line lasts until the next. */
public final class LrcParser {
    /**
     * Matches minutes, seconds and an optional fraction after a dot or a colon.
     */
    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");

    private LrcParser() {
    }

    public static List<MkLrcBean> parse(String text) {
        List<MkLrcBean> lines = new ArrayList<>();
        if (text == null) return lines;
        for (String line : text.split("\\r?\\n")) {
            Matcher matcher = TIME.matcher(line);
            int textStart = 0;
            List<Long> times = new ArrayList<>();
            // Only tags that follow each other from the very start of the line count. Text between
            // tags ends the run, and a line with no leading tag gives no entry.
            while (matcher.find() && matcher.start() == textStart) {
                // The fraction is padded or cut to three digits of milliseconds: "3" and "30" both
                // give 300. So [01:02.30] gives 60000 + 2000 + 300 = 62300.
                String fraction = matcher.group(3) == null ? "0" : (matcher.group(3) + "00").substring(0, 3);
                times.add(Long.parseLong(matcher.group(1)) * 60000 + Long.parseLong(matcher.group(2)) * 1000 + Long.parseLong(fraction));
                textStart = matcher.end();
            }
            for (long time : times) lines.add(new MkLrcBean(time, line.substring(textStart).trim()));
        }
        lines.sort(Comparator.comparingLong(MkLrcBean::getStart));
        // Starts at 62300 and 65000 give the first entry an end of 64999. The last entry gets no
        // end here.
        for (int i = 0; i + 1 < lines.size(); i++) lines.get(i).setEnd(lines.get(i + 1).getStart() - 1);
        return lines;
    }
}
