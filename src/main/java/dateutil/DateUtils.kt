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
}
