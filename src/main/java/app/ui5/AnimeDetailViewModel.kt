/*
 * Holds the screen state for one anime and starts coroutine tasks in viewModelScope that load its
 * details, episodes and list entries, or move it to a folder. Each public method reads animeId or
 * the current mutableUiState value, returns early when a guard fails, and otherwise launches a
 * task object that receives this view model. The task can reach the repositories and
 * mutableUiState through the public members. animeId must be set before loadAnimeDetails,
 * loadMoreEpisodes or moveToFolder can do anything.
 */
package app.ui5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.AnimeDetailsRepository
import app.chat.DetailsInitTask
import app.chat.HomeService
import app.chat.SettingsRepository
import app.chat.WatchlistRepository
import app.extensions.ExtensionManager
import app.library.FolderMoveTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AnimeDetailViewModel(
    homeService: HomeService,
    infoService: AnimeDetailsRepository,
    settingsStore: SettingsRepository,
    watchlistService: WatchlistRepository,
    extensionManager: ExtensionManager
) : ViewModel() {

    val infoService = infoService

    val watchlistService = watchlistService

    val homeService = homeService

    val extensionManager = extensionManager

    val settingsStore = settingsStore

    /**
     * Stays null until set from outside, and while it is null loadAnimeDetails, loadMoreEpisodes
     * and moveToFolder return without launching anything.
     */
    @JvmField var animeId: String? = null

    /**
     * The state starts with the first flag true, "0", empty lists and maps, and ExtensionState.Idle.
     */
    @JvmField val mutableUiState = MutableStateFlow(
        AnimeInfoUiState(
            true, null, null, "0", false, emptyList(), false, emptyList(), false, false, null, emptyMap(),
            false, emptyList(), false, emptyList(), ExtensionState.Idle, null, null
        )
    )

    /**
     * Observers read this read-only view, and writes go through the public mutableUiState.
     */
    val uiState: StateFlow<AnimeInfoUiState> = mutableUiState.asStateFlow()

    init {
        // Runs once for each view model instance, as soon as it is constructed, without needing
        // animeId.
        viewModelScope.launch(block = DetailsInitTask(this, null, 16))
    }

    fun loadAnimeDetails() {
        val id = animeId ?: return
        val details = mutableUiState.value.details
        // The details passed along are null on a first load.
        viewModelScope.launch(block = DetailsLoadTask(this, id, details, null))
    }

    fun loadMoreEpisodes() {
        val id = animeId ?: return
        val state = mutableUiState.value
        // A non-empty episode list or a load already flagged both stop the call, so repeated calls
        // launch at most one task until the flag or list changes.
        if (state.episodes.isNotEmpty()) return
        if (state.isLoadingEpisodes) return
        viewModelScope.launch(block = EpisodesLoadTask(this, id, null, 0))
    }

    fun loadAnilistData() {
        val state = mutableUiState.value
        if (state.isLoadingAnilist) return
        if (state.anilistEntries.isNotEmpty()) return
        val anilistId = state.details?.anilistId ?: return
        // Details missing, no anilistId, or an id of 0 or below all skip the load.
        if (anilistId <= 0) return
        viewModelScope.launch(block = e0.x_2(this, anilistId, null, 4) as suspend CoroutineScope.() -> Unit)
    }

    fun moveToFolder(folder: String) {
        val id = animeId ?: return
        viewModelScope.launch(block = FolderMoveTask(this, folder, id, null, 4))
    }
}
