package utils

/** The content ids opened in this run, in the order first opened. */
class ReadHistory private constructor() {
    val ids = LinkedHashSet<String>()

    fun record(id: String?) {
        id?.let { synchronized(ids) { ids.add(it) } }
    }

    companion object {
        private val instance = ReadHistory()

        @JvmStatic
        fun getInstance(): ReadHistory = instance
    }
}
