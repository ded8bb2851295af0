package app.library

import androidx.lifecycle.ViewModel
import app.chat.AnimeDetailsRepository
import app.chat.LibrarySyncService
import app.chat.NotificationService
import app.chat.SessionRepository
import app.chat.SettingsRepository
import app.chat.WatchlistRepository
import app.extensions.ExtensionManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The library's model as the root builds it: the watchlist, session, extension sources, library sync, episodes,
 * settings and notifications it works over, and whether the splash still shows (its start-up work waits for that).
 */
class LibraryViewModel(
    val watchlistRepository: WatchlistRepository,
    val sessionManager: SessionRepository,
    val sourceManager: ExtensionManager,
    val libraryRepository: LibrarySyncService,
    val episodeRepository: AnimeDetailsRepository,
    val preferences: SettingsRepository,
    val notificationRepository: NotificationService,
) : ViewModel() {
    private val _splashVisible = MutableStateFlow(true)

    /** Whether the splash screen still shows. */
    val splashVisible: StateFlow<Boolean> = _splashVisible.asStateFlow()

    fun setSplashVisible(visible: Boolean) {
        _splashVisible.value = visible
    }
}
