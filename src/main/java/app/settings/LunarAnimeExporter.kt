package app.settings

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * "Export" on the LunarAnime row (exportLibraryToLunar): every anime of the library is added to the LunarAnime
 * watchlist of the connected account, the way [LunarImportJob] brings that watchlist in.
 */
internal class LunarAnimeExporter(
    private val owner: SettingsViewModel,
) : suspend (CoroutineScope) -> Unit {
    /** As the settings hubs build it, with the completion slot of the compiled coroutine (always null). */
    constructor(owner: SettingsViewModel, completion: Any?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) {
        owner.uiState.update { it.copy(errorMessage = null, message = null, isExportingLunar = true) }
        try {
            val entries = owner.groupMatches().values
            entries.forEach { owner.authSource.addToWatchlist(it.effectiveAnimeId, it.anime.displayTitle.ifBlank { null }) }
            owner.uiState.update { it.copy(message = "Exported ${entries.size} items to LunarAnime.", isExportingLunar = false) }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            owner.uiState.update {
                it.copy(errorMessage = "LunarAnime export failed: " + (e.message ?: "Unknown error"), isExportingLunar = false)
            }
        }
    }
}
