package app.chat

internal data class NormalizedWatchEntry(
    val animeId: String?,
    val malId: Int?,
    val anilistId: Int?,
    val watchListType: Int,
    val startedAt: String?,
    val completedAt: String?,
    val progress: Int?,
    val title: String?
) {

    // Upper-case status name for watchListType; unknown types fall back to CURRENT.
    fun statusLabel(): String {
        // Codes 1 to 5 map in the same order as apiStatusName; keep both in step when adding a
        // type.
        val type = this.watchListType
        return if (type == 1) "CURRENT" else if (type == 2) "PAUSED" else if (type == 3) "PLANNING" else if (type == 4) "DROPPED" else if (type == 5) "COMPLETED" else "CURRENT"
    }

    // Lower-case status name for watchListType; unknown types fall back to watching.
    fun apiStatusName(): String {
        val type = this.watchListType
        return if (type == 1) "watching" else if (type == 2) "on_hold" else if (type == 3) "plan_to_watch" else if (type == 4) "dropped" else if (type == 5) "completed" else "watching"
    }
}
