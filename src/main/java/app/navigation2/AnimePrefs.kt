package app.navigation2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.chat.AnimeDetailsRepository
import app.chat.AnimeSearchService
import app.chat.AnnouncementApi
import app.chat.AppHttpClient
import app.chat.AuthTokenSource
import app.chat.BffClient2
import app.chat.ChatService
import app.chat.ConnectionHandle
import app.chat.HomeService
import app.chat.CommentService
import app.chat.IntegrationsSync
import app.chat.LayoutRepository
import app.chat.LibrarySyncService
import app.chat.MediaRepository
import app.chat.NotificationService
import app.chat.ScheduleService
import app.chat.SessionRepository
import app.chat.SessionStore
import app.chat.SettingsRepository
import app.chat.ShopRepository
import app.chat.UpdateUrlResolver
import app.chat.SkipApi
import app.chat.WatchlistRepository
import app.chat.XpService
import app.comments.settingsState
import app.lambdas.HttpClient
import app.sync.ServerList
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.io.File

/**
 * The app's service graph: one instance of each repository and service, built on first use the way
 * ServiceFactory builds them, and handed to the view models. AnisurgeApplication calls [init] once
 * the app context is set; each [init] starts a fresh graph.
 */
object AnimePrefs {
    /** The app-wide scope for work that outlives a screen. */
    @JvmField
    var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private lateinit var context: Context

    /** The app's preferences store (session, settings), opened once per graph. */
    @JvmStatic
    lateinit var dataStore: Lazy<DataStore<Preferences>>
        private set

    private lateinit var sessionStoreHolder: Lazy<SessionStore>
    private lateinit var settingsRepositoryHolder: Lazy<SettingsRepository>
    private lateinit var integrationsSyncHolder: Lazy<IntegrationsSync>
    private lateinit var librarySyncServiceHolder: Lazy<LibrarySyncService>
    private lateinit var notificationServiceHolder: Lazy<NotificationService>
    private lateinit var sessionRepositoryHolder: Lazy<SessionRepository>
    private lateinit var animeDetailsRepositoryHolder: Lazy<AnimeDetailsRepository>
    private lateinit var userRepositoryHolder: Lazy<ConnectionHandle>
    private lateinit var animeSearchServiceHolder: Lazy<AnimeSearchService>
    private lateinit var authTokenSourceHolder: Lazy<AuthTokenSource>
    private lateinit var scheduleServiceHolder: Lazy<ScheduleService>
    private lateinit var watchlistRepositoryHolder: Lazy<WatchlistRepository>
    private lateinit var announcementApiHolder: Lazy<AnnouncementApi>
    private lateinit var chatServiceHolder: Lazy<ChatService>
    private lateinit var shopRepositoryHolder: Lazy<ShopRepository>
    private lateinit var homeServiceHolder: Lazy<HomeService>
    private lateinit var updateUrlResolverHolder: Lazy<UpdateUrlResolver>
    private lateinit var latestAiredServiceHolder: Lazy<app.chat.LatestAiredService>
    private lateinit var xpServiceHolder: Lazy<XpService>
    private lateinit var commentServiceHolder: Lazy<CommentService>

    /** The games service (Berries balance and coin games) the games screen's view model takes. */
    @JvmStatic
    lateinit var gamesService: Lazy<BffClient2>
        private set

    /** The media choices (shares [dataStore] with the session, as ServiceFactory builds it). */
    @JvmStatic
    lateinit var mediaRepository: Lazy<MediaRepository>
        private set

    private lateinit var layoutRepositoryHolder: Lazy<LayoutRepository>
    private lateinit var serverListHolder: Lazy<ServerList>
    private lateinit var skipApiHolder: Lazy<SkipApi>

    // extensions: the manager as ServiceFactory case 0 builds it, its config store (in the app's
    // preferences store) and the runtime plugin's state.
    @JvmStatic
    lateinit var extensionConfigStore: Lazy<app.extensions.ExtensionConfigStore>
        private set
    @JvmStatic
    lateinit var extensionRepository: Lazy<app.extensions.ExtensionRuntime>
        private set
    private lateinit var extensionManagerHolder: Lazy<app.extensions.ExtensionManager>

    /** The tracker repository (ServiceFactory case 8). */
    @JvmStatic
    lateinit var connectionState: Lazy<app.chat.ConnectionState>
        private set

