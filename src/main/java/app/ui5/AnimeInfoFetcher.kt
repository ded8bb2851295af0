/*
 * Resolves which installed anime extension source can serve a given anime, and loads the data for
 * the watch screen. loadDetails reads the extension manager's state and the server priority
 * setting. It builds an ordered list of source keys and tries loading episodes with each key until
 * one call returns. The result, or a failure status, is written to the detail view model's
 * mutableUiState. fetchWatch runs four repository calls at once in the caller's scope, falls back
 * to other episode lists when needed, and publishes the merged result to the watch view model's
 * state.
 */
package app.ui5

import app.comments.WatchViewModel
import app.extensions.ExtensionPrefetchResult
import app.extensions.getSourceKey
import app.extensions.isAnimeSource
import app.extensions.parseSourceKey
import app.extensions.usesSingleKey
import com.gallavex.belvirel.data.models.AnimeDetails
import com.gallavex.belvirel.data.models.WatchInfoResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Maps anime details to an installed extension source and loads watch data
 * in parallel for the watch screen.
 */
class AnimeInfoFetcher {

    suspend fun loadDetails(viewModel: AnimeDetailViewModel, anime: AnimeDetails) {
        val extensionManager = viewModel.extensionManager

        // Without an installed runtime no source can be tried, so the state is reset to Idle with
        // no title or source.
        if (!extensionManager.runtime.state.value.installed) {
            viewModel.mutableUiState.update { it.copy(status = ExtensionState.Idle, mappedTitle = null, sourceName = null) }
            return
        }

        // Wait until a running extension load has finished
        if (extensionManager.loadingState.value) {
            // first suspends until loadingState emits false, so the installed and enabled lists
            // read below reflect the finished load.
            extensionManager.loadingState.first { !it }
        }

        val installedExts = extensionManager.installedExtensions.value.filter { it.isAnimeSource() }
        if (installedExts.isEmpty()) {
            viewModel.mutableUiState.update { it.copy(status = ExtensionState.Idle, mappedTitle = null, sourceName = null) }
            return
        }

        val serverPriority = viewModel.settings.serverPriority.first()

        // Keys offered by the enabled anime sources; a source sharing its group may only offer its full key
        val allExts = extensionManager.enabledExtensions.value.filter { it.isAnimeSource() }
        // Sources are grouped by groupKey so usesSingleKey can compare each source with the others
        // in its group.
        val extsByGroup = allExts.groupBy { extensionManager.groupKey(it) }
        val availableKeys = allExts.flatMap { ext ->
            val group = extsByGroup[extensionManager.groupKey(ext)] ?: emptyList()
            if (ext.usesSingleKey(group)) listOf(ext.getSourceKey(withFullData = true))
            else listOf(ext.getSourceKey(withFullData = false), ext.getSourceKey(withFullData = true))
        }.toSet()
        // The first priority entry that parses and is offered by an enabled source wins. For
        // example, with priority [k1, k2] where only k2 is offered, k2 is chosen. With no match,
        // the base key of the first enabled source is used.
        val preferredKey = serverPriority.firstOrNull { parseSourceKey(it) != null && it in availableKeys }
            ?: allExts.firstOrNull()?.getSourceKey(withFullData = false)

        // The preferred key goes first if an installed source offers it, then every installed key
        val sourceKeys = buildList {
            // The preferred key leads only when an installed source has it as its base or full
            // key, since enabled and installed lists can differ.
            if (preferredKey != null && installedExts.any {
                    it.getSourceKey(withFullData = false) == preferredKey || it.getSourceKey(withFullData = true) == preferredKey
                }) {
                add(preferredKey)
            }
            for (ext in installedExts) {
                val baseKey = ext.getSourceKey(withFullData = false)
                val fullKey = ext.getSourceKey(withFullData = true)
                // Each installed source adds its base key and then its full key, skipping keys
                // already present. With preferred key B-base and installed sources A and B, the
                // order is B-base, A-base, A-full, B-full.
                if (!contains(baseKey)) add(baseKey)
                if (!contains(fullKey)) add(fullKey)
            }
        }.distinct()

        // A blank animeId falls back to id.
        val anilistId = anime.animeId.ifBlank { anime.id }
        val allTitles  = listOfNotNull(
            anime.title.english, anime.title.romaji,
            anime.title.native, anime.title.userPreferred
        ).filter { it.isNotBlank() }.distinct()
        val allSyns    = anime.synonyms.filter { it.isNotBlank() }

        viewModel.mutableUiState.update { it.copy(status = ExtensionState.Searching, mappedTitle = null, sourceName = null) }

        var mappedKey: String? = null
        var anyResult: ExtensionPrefetchResult? = null
        // Keys are tried in order. The first loadEpisodes call that does not throw sets the
        // mapping and ends the loop, while a throwing key is logged and skipped.
        for (srcKey in sourceKeys) {
            try {
                val result = extensionManager.loadEpisodes(
                    animeId    = anilistId,
                    title      = allTitles,
                    synonyms   = allSyns,
                    sourceName = srcKey
                )
                mappedKey = srcKey
                anyResult = result
                break
            } catch (e: Exception) {
                println("[AnimeInfoVM] extension prefetch failed for $srcKey: ${e.message}")
            }
        }

        val key = mappedKey
        val prefetch = anyResult
        if (key != null && prefetch != null) {
            viewModel.mutableUiState.update {
                it.copy(
                    status       = ExtensionState.Mapped,
                    mappedTitle  = prefetch.mappedTitle,
                    sourceName   = key,
                )
            }
            return
        }

        println("[AnimeInfoVM] extension prefetch failed for all installed sources")
        // When every key fails, NeedsPick is chosen if pluginsFlow holds a value, otherwise
        // Failed. sourceName is the first key tried, or null if there were none.
        val failStatus = if (extensionManager.pluginsFlow.value != null)
            ExtensionState.NeedsPick else ExtensionState.Failed
        viewModel.mutableUiState.update { it.copy(status = failStatus, mappedTitle = null, sourceName = sourceKeys.firstOrNull()) }
    }

