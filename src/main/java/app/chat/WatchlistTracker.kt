/*
 * Turns an episode-watched event into one watch-status update on the TrackerRepository, skipping
 * it when neither id is given, no repository is present or the syncEnabled preference reads false.
 * Status, progress and start and finish dates come from comparing the episode number with the
 * total, with dates from todayDate in the system time zone.
 */
package app.chat

import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toLocalDateTime

/**
 * Reports anime watch progress to the Lunar watchlist when sync is enabled.
 */
class WatchlistTracker(
    trackingService: GameStateRepository,
    private val user: TrackerRepository?,
) {

    /** Returns whether watchlist sync is enabled. */
    suspend fun isSyncEnabled(): Boolean {
        val u = user ?: return false
        // Takes only the first value the preference flow emits, suspending until one arrives.
        return u.preferences.syncEnabled.first()
    }

    /**
     * Call when the user watches an episode.
     * Marks as "WATCHING", or "COMPLETED" if the last episode.
     */
    suspend fun updateWatchStatus(
        malId: Int?,
        anilistId: Int?,
        episodeNumber: Int,
        totalEpisodes: Int?,
    ) {
        if (malId == null && anilistId == null) return
        val u = user ?: return
        if (!isSyncEnabled()) return

        // A null total never counts as completed: episode 12 of 12 gives COMPLETED with a finish
        // date, while episode 5 of null stays WATCHING.
        val isCompleted = totalEpisodes != null && episodeNumber >= totalEpisodes
        // A start date is sent only for episode 1 or lower, so later episodes send null.
        val startDate = if (episodeNumber <= 1) todayDate() else null
        val finishDate = if (isCompleted) todayDate() else null

        // The AniList id wins when both are present: anilistId 20 with malId 5 gives "anilist-20".
        val itemId = anilistId?.let { "anilist-$it" }
            ?: malId?.let { "mal-$it" }
            ?: ""
        u.updateWatchStatus(
            itemId = itemId,
            malId = malId,
            anilistId = anilistId,
            status = if (isCompleted) "COMPLETED" else "WATCHING",
            progress = episodeNumber,
            totalEpisodes = totalEpisodes,
            startedAt = startDate,
            finishedAt = finishDate,
        )
    }

    companion object {
        /**
         * Builds a zero-padded year-month-day string, so month 3 becomes "03".
         */
        fun todayDate(): String {
            val now = Clock.System.now()
            val local = now.toLocalDateTime(TimeZone.currentSystemDefault()).date.toJavaLocalDate()
            val year = local.year.toString()
            val month = local.monthValue.toString().padStart(2, '0')
            val day = local.dayOfMonth.toString().padStart(2, '0')
            return "$year-$month-$day"
        }
    }
}
