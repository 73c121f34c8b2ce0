package dateutil

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/** Date texts of the meeting and live screens. */
object DateUtils {
    /** [millis] written as [pattern]. */
    @JvmStatic
    fun format(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(millis)

    /** The clock time of [millis]. */
    @JvmStatic
    fun formatTime(millis: Long): String = format(millis, "HH:mm:ss")

    /** [date] read as [inFormat], written as [outFormat]; a text that doesn't parse stays as it is, null gives "". */
    @JvmStatic
    fun formatDate(date: String?, inFormat: String, outFormat: String): String {
        if (date == null) return ""
        return try {
            SimpleDateFormat(outFormat, Locale.CHINA).format(SimpleDateFormat(inFormat, Locale.CHINA).parse(date)!!)
        } catch (e: ParseException) {
            date
        }
    }

    /** [date] plus [hours], written as [outFormat]. */
    @JvmStatic
    fun addHours(date: String?, hours: Float, inFormat: String, outFormat: String): String {
        if (date == null) return ""
        return try {
            val time = SimpleDateFormat(inFormat, Locale.CHINA).parse(date)!!.time + (hours * 3_600_000L).toLong()
            SimpleDateFormat(outFormat, Locale.CHINA).format(time)
        } catch (e: ParseException) {
            date
        }
    }

    /** A publish time ("yyyy-MM-dd HH:mm:ss") as the day it fell on, "MM月dd日". */
    @JvmStatic
    fun format(date: String?): String = formatDate(date, "yyyy-MM-dd HH:mm:ss", "MM月dd日")

    /** Milliseconds as H:mm:ss. */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.CHINA, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    /** A time text ("yyyy-MM-dd HH:mm[:ss]") written as [pattern]; a text that doesn't parse stays as it is. */
    @JvmStatic
    fun formatTime(time: String?, pattern: String): String {
        val millis = parseTime(time)
        return if (millis == 0L) time ?: "" else format(millis, pattern)
    }

    /** A time text ("yyyy-MM-dd HH:mm:ss", or without seconds) in ms; 0 when it doesn't parse. */
    @JvmStatic
    fun parseTime(time: String?): Long {
        if (time == null) return 0
        for (pattern in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")) {
            try {
                return SimpleDateFormat(pattern, Locale.CHINA).parse(time)!!.time
            } catch (e: ParseException) {
            }
        }
        return 0
    }

    /** A publish time as a news list shows it: "MM-dd HH:mm", with the year in front when [withYear]. */
    @JvmStatic
    fun formatTime(time: String?, withYear: Boolean): String = formatTime(time, if (withYear) "yyyy-MM-dd HH:mm" else "MM-dd HH:mm")

    /** A publish time relative to now: just now, minutes or hours ago, else its day. */
    @JvmStatic
    fun formatRelativeTime(time: String?): String {
        val millis = parseTime(time)
        if (millis == 0L) return time ?: ""
        val minutes = (System.currentTimeMillis() - millis) / 60_000
        return when {
            minutes < 1 -> "刚刚"
            minutes < 60 -> "${minutes}分钟前"
            minutes < 24 * 60 -> "${minutes / 60}小时前"
            else -> format(millis, "MM-dd")
        }
    }

    /** A query suffix that changes every minute, so a published JSON file is fetched fresh. */
    @JvmStatic
    fun getTimeSuffix(): String = "?t=" + System.currentTimeMillis() / 60000
}