    /**
     * Loads episodes and watch details in parallel and publishes them to the watch state.
     */
    suspend fun fetchWatch(
        scope: CoroutineScope,
        WatchIdR: WatchInfoResponse,
        viewModel: WatchViewModel,
        idR: String,
        episodeId: String,
        seed: Int?
    ) {
        // Comments run as a launched job with no result, while the other three calls are async so
        // their values can be awaited.
        val commentsJob = scope.launch { viewModel.repository.getCommentList(episodeId, seed, WatchIdR) }
        val episodesJob = scope.async { viewModel.repository.fetchEpisodeAnimeSER(WatchIdR, idR) }
        val extraJob = scope.async { viewModel.repository.getExtraInfoAsync(WatchIdR) }
        val requestJob = scope.async { viewModel.repository.chunkCheck(seed, WatchIdR, idR) }

        var finalEpisodes = episodesJob.await()
        // An empty repository result falls back to the response's own episodes, then to
        // placeholders built from epCount or episodes.
        if (finalEpisodes.isEmpty()) {
            finalEpisodes = if (!WatchIdR.episodes.isNullOrEmpty()) {
                WatchIdR.episodes
            } else {
                viewModel.buildPlaceholderEpisodes(WatchIdR.anime?.epCount ?: WatchIdR.anime?.episodes)
            }
        }
        // An empty list is stored as null, both here and in the copied response.
        viewModel.sources = finalEpisodes.takeIf { it.isNotEmpty() }
        viewModel.slug = idR
        val watchIdR = WatchIdR.copy(episodes = finalEpisodes.takeIf { it.isNotEmpty() })

        val extraInfo        = extraJob.await()
        val requestResult    = requestJob.await()

        // State is written only while the scope is still active and no savedAnilistId is set.
        if (scope.coroutineContext.isActive && viewModel.mutableUiState.value.savedAnilistId == null) {
            viewModel.mutableUiState.update {
                it.copy(
                    episodeData = watchIdR,
                    map     = requestResult,
                    extra           = extraInfo
                )
            }
        }
        // Joining here makes fetchWatch return only after the comments request has finished.
        commentsJob.join()
    }
}
