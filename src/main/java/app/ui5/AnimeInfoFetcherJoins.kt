package app.ui5

import app.chat.AnimeDetailsRepository
import app.chat.SettingsRepository
import app.comments.WatchViewModel
import app.navigation2.AnimePrefs
import app.sync.ServerList
import com.gallavex.belvirel.data.models.EpisodeItem
import com.gallavex.belvirel.data.models.WatchInfoResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/*
 * The names AnimeInfoFetcher calls. Its match half (loadDetails): the details view model's settings and the user's
 * server order. Its R8-merged watch half (fetchWatch, which nothing calls): the watch model's repository (its
 * AnimeDetailsRepository) and what that loads for a watch response.
 */

/** The settings store under the name the extension match reads. */
val AnimeDetailViewModel.settings: SettingsRepository get() = settingsStore

/** The user's server order (the one ServerList keeps under "server_order"); a key of an extension source picks it. */
val SettingsRepository.serverPriority: Flow<List<String>> get() = flow { emit(ServerList.loadOrder(AnimePrefs.serverList())) }

/** The watch model's catalog repository. */
val WatchViewModel.repository: AnimeDetailsRepository get() = animeRepository

/** The comments of the anime on screen (page 1). */
suspend fun AnimeDetailsRepository.getCommentList(episodeId: String, seed: Int?, info: WatchInfoResponse) =
    info.anilistId?.let { AnimePrefs.commentService().getComments(it) }

/** The episode list of [slug] from the catalog (empty when the request fails). */
suspend fun AnimeDetailsRepository.fetchEpisodeAnimeSER(info: WatchInfoResponse, slug: String): List<EpisodeItem> =
    fetchEpisodes(slug)?.episodes.orEmpty()

/** The anime's full details. */
suspend fun AnimeDetailsRepository.getExtraInfoAsync(info: WatchInfoResponse) = getAnimeDetails(info.id)

/** The page of 100 episodes of [slug] that holds episode [seed] (the first page without one). */
suspend fun AnimeDetailsRepository.chunkCheck(seed: Int?, info: WatchInfoResponse, slug: String) =
    fetchEpisodes(slug, 100, ((seed ?: 1) - 1).coerceAtLeast(0) / 100 * 100)

/** Numbered stand-in episodes (1..[count]) for an anime whose episode list is not known yet; none without a count. */
fun WatchViewModel.buildPlaceholderEpisodes(count: Int?): List<EpisodeItem> = (1..(count ?: 0)).map { EpisodeItem(id = "$slug-$it", number = it) }
