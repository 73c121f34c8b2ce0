/*
 * Keeps one process-wide instance that times channel visits and fans events out to listeners,
 * while every tracking method only writes a log line. recordChannel pairs an enter with the next
 * exit of the same name and appends the elapsed time to visits. onEvent works on a snapshot of the
 * listener list, and the log methods print null arguments as the text "null".
 */
package statistics

import android.os.SystemClock
import bi.AppLogger

/**
 * The channel visits (each enter starts a visit of the channel, its exit ends it and keeps its length) and the
 * page-stay statistics of contents (the analytics service is not in this build: written to the log).
 */
class LeaderStatistics private constructor() {
    /**
     * Channel name to the elapsed-realtime stamp of its open enter; an entry lives only between an
     * enter and its exit.
     */
    private val entered = HashMap<String, Long>()
    /**
     * Finished visits in exit order, each a channel and its length in ms; nothing here removes
     * entries.
     */
    val visits = ArrayList<Pair<String, Long>>()
    private val listeners = ArrayList<EventListener>()

    fun addListener(listener: EventListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: EventListener) {
        listeners.remove(listener)
    }

    /** Tells each listener of an event (code: 20002 visit, A0021 praise, A0023 comment, A0022 share). */
    fun onEvent(eventCode: String?, content: String?) {
        // Iterating a copy lets a listener add or remove listeners during dispatch without a
        // concurrent modification error on the live list.
        listeners.toList().forEach { it.onEvent(eventCode, content) }
    }

    fun recordChannel(enter: Boolean, name: String?) {
        // A null name is ignored for both enter and exit.
        val channel = name ?: return
        if (enter) {
            // A second enter before the exit overwrites the start, so the visit is timed from the
            // later one.
            entered[channel] = SystemClock.elapsedRealtime()
        } else {
            // An exit with no open enter records nothing; entering at 1000 and exiting at 4500
            // appends (channel, 3500). elapsedRealtime keeps counting through wall-clock changes,
            // so lengths are not skewed by them.
            entered.remove(channel)?.let { visits.add(channel to SystemClock.elapsedRealtime() - it) }
        }
    }

    fun report(visible: Boolean, contentId: String?, pageName: String?, pageType: String?, channelId: String?, extra: String?) {
        // extra does not reach the log; only the visibility and the four ids are written.
        AppLogger.log("LeaderStatistics", (if (visible) "show " else "hide ") + "$contentId $pageName $pageType $channelId")
    }

    fun trackPage(visible: Boolean, id: String?, title: String?, url: String?, channelId: String?, channelName: String?) {
        AppLogger.log("LeaderStatistics", (if (visible) "show " else "hide ") + "$id $title $url")
    }

    fun contentClick(id: String?, title: String?, channelId: String?, channelAlias: String?, url: String?) {
        AppLogger.log("LeaderStatistics", "click $id $title $channelId $url")
    }

    fun reportComment(id: String?, channelId: String?, channelName: String?, title: String?, url: String?) {
        AppLogger.log("LeaderStatistics", "comment $id $title $url")
    }

    fun reportLeaderClick(leaderId: String?, leaderName: String?, channelId: String?, channelName: String?, extra: String?) {
        AppLogger.log("LeaderStatistics", "leader $leaderId $leaderName $channelId $channelName")
    }

    fun trackView(enter: Boolean, id: String?, title: String?, url: String?, channelId: String?, channelName: String?) {
        AppLogger.log("LeaderStatistics", (if (enter) "view start " else "view end ") + "$id $title $url $channelId $channelName")
    }

    fun trackCollect(collect: Boolean, id: String?, title: String?, url: String?, channelId: String?, channelName: String?) {
        AppLogger.log("LeaderStatistics", (if (collect) "collect " else "cancel collect ") + "$id $title $url $channelId $channelName")
    }

    fun trackPraise(id: String?, title: String?, url: String?, channelId: String?, channelName: String?) {
        AppLogger.log("LeaderStatistics", "praise $id $title $url $channelId $channelName")
    }

    fun recordRead(id: String?, title: String?, url: String?, channelId: String?, channelName: String?) {
        AppLogger.log("LeaderStatistics", "read $id $title $url $channelId $channelName")
    }

    companion object {
        /**
         * Created together with the companion, so getInstance always returns this one object.
         */
        private val instance = LeaderStatistics()

        @JvmStatic
        fun getInstance(): LeaderStatistics = instance
    }
}
