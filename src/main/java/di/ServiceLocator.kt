package di

import app.chat.BffClient
import app.chat.SettingsRepository
import app.navigation2.AnimePrefs

/**
 * The services the AI chat screen's view model takes by default, handed on from the app's service
 * graph ([AnimePrefs], built by AnisurgeApplication).
 */
object ServiceLocator {
    /** The backend client the AI chat streams its replies through. */
    @JvmStatic
    val aiChatService: BffClient by lazy { BffClient(AnimePrefs.sessionStore(), AnimePrefs.httpClient()) }

    @JvmStatic
    fun settingsStore(): SettingsRepository = AnimePrefs.settingsRepository()
}