    @JvmStatic
    fun init(appContext: Context) {
        context = appContext
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val storeScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        dataStore = lazy {
            PreferenceDataStoreFactory.create(scope = storeScope) { File(appContext.filesDir, "datastore/anisurge.preferences_pb") }
        }
        sessionStoreHolder = lazy { SessionStore(dataStore.value) }
        settingsRepositoryHolder = lazy { SettingsRepository(dataStore.value) }
        integrationsSyncHolder = lazy { IntegrationsSync(httpClient(), sessionStore(), settingsRepository()) }
        librarySyncServiceHolder = lazy { LibrarySyncService(sessionStore(), httpClient()) }
        notificationServiceHolder = lazy { NotificationService(sessionStore(), httpClient()) }
        sessionRepositoryHolder = lazy {
            SessionRepository(sessionStore(), httpClient(), integrationsSync(), librarySyncService(), notificationService())
        }
        animeDetailsRepositoryHolder = lazy { AnimeDetailsRepository(httpClient(), sessionStore()) }
        userRepositoryHolder = lazy { ConnectionHandle(sessionStore(), httpClient()) }
        animeSearchServiceHolder = lazy { AnimeSearchService(sessionStore(), httpClient()) }
        authTokenSourceHolder = lazy { AuthTokenSource(httpClient(), sessionStore(), settingsRepository(), integrationsSync()) }
        scheduleServiceHolder = lazy { ScheduleService(sessionStore(), httpClient()) }
        watchlistRepositoryHolder = lazy { WatchlistRepository(sessionStore(), httpClient()) }
        announcementApiHolder = lazy { AnnouncementApi(sessionStore(), httpClient()) }
        chatServiceHolder = lazy { ChatService(sessionStore(), httpClient()) }
        shopRepositoryHolder = lazy { ShopRepository(sessionStore(), httpClient()) }
        homeServiceHolder = lazy { HomeService(sessionStore(), httpClient()) }
        gamesService = lazy { BffClient2(sessionStore(), httpClient()) }
        updateUrlResolverHolder = lazy { UpdateUrlResolver(httpClient()) }
        latestAiredServiceHolder = lazy { app.chat.LatestAiredService(sessionStore(), httpClient()) }
        xpServiceHolder = lazy { XpService(sessionStore(), httpClient()) }
        commentServiceHolder = lazy { CommentService(sessionStore(), httpClient()) }
        mediaRepository = lazy { MediaRepository(dataStore.value) }
        layoutRepositoryHolder = lazy { LayoutRepository(dataStore.value) }
        serverListHolder = lazy { ServerList(dataStore.value) }
        skipApiHolder = lazy { SkipApi(httpClient(), mediaRepository.value) }
        extensionConfigStore = lazy { app.extensions.ExtensionConfigStore(dataStore.value) }
        extensionRepository = lazy { app.extensions.ExtensionRuntime() }
        extensionManagerHolder = lazy { app.extensions.ExtensionManager(httpClient(), extensionConfigStore.value, extensionRepository.value) }
        scope.launch { serverList().collectUpdates(null) } // the server holders follow the stored order, hidden ids and labels
        scope.launch { settingsRepository().settingsState.collect { app.settings.AppSettings.get().preferDub.value = it.defaultEnglishDub } } // the home's cards and downloads follow 'Default to English dub'
        connectionState = lazy { app.chat.ConnectionState(settingsRepository(), authTokenSource(), mediaRepository.value) }
        scope.launch { connectionState.value } // the tracker repository follows the sync switch and the tracker sessions from the start
    }

    /** The SyvoDex stream resolver the watch screen's model takes (over the app's OkHttp client). */
    @JvmStatic
    val streamResolver: app.syvodex.SyvoDexStreamResolver by lazy {
        app.syvodex.SyvoDexStreamResolver(app.extensions.ApiClient.getOkHttpClient())
    }

    /** Fires once an auth deep link is handled ([app.ui3.saveAuth]). */
    val authDone = AuthDone()

    @JvmStatic
    fun appContext(): Context = context

    /** The extension manager (repositories, installed sources, stream resolving). */
    @JvmStatic
    fun extensionManager(): app.extensions.ExtensionManager = extensionManagerHolder.value

    /** The extension manager as the extension-match picker's actions (DispatchAction, ClearCacheAction) reach it. */
    @JvmStatic
    fun getInstance(): app.extensions.ExtensionManager = extensionManager()

