package statistics

import android.os.SystemClock

/** The channel visits: each enter starts a visit of the channel, its exit ends it and keeps its length. */
class LeaderStatistics private constructor() {
    private val entered = HashMap<String, Long>()
    val visits = ArrayList<Pair<String, Long>>()

    fun recordChannel(enter: Boolean, name: String?) {
        val channel = name ?: return
        if (enter) {
            entered[channel] = SystemClock.elapsedRealtime()
        } else {
            entered.remove(channel)?.let { visits.add(channel to SystemClock.elapsedRealtime() - it) }
        }
    }

    companion object {
        private val instance = LeaderStatistics()

        @JvmStatic
        fun get(): LeaderStatistics = instance

        @JvmStatic
        fun getInstance(): LeaderStatistics = instance
    }
}
