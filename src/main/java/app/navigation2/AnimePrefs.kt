package app.navigation2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.chat.SessionStore
import app.chat.SettingsRepository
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
    }

    @JvmStatic
    fun appContext(): Context = context

    @JvmStatic
    fun sessionStore(): SessionStore = sessionStoreHolder.value

    @JvmStatic
    fun settingsRepository(): SettingsRepository = settingsRepositoryHolder.value

    /** The settings under the name the deep-link and start-up code use. */
    @JvmStatic
    fun settings(): SettingsRepository = settingsRepository()
}
