package app.navigation2

import app.chat.AnimeDetailsRepository
import app.chat.AnimeSearchService
import app.chat.AnnouncementApi
import app.chat.BffClient2
import app.chat.ChatService
import app.chat.CommentService
import app.chat.ConnectionHandle
import app.chat.HomeService
import app.chat.IntegrationsSync
import app.chat.LayoutRepository
import app.chat.LibrarySyncService
import app.chat.LocalProgressStore
import app.chat.NotificationService
import app.chat.ScheduleService
import app.chat.SessionRepository
import app.chat.SessionStore
import app.chat.SettingsRepository
import app.chat.SkipApi
import app.chat.UpdateUrlResolver
import app.chat.WatchlistRepository
import app.chat.XpService
import app.download.DownloadManager
import app.lambdas.HttpClient
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The service locator the root composable (MainContentLambda) builds its view models from. It holds
 * no services of its own: every member is the instance [AnimePrefs] built, so the screens and the
 * rest of the app share one service graph.
 */
object AppContainer {
    /** The session check and sign-in state (`sessionState`). */
    val sessionManager: SessionRepository get() = AnimePrefs.sessionRepository()

    /** The extension manager (the watch and library screens' source picker and stream resolving). */
    val sourceManager: app.extensions.ExtensionManager get() = AnimePrefs.extensionManager()

    /** The user's settings (notifications, auto-update, language, titles ...). */
    val preferences: SettingsRepository get() = AnimePrefs.settingsRepository()

    val updateRepository: UpdateUrlResolver get() = AnimePrefs.updateUrlResolver()

    val watchlistRepository: WatchlistRepository get() = AnimePrefs.watchlistRepository()

    val homeService: HomeService get() = AnimePrefs.homeService()

    val searchService: AnimeSearchService get() = AnimePrefs.animeSearchService()

    val scheduleRepository: ScheduleService get() = AnimePrefs.scheduleService()

    val libraryRepository: LibrarySyncService get() = AnimePrefs.librarySyncService()

    val notificationRepository: NotificationService get() = AnimePrefs.notificationService()

    val animeRepository: AnimeDetailsRepository get() = AnimePrefs.animeRepository()

    /** The stored session (tokens). */
    val tokenStore: SessionStore get() = AnimePrefs.sessionStore()

    val xpRepository: XpService get() = AnimePrefs.xpService()

    /** The signed-in user's profile service. */
    val userRepository: ConnectionHandle get() = AnimePrefs.userRepository()

    /** The app's one HTTP client. */
    val apiClient: HttpClient get() = AnimePrefs.httpClient()

    /** The watch progress kept on the device. */
    val progressRepository: LocalProgressStore get() = LocalProgressStore

    val announcementRepository: AnnouncementApi get() = AnimePrefs.announcementApi()

    val integrationsRepository: IntegrationsSync get() = AnimePrefs.integrationsSync()

    val commentRepository: CommentService get() = AnimePrefs.commentService()

    /** The intro/outro skip times the player asks. */
    val skipTimesRepository: SkipApi get() = AnimePrefs.skipApi()

    /** The app's look settings (preset, theme, home sections). */
    val themeRepository: LayoutRepository get() = AnimePrefs.layoutRepository()

    /** The games service (Berries balance and coin games). */
    val gameRepository: BffClient2 get() = AnimePrefs.gamesService.value

    val chatRepository: ChatService get() = AnimePrefs.chatService()

    /** Sign-in, sign-up and sign-out go through the session repository. */
    val authRepository: SessionRepository get() = AnimePrefs.sessionRepository()

    /** The download queue (one per process). */
    val downloadManager: DownloadManager get() = DownloadManager

    val downloadRepository: DownloadManager get() = DownloadManager

    /** The watch screen's stream resolver (SyvoDex). */
    val streamResolver: app.syvodex.SyvoDexStreamResolver get() = AnimePrefs.streamResolver

    /** The watch screen's subtitle source: no file says which class it is, and the watch model does not read it. */
    val subtitleRepository: Any? get() = null

    /** The episodes of an anime (the library's "new episode" checks): the anime details repository. */
    val episodeRepository: AnimeDetailsRepository get() = AnimePrefs.animeRepository()

    /**
     * A route some part of the app asks the root to open (null: none); the root navigates to each
     * one it is handed ([applyNavigationRequest]).
     */
    val navigationRequests: MutableStateFlow<String?> = MutableStateFlow(null)
}
