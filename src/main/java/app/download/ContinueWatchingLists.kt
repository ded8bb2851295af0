package app.download

import com.gallavex.belvirel.data.models.ContinueWatchingItem

/** The list with one entry per anime (see MediaHelper.dedupeContinueWatching). */
fun List<ContinueWatchingItem>.dedupeContinueWatching(): List<ContinueWatchingItem> =
    MediaHelper.dedupeContinueWatching(this)

/** The list ascending by episode (see MediaHelper.sortByEpisode). */
fun List<ContinueWatchingItem>.sortByEpisode(): List<ContinueWatchingItem> = MediaHelper.sortByEpisode(this)