    /** The extension manager under the name the download dialog and the watch screen use. */
    @JvmStatic
    fun sourceManager(): app.extensions.ExtensionManager = extensionManager()

    /** The app's one HTTP client. */
    @JvmStatic
    fun httpClient(): HttpClient = AppHttpClient.instance

    @JvmStatic
    fun sessionStore(): SessionStore = sessionStoreHolder.value

    @JvmStatic
    fun settingsRepository(): SettingsRepository = settingsRepositoryHolder.value

    /** The settings under the name the deep-link and start-up code use. */
    @JvmStatic
    fun settings(): SettingsRepository = settingsRepository()

    @JvmStatic
    fun integrationsSync(): IntegrationsSync = integrationsSyncHolder.value

    @JvmStatic
    fun integrations(): IntegrationsSync = integrationsSync()

    @JvmStatic
    fun librarySyncService(): LibrarySyncService = librarySyncServiceHolder.value

    @JvmStatic
    fun notificationService(): NotificationService = notificationServiceHolder.value

    @JvmStatic
    fun sessionRepository(): SessionRepository = sessionRepositoryHolder.value

    @JvmStatic
    fun animeDetailsRepository(): AnimeDetailsRepository = animeDetailsRepositoryHolder.value

    /** The anime repository the home screen reports offline progress through. */
    @JvmStatic
    fun animeRepository(): AnimeDetailsRepository = animeDetailsRepository()

    /** The signed-in user's own profile edits (ServiceFactory case 24); the watch and settings screens take it. */
    @JvmStatic
    fun userRepository(): ConnectionHandle = userRepositoryHolder.value

    /** The catalog search the search screen asks. */
    @JvmStatic
    fun animeSearchService(): AnimeSearchService = animeSearchServiceHolder.value

    @JvmStatic
    fun authTokenSource(): AuthTokenSource = authTokenSourceHolder.value

    /** The schedule screen's services: the airing schedule and the watchlist it marks entries from. */
    @JvmStatic
    fun scheduleService(): ScheduleService = scheduleServiceHolder.value

    @JvmStatic
    fun watchlistRepository(): WatchlistRepository = watchlistRepositoryHolder.value

    /** The announcements screen's service. */
    @JvmStatic
    fun announcementApi(): AnnouncementApi = announcementApiHolder.value

    /** The live chat's service (room, messages, sending, live events). */
    @JvmStatic
    fun chatService(): ChatService = chatServiceHolder.value

    /** The coin shop (catalog, coins, stickers) the watch-together room's sticker sheet reads. */
    /** The home feed, continue-watching and recommendations client the home screen's view model takes. */
    @JvmStatic
    fun homeService(): HomeService = homeServiceHolder.value

    @JvmStatic
    fun shopRepository(): ShopRepository = shopRepositoryHolder.value

    /** The watch-together rooms model both w2g routes share (AppContent's graph hands its downloads model in that slot). */
    val root2GetherViewModel by lazy { w2g.Root2GetherViewModel(sessionStore(), httpClient(), app.chat.StickerShopRepository(sessionStore(), httpClient())) }

    /** The app-update check (ServiceFactory case 3). */
    @JvmStatic
    fun updateUrlResolver(): UpdateUrlResolver = updateUrlResolverHolder.value

    /** XP and levels of the signed-in user. */
    @JvmStatic
    fun xpService(): XpService = xpServiceHolder.value

    /** Episode comments (list, post, like, report). */
    @JvmStatic
    fun commentService(): CommentService = commentServiceHolder.value

    /** The app's look settings (preset, theme, home sections). */
    @JvmStatic
    fun layoutRepository(): LayoutRepository = layoutRepositoryHolder.value

    /** The streaming servers (cached list, order, hidden ids, labels). */
    @JvmStatic
    fun serverList(): ServerList = serverListHolder.value

    /** The intro/outro skip times (AniSkip) the player asks. */
    @JvmStatic
    fun skipApi(): SkipApi = skipApiHolder.value

    /** The latest-aired episodes the "latest" route lists (ServiceFactory case 2). */
    @JvmStatic
    internal fun latestAiredService(): app.chat.LatestAiredService = latestAiredServiceHolder.value

    /** Refresh requests, one a send (StateResetAction 19); no file shows a reader. */
    @JvmField
    val refreshEvents = kotlinx.coroutines.flow.MutableSharedFlow<Any?>(extraBufferCapacity = 1)
}
