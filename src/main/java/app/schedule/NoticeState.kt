package app.schedule

import com.gallavex.belvirel.data.models.ScheduleAnime

/**
 * The schedule screen's state, held by [ScheduleViewModel]. The property names are the ones its
 * callers use; what each holds:
 * - [loadingForward]: the schedule load is running (the list shows its refreshing row).
 * - [watchProgress]: the week's anime by day, keyed by the day's date in [timeZone], in the
 *   server's day order.
 * - [timeZone]: the time zone the days were built in.
 * - [errorCount]: the message of the last failed load, or null.
 * - [playAudio]: the watchlist load is running.
 * - [playbackMode]: a pull-to-refresh is running (see [ScheduleViewModel.setRefreshing]).
 * - [sortMode]: the older list layout is shown.
 * - [subtitleFont], [subtitleCornerRadius], [subtitleBottomPadding]: the watchlist's anime keys
 *   (trimmed, lower case), AniList ids and MAL ids, used to mark schedule entries on the list.
 */
data class NoticeState(
    val loadingForward: Boolean,
    val watchProgress: Map<String, List<ScheduleAnime>>,
    val timeZone: String,
    val errorCount: String?,
    val playAudio: Boolean,
    val playbackMode: Boolean,
    val sortMode: Boolean,
    val subtitleFont: Set<String>,
    val subtitleCornerRadius: Set<Int>,
    val subtitleBottomPadding: Set<Int>,
)
