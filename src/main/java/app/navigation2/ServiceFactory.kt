/*
 * Builds one application service on demand. The constructor's caseIndex picks a branch of invoke,
 * which gathers that service's collaborators from AnimePrefs accessors and returns the new object
 * typed as Any, so callers must cast the result. Each invocation constructs a new instance, so
 * whether a service is shared depends on how callers keep the result. Most branches need only the
 * session store and HTTP client, while several also take the auth token source, media repository,
 * settings repository or connection state. One branch instead builds a preferences DataStore file
 * under the app's files directory and wraps it.
 */
package app.navigation2

import android.support.v4.media.session.n_2
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.api.ApiUtils
import app.cast.AppContext
import app.cast.FileCacheTask
import app.cast.RetryingFetcher
import app.chat.AnalyticsPinger
import app.chat.AnnouncementApi
import app.chat.AuthSource
import app.chat.AuthTokenSource
import app.chat.BffClient
import app.chat.BffClient2
import app.chat.BffRequestClient
import app.chat.ConnectionHandle
import app.chat.ConnectionState
import app.chat.DisabledFeatureBffClient
import app.chat.IntegrationsSync
import app.chat.JsonConfigurator
import app.chat.LatestAiredService
import app.chat.LibrarySyncService
import app.chat.MediaRepository
import app.chat.NotificationService
import app.chat.OfflineSyncQueue
import app.chat.SessionRepository
import app.chat.SessionStore
import app.chat.SettingsRepository
import app.chat.ShopRepository
import app.chat.SkipApi
import app.chat.ThumbnailFetcher
import app.chat.TwoFactorApi
import app.chat.UpdateUrlResolver
import app.chat.W2gRoomService
import app.chat.WatchlistRepository
import app.chat.WatchlistTracker
import app.chat.XpService
import app.datastore.LambdaFactory
import app.extensions.ExtensionManager
import app.lambdas.HttpClient
import app.util2.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.io.File

/**
 * Implementing a no-argument function lets an instance be handed wherever a () -> Any supplier is
 * expected; caseIndex is fixed at construction and selects the same branch on every call.
 */
