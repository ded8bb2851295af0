package app.ui.callbacks

/** A history entry; SortComparator's kind 1 orders them by progress. ObjectFactory (kind 5) makes an empty one. */
class HistoryEntry(@JvmField val progress: Progress = Progress(0)) {
    class Progress(private val done: Int) {
        fun value(): Int = done
    }
}