class ServiceFactory(@JvmField val caseIndex: Int) : () -> Any {
    /**
     * Indexes 0 to 28 each map to one specific service; any other value, negatives included, falls
     * through to the else branch and yields a TwoFactorApi.
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> {
            val httpClient: HttpClient = AnimePrefs.httpClient()
            val extensionConfigStore = AnimePrefs.extensionConfigStore.value

            val repository = AnimePrefs.extensionRepository.value
            ExtensionManager(httpClient, extensionConfigStore, repository)
        }

        1 -> {
            val apiSingleton = AppHelpers.sInstance
            val http = AnimePrefs.httpClient()
            val appHelpers = AppHelpers()
            // Besides returning the new AppHelpers, this branch configures ApiUtils with a
            // JsonConfigurator, so every invocation repeats that global side effect.
            ApiUtils.configure(JsonConfigurator(5))
            appHelpers
        }

        2 -> {
            val sessionStore: SessionStore = AnimePrefs.sessionStore()
            val httpClient: HttpClient = AnimePrefs.httpClient()
            LatestAiredService(sessionStore, httpClient)
        }

        3 -> {
            val httpClient: HttpClient = AnimePrefs.httpClient()
            UpdateUrlResolver(httpClient)
        }

        4 -> {
            val sessionStore: SessionStore = AnimePrefs.sessionStore()
            val httpClient: HttpClient = AnimePrefs.httpClient()
            AnnouncementApi(sessionStore, httpClient)
        }

        5 -> {
            val httpClient: HttpClient = AnimePrefs.httpClient()
            val settingsRepository: SettingsRepository = AnimePrefs.settingsRepository()
            AnalyticsPinger(httpClient, settingsRepository)
        }

        6 -> {
            val companion = AuthTokenSource
            val httpClient: HttpClient = AnimePrefs.httpClient()
            val sessionStore: SessionStore = AnimePrefs.sessionStore()
            val settingsRepository: SettingsRepository = AnimePrefs.settingsRepository()
            val integrationsSync: IntegrationsSync = AnimePrefs.integrationsSync()
            AuthTokenSource(httpClient, sessionStore, settingsRepository, integrationsSync)
        }

        7 -> {
            val companion = MediaRepository
            val dataStore = AnimePrefs.dataStore.value

            MediaRepository(dataStore)
        }

        8 -> {
            val settingsRepository: SettingsRepository = AnimePrefs.settingsRepository()
            // ConnectionState needs the auth token source and media repository, so both must be
            // obtainable from AnimePrefs before this branch runs.
            val authTokenSource: AuthTokenSource = AnimePrefs.authTokenSource()
            val mediaRepository = AnimePrefs.mediaRepository.value

            ConnectionState(settingsRepository, authTokenSource, mediaRepository)
        }

        9 -> {
            val sessionStore: SessionStore = AnimePrefs.sessionStore()
            val httpClient: HttpClient = AnimePrefs.httpClient()
            val connectionState = AnimePrefs.connectionState.value

            WatchlistRepository(sessionStore, httpClient, connectionState)
        }

        10 -> {
            val companion = SkipApi
            val httpClient: HttpClient = AnimePrefs.httpClient()
            val mediaRepository = AnimePrefs.mediaRepository.value

            SkipApi(httpClient, mediaRepository)
        }

        11 -> {
            val httpClient: HttpClient = AnimePrefs.httpClient()
            ThumbnailFetcher(httpClient)
        }

        12 -> {
            val sessionStore: SessionStore = AnimePrefs.sessionStore()
            val httpClient: HttpClient = AnimePrefs.httpClient()
            val integrationsSync: IntegrationsSync = AnimePrefs.integrationsSync()
            val librarySyncService: LibrarySyncService = AnimePrefs.librarySyncService()
            val notificationService: NotificationService = AnimePrefs.notificationService()
            SessionRepository(
                sessionStore,
                httpClient,
                integrationsSync,
                librarySyncService,
                notificationService
            )
        }

        13 -> {
            val httpClient: HttpClient = AnimePrefs.httpClient()
            val sessionStore: SessionStore = AnimePrefs.sessionStore()
            val settingsRepository: SettingsRepository = AnimePrefs.settingsRepository()
            val mediaRepository = AnimePrefs.mediaRepository.value
            val authTokenSource: AuthTokenSource = AnimePrefs.authTokenSource()
            AuthSource(
                httpClient,
                sessionStore,
                settingsRepository,
                mediaRepository,
                authTokenSource
            )
        }

        14 -> {
            val sessionStore: SessionStore = AnimePrefs.sessionStore()
            val httpClient: HttpClient = AnimePrefs.httpClient()
            OfflineSyncQueue()
        }

        15 -> {
            val sessionStore: SessionStore = AnimePrefs.sessionStore()
            val httpClient: HttpClient = AnimePrefs.httpClient()
            W2gRoomService(sessionStore, httpClient)
        }

        16 -> {
            // The DataStore file name is fixed and is resolved against the app's private files
            // directory below.
            val context = AppContext.applicationContext()
            val filesDir = context.filesDir
            var file = File("session.preferences_pb")
            var path = file.path
            val separator = File.separatorChar

            // Length of the root prefix of the path; zero means it is relative
            var prefixLen = 0
            // Root detection works like this. A leading separator gives 1, so '/a' -> 1. A doubled
            // leading separator is a UNC-style root that runs through the separator after the
            // server and share names, so '//srv/share/x' -> 12. Otherwise, a separator right after
            // ':' ends a drive root, so 'C:/x' -> 3.
            val firstSep = path.indexOf(separator, 0)
            if (firstSep == 0) {
                prefixLen = 1
                if (path.length > 1 && path[1] == separator) {
                    val secondSep = path.indexOf(separator, 2)
                    if (secondSep >= 0) {
                        val thirdSep = path.indexOf(separator, secondSep + 1)
                        // With no separator after the share name, the whole path counts as root,
                        // so '//srv/share' -> 11.
                        prefixLen = if (thirdSep >= 0) thirdSep + 1 else path.length
                    } else {
                        // A path such as '//srv' with no further separator counts only its first
                        // character as root.
                        prefixLen = 1
                    }
                }
            } else {
                if (firstSep > 0 && path[firstSep - 1] == ':') {
                    prefixLen = firstSep + 1
                } else {
                    // A bare drive such as 'C:' with no separator is treated entirely as root,
                    // giving length 2.
                    if (firstSep == -1 && path.endsWith(':')) {
                        prefixLen = path.length
                    }
                }
            }

            // For the fixed name 'session.preferences_pb', firstSep is -1 and the name does not
            // end in ':'. So prefixLen stays 0 and the file is joined onto filesDir.
            val isAbsolute = prefixLen > 0

            if (!isAbsolute) {
                val childPathString = filesDir.toString()
                // The separator is added only when filesDir lacks a trailing one. With filesDir
                // '/data/files' the result is '/data/files/session.preferences_pb', and an empty
                // directory string leaves the bare name.
                if (childPathString.length == 0 || childPathString.endsWith(separator)) {
                    path = "$childPathString$file"
                    file = File(path)
                } else {
                    path = "$childPathString$separator$file"
                    file = File(path)
                }
            }

            val parent = file.parentFile
            // The parent directory is created before DataStore opens the file. The boolean that
            // mkdirs returns is ignored, so an already existing directory is not treated as an
            // error.
            parent?.mkdirs()

            // If the stored file cannot be parsed, ReplaceFileCorruptionHandler writes the data
            // produced by LambdaFactory(10) in its place instead of letting reads fail.
            val corruptionHandler = ReplaceFileCorruptionHandler(LambdaFactory(10))
            val producer = FileCacheTask(file, 0)
            // The IO dispatcher suits the file access. SupervisorJob keeps one failed child
            // coroutine from cancelling the scope that the DataStore uses for its whole lifetime.
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

            // DataStore allows only one active instance per file within a process, so this branch
            // should be invoked at most once per process.
            val dataStore = PreferenceDataStoreFactory.create(
                corruptionHandler = corruptionHandler,
                scope = scope,
                produceFile = producer,
            )

            RetryingFetcher(dataStore)
        }

        17 -> {
            val authTokenSource: AuthTokenSource = AnimePrefs.authTokenSource()
            // The connection state object serves as the tracker's repository here.
            val trackerRepository = AnimePrefs.connectionState.value

            WatchlistTracker(authTokenSource, trackerRepository)
        }

        18 -> {
            val sessionStore: SessionStore = AnimePrefs.sessionStore()
            val httpClient: HttpClient = AnimePrefs.httpClient()
            BffClient2(sessionStore, httpClient)
        }

        19 -> {
            val sessionStore: SessionStore = AnimePrefs.sessionStore()
            val httpClient: HttpClient = AnimePrefs.httpClient()
            BffClient(sessionStore, httpClient)
        }

        20 -> {
            val sessionStore: SessionStore = AnimePrefs.sessionStore()
            val httpClient: HttpClient = AnimePrefs.httpClient()
            XpService(sessionStore, httpClient)
        }

        21 -> {
            val companion = SessionStore
            val dataStore = AnimePrefs.dataStore.value

            // SessionStore and MediaRepository (branch 7) are both built over the same
            // AnimePrefs.dataStore value.
            SessionStore(dataStore)
        }

        22 -> {
            val httpClient: HttpClient = AnimePrefs.httpClient()
            val sessionStore: SessionStore = AnimePrefs.sessionStore()
            val settingsRepository: SettingsRepository = AnimePrefs.settingsRepository()
            IntegrationsSync(httpClient, sessionStore, settingsRepository)
        }

        23 -> {
            val sessionStore: SessionStore = AnimePrefs.sessionStore()
            val httpClient: HttpClient = AnimePrefs.httpClient()
            NotificationService(sessionStore, httpClient)
        }

        24 -> {
            val sessionStore: SessionStore = AnimePrefs.sessionStore()
            val httpClient: HttpClient = AnimePrefs.httpClient()
            ConnectionHandle(sessionStore, httpClient)
        }

        25 -> {
            val sessionStore: SessionStore = AnimePrefs.sessionStore()
            val httpClient: HttpClient = AnimePrefs.httpClient()
            BffRequestClient(sessionStore, httpClient)
        }

        26 -> {
            val sessionStore: SessionStore = AnimePrefs.sessionStore()
            val httpClient: HttpClient = AnimePrefs.httpClient()
            ShopRepository(sessionStore, httpClient)
        }

        27 -> {
            val sessionStore: SessionStore = AnimePrefs.sessionStore()
            val httpClient: HttpClient = AnimePrefs.httpClient()
            DisabledFeatureBffClient(sessionStore, httpClient)
        }

        28 -> {
            val v = n_2.v
            val sessionStore: SessionStore = AnimePrefs.sessionStore()
            val httpClient: HttpClient = AnimePrefs.httpClient()
            n_2(sessionStore, httpClient)
        }

        else -> {
            val sessionStore: SessionStore = AnimePrefs.sessionStore()
            val httpClient: HttpClient = AnimePrefs.httpClient()
            TwoFactorApi(sessionStore, httpClient)
        }
    }
}
